/*
 * Confirmation listener for deleting a seat. Cancel closes the dialog. Ok closes it, disables the
 * delete button and calls fragment.deleteSeat(). Submit and back do nothing.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class SeatEditDeleteDialogListener implements ButtonDialogListener {
    private final ButtonDialog buttonDialog;
    final SeatLayout1EditFragment fragment;

    SeatEditDeleteDialogListener(SeatLayout1EditFragment fragment, ButtonDialog buttonDialog) {
        this.fragment = fragment;
        this.buttonDialog = buttonDialog;
    }

    @Override
    public void onCancel() {
        buttonDialog.dismissDialog();
    }

    @Override
    public void onOk() {
        buttonDialog.dismissDialog();
        // Disabling the button before deleteSeat() stops a second tap from sending another delete,
        // and SeatEditDeleteCallback turns it back on.
        this.fragment.deleteButton.setEnabled(false);
        this.fragment.deleteSeat();
    }

    @Override
    public void onSubmit() {
    }

    @Override
    public void onBack() {
    }
}
