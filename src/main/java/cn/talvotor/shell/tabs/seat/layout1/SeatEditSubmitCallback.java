package cn.talvotor.shell.tabs.seat.layout1;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.shell.unicomcenter.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP callback for saving edits from SeatLayout1EditFragment. A status of "1" re-enables the
 * complete button, broadcasts "updateseat", shows the edit_success toast and pops the navigation
 * stack once. A status of "0" shows the server's desc. Any other outcome ends in the generic
 * edit_failur dialog. An expired session calls fragment.submitEdit() again.
 */
class SeatEditSubmitCallback implements AppsHttpDelegate {
    final SeatLayout1EditFragment fragment;

    SeatEditSubmitCallback(SeatLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String tag) {
        // Every path except session expiry re-enables the complete button, so a failed save can be
        // retried.
        this.fragment.completeButton.setEnabled(true);
        this.fragment.onCancelLoadingDialog();
        String message = this.fragment.context.getResources().getString(R.string.edit_failur);
        this.fragment.showMessageDialog(message);
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String tag) {
        // The button and loading dialog are left as they are, because submitEdit() runs again
        // straight away.
        this.fragment.submitEdit();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String tag, String result) {
        this.fragment.onCancelLoadingDialog();
        if (!TextUtils.isEmpty(result)) {
            JSONObject json;
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
            if (json != null) {
                try {
                    String status = json.getString("status");
                    // desc is read before the status test, so a status "1" reply lacking desc
                    // throws and ends in the failure dialog.
                    String desc = json.getString("desc");
                    if (status.equals("1")) {
                        this.fragment.completeButton.setEnabled(true);
                        Intent intent = new Intent("updateseat");
                        this.fragment.context.sendBroadcast(intent);
                        String message = this.fragment.context.getResources().getString(R.string.edit_success);
                        Toast.makeText(this.fragment.context, message, 500).show();
                        this.fragment.navigationFragment.pop();
                        return;
                    }
                    // Only an explicit "0" shows the server's message; for example, "2" falls
                    // through to the generic one.
                    if (status.equals("0")) {
                        this.fragment.showMessageDialog(desc);
                        this.fragment.completeButton.setEnabled(true);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached for an empty body, bad JSON, a missing status or desc, or an unexpected status.
        this.fragment.completeButton.setEnabled(true);
        String message = this.fragment.context.getResources().getString(R.string.edit_failur);
        this.fragment.showMessageDialog(message);
    }
}
