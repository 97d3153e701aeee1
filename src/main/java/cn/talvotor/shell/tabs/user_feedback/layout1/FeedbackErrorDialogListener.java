/*
 * Listener for the one-button message dialog the feedback fragment uses for empty input and failed
 * submits. Only the submit button reacts, by dismissing the dialog; OK, cancel and back do
 * nothing.
 */
package cn.talvotor.shell.tabs.user_feedback.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class FeedbackErrorDialogListener implements ButtonDialogListener {

    final User_FeedbackLayout1Fragment fragment;
    private final ButtonDialog dialog;

    FeedbackErrorDialogListener(final User_FeedbackLayout1Fragment fragment, final ButtonDialog dialog) {
        this.fragment = fragment;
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
    }

    @Override
    public void onBack() {
    }

}
