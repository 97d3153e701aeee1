/*
 * HTTP callback for a check sent from SeatLayout1EditFragment. Any reply or error closes the
 * loading dialog. A status other than "1" shows the reply's desc. An expired session calls
 * fragment.checkUserCode() again.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.text.TextUtils;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class SeatEditCheckCallback implements AppsHttpDelegate {
    final SeatLayout1EditFragment fragment;

    SeatEditCheckCallback(SeatLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String tag) {
        this.fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String tag) {
        // Unlike the other two handlers, this path does not close the loading dialog.
        this.fragment.checkUserCode();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String tag, String result) {
        this.fragment.onCancelLoadingDialog();
        // A null or "" body is skipped, and the user sees nothing.
        if (!TextUtils.isEmpty(result)) {
            JSONObject json;
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                // An unparseable body leaves json null, and the reply is discarded.
                json = null;
            }
            if (json != null) {
                try {
                    // A numeric status is coerced to text by getString, while a missing status
                    // throws into the catch and shows nothing.
                    String status = json.getString("status");
                    // A reply with no "desc" gives an empty message, so a failing status still
                    // shows a dialog.
                    String desc = json.optString("desc");
                    // For example, {"status":"0","desc":"in use"} shows "in use".
                    if (!status.equals("1")) {
                        this.fragment.showMessageDialog(desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
