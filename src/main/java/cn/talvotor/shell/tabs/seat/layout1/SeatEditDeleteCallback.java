/*
 * HTTP callback for deleting the seat open in SeatLayout1EditFragment. A status of "1" re-enables
 * the delete button, broadcasts "updateseat", shows the del_success toast and calls
 * navigationFragment.pop(2). A status of "0" shows the server's desc. Every other outcome,
 * including transport errors, shows the generic del_failur dialog. An expired session calls
 * fragment.deleteSeat() again.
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

class SeatEditDeleteCallback implements AppsHttpDelegate {
    final SeatLayout1EditFragment fragment;

    SeatEditDeleteCallback(SeatLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String tag) {
        // SeatEditDeleteDialogListener.onOk disables this button before deleting, and every path
        // here except session expiry turns it back on.
        this.fragment.deleteButton.setEnabled(true);
        this.fragment.onCancelLoadingDialog();
        String message = this.fragment.context.getResources().getString(R.string.del_failur);
        this.fragment.showMessageDialog(message);
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String tag) {
        // The button stays disabled and the loading dialog stays up while deleteSeat() is
        // repeated.
        this.fragment.deleteSeat();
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
                    // desc is required even on success: a status "1" reply without desc throws and
                    // ends in the failure dialog.
                    String desc = json.getString("desc");
                    if (status.equals("1")) {
                        this.fragment.deleteButton.setEnabled(true);
                        Intent intent = new Intent("updateseat");
                        this.fragment.context.sendBroadcast(intent);
                        String message = this.fragment.context.getResources().getString(R.string.del_success);
                        Toast.makeText(this.fragment.context, message, 500).show();
                        // This passes 2, whereas the add and edit submit callbacks call pop() with
                        // no argument.
                        this.fragment.navigationFragment.pop(2);
                        return;
                    }
                    // Only "0" shows the server's text; every other status falls through to the
                    // generic message.
                    if (status.equals("0")) {
                        this.fragment.showMessageDialog(desc);
                        this.fragment.deleteButton.setEnabled(true);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached for an empty body, bad JSON, a missing status or desc, or any status other than
        // "1" or "0".
        this.fragment.deleteButton.setEnabled(true);
        String message = this.fragment.context.getResources().getString(R.string.del_failur);
        this.fragment.showMessageDialog(message);
    }
}
