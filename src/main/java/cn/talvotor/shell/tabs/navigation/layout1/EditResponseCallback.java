/*
 * Reacts to the result of the request that saves an edited navigation. The loading dialog is
 * closed first. A status of 1 shows a success toast, may send a broadcast, and pops the edit
 * screen after 100 ms. Any other status shows the server's "desc" text, and a body that can't be
 * parsed shows a failure toast. On session expiry the save is started again through the fragment.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the update-navigation response (toast + broadcast + pop).
 *
 * <p>Holds a back-reference to the host fragment so we can read {@code hasChildNavigation}
 * for the broadcast and to retry/pop on success.
 */
class EditResponseCallback implements AppsHttpDelegate {

    final NavigationLayout1EditFragment fragment;

    EditResponseCallback(NavigationLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest task, String errorString) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest task, String action, String result) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject resultData = new JSONObject(result);
            if (resultData.getInt("status") == 1) {

                Toast.makeText(fragment.getActivity(), "编辑成功", Toast.LENGTH_SHORT).show();
                // Only a navigation with no children sends "navigation_detail".
                // ChildChangeReceiver then sets the list fragment's needsRefresh flag.
                if (!fragment.hasChildNavigation) {
                    Intent intent = new Intent("navigation_detail");
                    fragment.getActivity().sendBroadcast(intent);
                }
                // The pop runs through EditDelayedPopRunnable, which reaches the fragment via this
                // callback's fragment field.
                new Handler().postDelayed(new EditDelayedPopRunnable(this), 100);

            } else {
                Toast.makeText(fragment.getActivity(), resultData.getString("desc"), Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "编辑失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest task, String errorString) {
        fragment.saveNavigation();
    }
}
