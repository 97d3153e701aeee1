/*
 * Dialog listener for the delete confirmation. Every button dismisses the dialog, and only onOk
 * goes on to ask the fragment to delete the item at the captured position.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class DeleteConfirmCallback implements ButtonDialogListener {
    private final ButtonDialog dialog;
    private final int position;
    final RowActionHandler handler;

    DeleteConfirmCallback(RowActionHandler handler, ButtonDialog dialog, int position) {
        this.handler = handler;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onOk() {
        // The dialog is dismissed first; the id and name are then read from dataList at confirm
        // time, not when the dialog opened.
        this.dialog.dismissDialog();
        this.handler.fragment.deleteItem(
                this.handler.fragment.dataList.get(this.position).getId(),
                this.position,
                this.handler.fragment.dataList.get(this.position).getName());
    }

    @Override
    public void onCancel() {
        this.dialog.dismissDialog();
    }

    @Override
    public void onSubmit() {
        this.dialog.dismissDialog();
    }

    @Override
    public void onBack() {
        this.dialog.dismissDialog();
    }
}
