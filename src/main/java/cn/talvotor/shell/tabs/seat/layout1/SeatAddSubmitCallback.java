/*
 * HTTP callback for submitting a new seat from SeatLayout1AddFragment. A status of "1" re-enables
 * the complete button, broadcasts an "updateseat" intent, shows the submit_success toast and pops
 * the navigation stack once. A status of "0" shows the server's desc. Any other outcome ends in
 * the generic submit_failur dialog: a transport error, an empty or non-JSON body, a missing field,
 * or any other status. An expired session calls fragment.submitSeat() again.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.shell.unicomcenter.R;

import org.json.JSONException;
import org.json.JSONObject;

class SeatAddSubmitCallback implements AppsHttpDelegate {
    final SeatLayout1AddFragment fragment;

    SeatAddSubmitCallback(SeatLayout1AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String tag) {
        this.fragment.onCancelLoadingDialog();
        // Every path except session expiry re-enables the complete button, so the user can submit
        // again after a failure.
        this.fragment.completeButton.setEnabled(true);
        String message = this.fragment.context.getResources().getString(R.string.submit_failur);
        this.fragment.showMessageDialog(message);
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String tag) {
        // The loading dialog and button are left as they are, because submitSeat() runs again
        // straight away.
        this.fragment.submitSeat();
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
                    // desc is read before status is tested, so a reply with status "1" but no desc
                    // throws here and ends in the failure dialog instead of success.
                    String desc = json.getString("desc");
                    if (status.equals("1")) {
                        this.fragment.completeButton.setEnabled(true);
                        // The broadcast is sent before the pop, while the fragment's context is
                        // still in use.
                        Intent intent = new Intent("updateseat");
                        this.fragment.context.sendBroadcast(intent);
                        String message = this.fragment.context.getResources().getString(R.string.submit_success);
                        Toast.makeText(this.fragment.context, message, 500).show();
                        this.fragment.navigationFragment.pop();
                        return;
                    }
                    // Only an explicit "0" shows the server's own text; the flow then returns
                    // before the generic failure below.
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
        // Reached for an empty body, bad JSON, a missing status or desc, or a status such as "2".
        this.fragment.completeButton.setEnabled(true);
        String message = this.fragment.context.getResources().getString(R.string.submit_failur);
        this.fragment.showMessageDialog(message);
    }
}
