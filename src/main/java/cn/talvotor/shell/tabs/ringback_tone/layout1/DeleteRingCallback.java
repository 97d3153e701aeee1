/*
 * Handles the server reply to a delete request for ringId, and every outcome first closes the
 * loading dialog. A network error shows a no-connection toast. Status 1 shows a success toast and
 * pops the fragment after 100 ms through DeleteDelayedPopRunnable. Any other status shows the
 * server's desc, and bad JSON shows a failure toast. When the session expires, the same ringId is
 * deleted again.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteRingCallback implements AppsHttpDelegate {
    final Ringback_ToneDeleteLayout1Fragment owner;
    /**
     * Kept so that a session-expiry retry can repeat the request with the same ids.
     */
    private final String ringId;

    DeleteRingCallback(
            Ringback_ToneDeleteLayout1Fragment fragment,
            String ringId) {
        owner = fragment;
        this.ringId = ringId;
    }

    @Override
    public void onError(AppsHttpRequest request, String action) {
        owner.onCancelLoadingDialog();
        Toast.makeText(owner.getActivity(), "暂无网络连接，请检查您的网络设置",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String action, String response) {
        owner.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            // The default branch returns early, so only status 1 reaches the success toast below.
            switch (status) {
                default:
                    Toast.makeText(owner.getActivity(),
                            json.getString("desc"), Toast.LENGTH_SHORT)
                            .show();
                    return;

                case 1:
                    break;
            }
            Toast.makeText(owner.getActivity(), "删除成功", Toast.LENGTH_SHORT)
                    .show();
            (new Handler()).postDelayed(new DeleteDelayedPopRunnable(this), 100L);
            return;
        } catch (JSONException e) {
            Toast.makeText(owner.getActivity(), "删除失败", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        owner.deleteRing(ringId);
    }
}
