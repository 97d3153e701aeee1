/*
 * Listens to the delete confirmation dialog. Every button dismisses the dialog, and only onOk goes
 * on to pass the owner's selectedIds to deleteRing.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class DeleteDialogCallback implements ButtonDialogListener {
    final Ringback_ToneDeleteLayout1Fragment owner;
    private final ButtonDialog dialog;

    DeleteDialogCallback(Ringback_ToneDeleteLayout1Fragment fragment,
                         ButtonDialog dialog) {
        owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
        // The dialog is dismissed first, so it closes before the delete request is sent.
        dialog.dismissDialog();

        owner.deleteRing(owner.selectedIds);
    }

    @Override
    public void onCancel() {
        dialog.dismissDialog();
    }

    @Override
    public void onSubmit() {
        dialog.dismissDialog();
    }

    @Override
    public void onBack() {
        dialog.dismissDialog();
    }
}
