package cn.talvotor.shell.tabs.navigation.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the add-navigation response (toast + pop on success).
 *
 * <p>Holds a back-reference to the host fragment so we can finish the navigation screen +
 * retry on session expiry.
 */
class CreateResponseCallback implements AppsHttpDelegate {

    final NavigationLayout1CreateFragment fragment;

    CreateResponseCallback(NavigationLayout1CreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest task, String errorString) {
        // Errors only close the loading dialog, and no message is shown.
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest task, String action, String result) {
        // The dialog is closed first on every outcome, including a body that isn't JSON.
        fragment.onCancelLoadingDialog();
        try {
            JSONObject resultData = new JSONObject(result);
            // Status 1 is success. Any other value shows the server's desc text. The pop waits 100
            // ms after the toast.
            if (resultData.getInt("status") == 1) {
                Toast.makeText(fragment.getActivity(), "新增成功", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new CreateDelayedPopRunnable(this), 100);
            } else {
                Toast.makeText(fragment.getActivity(), resultData.getString("desc"), Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "新增失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest task, String errorString) {
        // Session expiry resubmits the whole save instead of reporting an error.
        fragment.saveNavigation();
    }
}
