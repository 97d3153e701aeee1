/*
 * Handles the server reply to a navigation delete request, and every outcome first closes the
 * fragment's loading dialog. A reply with status 1 shows a success toast and, 100 ms later, a
 * DeleteNavigationPopRunnable pops the navigation screen. Any other status or unparsable JSON
 * shows a failure toast. Errors and session expiry only close the dialog.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteNavigationCallback implements AppsHttpDelegate {

    final NavigationSeatLayout1Fragment fragment;
    
    DeleteNavigationCallback(NavigationSeatLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest httpReq, String message) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest httpReq, String action, String content) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject data = new JSONObject(content);

            int status = data.getInt("status");
            if (status == 1) {
                Toast.makeText(fragment.getActivity(), "删除成功",
                        Toast.LENGTH_SHORT).show();
                // The pop does not run at once: it runs 100 ms later on the Looper of the thread
                // that creates this Handler.
                new Handler().postDelayed(new DeleteNavigationPopRunnable(this), 100);
            } else {
                Toast.makeText(fragment.getActivity(), "删除失败",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "删除失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        fragment.onCancelLoadingDialog();
    }
}
