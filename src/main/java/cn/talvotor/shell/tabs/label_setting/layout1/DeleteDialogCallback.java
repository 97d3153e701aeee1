/*
 * Handles the buttons of the delete confirmation dialog: every button closes it, and only OK goes
 * on to ask the list fragment, reached through the confirm listener's owner, to delete the label
 * at the stored position.
 */
package cn.talvotor.shell.tabs.label_setting.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class DeleteDialogCallback implements ButtonDialogListener {
    final DeleteConfirmListener owner;
    private final ButtonDialog dialog;
    private final int position;

    DeleteDialogCallback(DeleteConfirmListener owner, ButtonDialog dialog, int position) {
        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onOk() {
        dialog.dismissDialog();
        owner.owner.deleteLabel(position);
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
