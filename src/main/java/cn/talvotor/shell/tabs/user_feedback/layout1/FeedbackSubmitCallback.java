/*
 * Reads the server's reply to a feedback submit and updates the feedback fragment. It closes the
 * loading dialog first. On status "1" it clears the text box and shows a success dialog whose
 * listener pops the screen. Every other error or success outcome shows the fragment's failure
 * dialog. A session expiry submits the current text again through postData.
 */
package cn.talvotor.shell.tabs.user_feedback.layout1;

import android.text.TextUtils;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.shell.unicomcenter.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the submit reply. Every path enables the submit button again.
 */
class FeedbackSubmitCallback implements AppsHttpDelegate {

    final User_FeedbackLayout1Fragment fragment;

    FeedbackSubmitCallback(final User_FeedbackLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(final AppsHttpRequest request, final String message) {
        fragment.onCancelLoadingDialog();
        fragment.mSubmitButton.setEnabled(true);
        fragment.createDialog(fragment.mContext.getResources().getString(R.string.uc_submit_failue));
    }

    @Override
    public void onSuccess(final AppsHttpRequest request, final String message, final String responseString) {
        JSONObject responseObject;
        fragment.onCancelLoadingDialog();
        // An empty body or one that is not JSON leads to the failure dialog.
        if (!(TextUtils.isEmpty(responseString))) {
            try {
                responseObject = new JSONObject(responseString);
            } catch (JSONException e) {
                responseObject = null;
                e.printStackTrace();
            }
            if (responseObject != null) {
                try {
                    // getString turns a number into text, so both "1" and 1 in the reply count as
                    // success.
                    String tempStatus = responseObject.getString("status");
                    // The value is not used, but a missing "desc" key throws JSONException and
                    // shows the failure dialog even when the status is 1.
                    responseObject.getString("desc");
                    if (tempStatus.equals("1")) {
                        fragment.mContentEditText.setText("");
                        fragment.mSubmitButton.setEnabled(true);
                        // Type 1 is the same one-button dialog that createDialog builds.
                        ButtonDialog dialog = new ButtonDialog(fragment.mContext, 1);
                        dialog.show();
                        dialog.setMessage(fragment.mContext.getResources().getString(
                                R.string.uc_submit_success));
                        dialog.setSubmitText(R.string.sure);
                        // The listener gets this callback so that it can reach the fragment's
                        // navigation stack through it.
                        dialog.setListener(new SubmitSuccessDialogListener(this, dialog));
                    } else {
                        fragment.mSubmitButton.setEnabled(true);
                        fragment.createDialog(fragment.mContext.getResources()
                                .getString(R.string.uc_submit_failue));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    fragment.mSubmitButton.setEnabled(true);
                    fragment.createDialog(fragment.mContext.getResources().getString(
                            R.string.uc_submit_failue));
                }
                // Returning here means the failure lines below run only for an empty body or a
                // body that is not JSON.
                return;
            }
        }
        fragment.mSubmitButton.setEnabled(true);
        fragment.createDialog(fragment.mContext.getResources().getString(R.string.uc_submit_failue));
    }

    @Override
    public void onSessionExpired(final AppsHttpRequest request, final String message) {
        // The resubmit shows the loading dialog again and leaves the submit button disabled until
        // that reply arrives.
        fragment.postData();
    }

}
