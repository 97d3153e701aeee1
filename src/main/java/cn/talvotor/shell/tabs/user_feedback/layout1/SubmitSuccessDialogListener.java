/*
 * Handles the success dialog shown after a feedback submit and reaches the fragment through the
 * callback that created it. Submit closes the dialog and pops the feedback screen off the
 * navigation stack. Back pops the screen without dismissing the dialog. OK and cancel do nothing.
 */
package cn.talvotor.shell.tabs.user_feedback.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class SubmitSuccessDialogListener implements ButtonDialogListener {

    final FeedbackSubmitCallback submitCallback;
    private final ButtonDialog dialog;

    SubmitSuccessDialogListener(final FeedbackSubmitCallback submitCallback, final ButtonDialog dialog) {
        this.submitCallback = submitCallback;
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSubmit() {
        dialog.dismissDialog();
        submitCallback.fragment.navigationFragment.pop();
    }

    @Override
    public void onBack() {
        // Back pops the screen without calling dismissDialog.
        submitCallback.fragment.navigationFragment.pop();
    }

}
