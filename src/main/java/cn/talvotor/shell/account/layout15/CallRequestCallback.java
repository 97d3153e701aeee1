/*
 * Reports the outcome of an outgoing-call request from the contact detail screen as a short toast:
 * status 1 shows the success text, and other statuses show the server's desc or the failure text.
 * A network error only closes the loading dialog. An expired session reloads the contact detail
 * instead of retrying the call.
 */
package cn.talvotor.shell.account.layout15;

import android.text.TextUtils;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class CallRequestCallback implements AppsHttpDelegate {
    final AccountLayout15DetailFragment fragment;

    CallRequestCallback(AccountLayout15DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AppsHttpRequest arg0, String arg1, String data) {
        fragment.onCancelLoadingDialog();
        JSONObject jo;
        try {
            jo = new JSONObject(data);
            // A reply without an integer status throws here and ends in the failure toast.
            int statusCode = jo.getInt("status");
            if (statusCode == 1) {
                Toast.makeText(fragment.getActivity(), "呼叫成功", Toast.LENGTH_SHORT).show();
            } else {
                // Any status other than 1 shows the server's desc text, or a generic failure text
                // when desc is empty. If desc is missing, the JSONException is caught and the
                // generic failure text is shown.
                if (TextUtils.isEmpty(jo.getString("desc"))) {
                    Toast.makeText(fragment.getActivity(), "呼叫失败",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(fragment.getActivity(), jo.getString("desc"),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), "呼叫失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(AppsHttpRequest arg0, String arg1) {
        // No toast is shown on a network error; the user only sees the dialog close.
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSessionExpired(AppsHttpRequest arg0, String arg1) {
        fragment.loadLinkManDetail();
    }

}
