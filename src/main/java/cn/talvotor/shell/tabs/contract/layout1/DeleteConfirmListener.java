/*
 * Button handler for the delete confirmation dialog. Every button dismisses the dialog, and only
 * onOk then goes on to call the fragment's deleteSelected.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class DeleteConfirmListener implements ButtonDialogListener {
    final ContractLayout1DeleteFragment fragment;
    private final ButtonDialog dialog;

    DeleteConfirmListener(ContractLayout1DeleteFragment contractLayout1DeleteFragment, ButtonDialog dialog) {
        fragment = contractLayout1DeleteFragment;
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
        dialog.dismissDialog();
        // The dialog is already dismissed when deleteSelected starts.
        fragment.deleteSelected();
    }

    @Override
    public void onCancel() {
        dialog.dismissDialog();
    }

    @Override
    public void onSubmit() {
        // Submit and back behave like cancel: the dialog closes and nothing is deleted.
        dialog.dismissDialog();
    }

    @Override
    public void onBack() {
        dialog.dismissDialog();
    }
}
