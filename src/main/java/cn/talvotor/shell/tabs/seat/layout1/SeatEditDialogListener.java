/*
 * Button listener for a dialog on the edit screen. The submit button dismisses the dialog given at
 * construction, and cancel, ok and back do nothing.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class SeatEditDialogListener implements ButtonDialogListener {
    /**
     * onSubmit closes this dialog, so the listener has to be paired with the dialog it is attached
     * to.
     */
    private final ButtonDialog buttonDialog;
    final SeatLayout1EditFragment fragment;

    SeatEditDialogListener(SeatLayout1EditFragment fragment, ButtonDialog buttonDialog) {
        this.fragment = fragment;
        this.buttonDialog = buttonDialog;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
    }

    @Override
    public void onSubmit() {
        buttonDialog.dismissDialog();
    }

    @Override
    public void onBack() {
    }
}
