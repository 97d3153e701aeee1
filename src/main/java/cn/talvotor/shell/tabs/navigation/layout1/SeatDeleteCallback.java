/*
 * Handles the server reply to a delete sent from NavigationLayout1Fragment. Each outcome closes
 * the loading dialog. Status 1 shows a success toast and pops the screen 100 ms later through
 * PopAfterDeleteRunnable. Any other status or unparsable JSON shows a failure toast. An expired
 * session only closes the dialog and does not retry.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除请求回调
 */
class SeatDeleteCallback implements AppsHttpDelegate {

    final NavigationLayout1Fragment fragment;

    SeatDeleteCallback(NavigationLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String err) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String action, String response) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                Toast.makeText(fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                // The no-argument Handler binds to the calling thread's Looper, so onSuccess must
                // run on a Looper thread such as the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new PopAfterDeleteRunnable(this), 100);
            } else {
                Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String message) {
        fragment.onCancelLoadingDialog();
    }

}
