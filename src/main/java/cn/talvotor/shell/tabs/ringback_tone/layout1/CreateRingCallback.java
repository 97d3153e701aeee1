/*
 * Handles the server reply to a create-ring request made by the owning fragment, and every outcome
 * first closes the fragment's loading dialog. A status of 1 shows a success toast and pops the
 * fragment 100 ms later through DelayedPopRunnable. Any other status shows the server's desc text,
 * and unparseable JSON shows a failure toast. When the session expires, the callback calls
 * saveRing on the fragment again.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class CreateRingCallback implements AppsHttpDelegate {
    final Ringback_ToneCreateLayout1Fragment owner;

    CreateRingCallback(Ringback_ToneCreateLayout1Fragment fragment) {
        owner = fragment;
    }

    @Override
    public void onError(final AppsHttpRequest customHttpRequest,
                        final String error) {
        // Errors only close the dialog and show no message.
        owner.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(final AppsHttpRequest customHttpRequest,
                          final String action, final String responseData) {
        owner.onCancelLoadingDialog();

        try {
            JSONObject jsonData = new JSONObject(responseData);
            int responseCode = jsonData.getInt("status");

            switch (responseCode) {
                case 1: {
                    Toast.makeText(owner.getActivity(), "新增成功",
                            Toast.LENGTH_SHORT).show();
                    // new Handler() binds to the calling thread's looper, so this callback must
                    // run on a thread that has one, such as the main thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new DelayedPopRunnable(this), 100);
                    break;
                }
                default: {
                    Toast.makeText(owner.getActivity(),
                            jsonData.getString("desc"), Toast.LENGTH_SHORT)
                            .show();
                    break;
                }
            }

        } catch (JSONException ex) {
            Toast.makeText(owner.getActivity(), "新增失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSessionExpired(final AppsHttpRequest customHttpRequest,
                                 final String error) {
        // Repeats the save through the fragment; the error text is not used.
        owner.saveRing();
    }
}
