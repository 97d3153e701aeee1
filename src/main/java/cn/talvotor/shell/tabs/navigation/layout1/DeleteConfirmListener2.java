/*
 * Handles the buttons of the delete-navigation confirmation dialog. Every button dismisses the
 * dialog; only OK goes further, either refusing with a toast while the fragment still lists seats
 * or asking the fragment to send the delete request.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.widget.Toast;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class DeleteConfirmListener2 implements ButtonDialogListener {

    private final ButtonDialog dialog;
    final OperationItemClickListener2 parent; 
    
    DeleteConfirmListener2(OperationItemClickListener2 parent,
            ButtonDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismissDialog();
    }

    @Override
    public void onOk() {
        dialog.dismissDialog();
        // Deletion is refused while seatList holds any entry, and the toast asks the user to
        // remove the seats in the seat module first.
        if (parent.fragment.seatList.size() > 0) {
            Toast.makeText(parent.fragment.getActivity(), "请先去座席模块里面删除座席", Toast.LENGTH_SHORT).show();
        } else {
            parent.fragment.requestDeleteNavigation();
        }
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
