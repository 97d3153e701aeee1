/*
 * Handles the reply to a saveRing request. Errors only close the loading dialog, and an expired
 * session runs saveRing again. A success reply is parsed as JSON: status 1 shows a success toast
 * and pops the fragment 100 ms later through PopAfterSaveRunnable. Any other status shows the
 * server's "desc" text, and a parse failure shows a generic failure toast.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class SaveRingCallback implements AppsHttpDelegate {
    final Ringback_toneEditLayout1Fragment fragment;
    SaveRingCallback(Ringback_toneEditLayout1Fragment ringback_toneEditLayout1Fragment) {
        fragment = ringback_toneEditLayout1Fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String action) {
        // Only the dialog is closed, and the form stays as it was so the user can save again.
        fragment.onCancelLoadingDialog();
    }

    // retries the save
    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        fragment.saveRing();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String action, String response) {
        JSONObject json;
        fragment.onCancelLoadingDialog();
        try {
            json = new JSONObject(response);
            // A missing or non-numeric "status", or a body that is not JSON, throws JSONException
            // and ends in the catch below.
            int status = json.getInt("status");
            if(status == 1)
            { Toast.makeText(fragment.getActivity(), "编辑成功", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new PopAfterSaveRunnable(this), 100);
        }
        else
        {
            // A non-1 status leaves the fragment open and shows the server's "desc" message.
            Toast.makeText(fragment.getActivity(), json.getString("desc"), Toast.LENGTH_SHORT).show();
        }

        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "编辑失败", Toast.LENGTH_SHORT).show();
        }
    }

}
