package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

/**
 * Handles the delete-confirmation dialog callbacks.
 *
 * <p>Holds a back-reference to the {@link OperationItemClickListener} parent (which itself
 * holds the host fragment) and to the {@link ButtonDialog} so we can dismiss it.
 */
class DeleteConfirmListener implements ButtonDialogListener {

    final OperationItemClickListener parent;
    private final ButtonDialog dialog;

    DeleteConfirmListener(OperationItemClickListener parent, ButtonDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
        // The dialog is dismissed before deleteNavigation runs.
        dialog.dismissDialog();
        parent.fragment.deleteNavigation();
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
