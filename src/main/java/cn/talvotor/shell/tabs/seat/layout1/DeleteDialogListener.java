/*
 * Answers the buttons of the delete confirmation dialog on the group selection screen. Confirming
 * closes the dialog and pops two levels off the navigation stack. Cancelling only closes it, and
 * submit and back do nothing.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class DeleteDialogListener implements ButtonDialogListener {
    final SeatLayout1SelectGroupFragment owner;
    private final ButtonDialog dialog;

    DeleteDialogListener(SeatLayout1SelectGroupFragment owner, ButtonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onOk() {

        dialog.dismissDialog();

        // 退回两层
        owner.navigationFragment.pop(2);

    }

    @Override
    public void onCancel() {
        dialog.dismissDialog();
    }

    @Override
    public void onSubmit() {

    }

    @Override
    public void onBack() {

    }
}
