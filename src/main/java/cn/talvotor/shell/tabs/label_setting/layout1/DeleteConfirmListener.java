/*
 * Turns a delete tap on a label cell into a confirmation dialog; only the dialog's OK button leads
 * on to the fragment's delete request.
 */
package cn.talvotor.shell.tabs.label_setting.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.shell.unicomcenter.R;

class DeleteConfirmListener implements OnItemDeleteListener {

    final Label_SettingLayout1Fragment owner;

    DeleteConfirmListener(Label_SettingLayout1Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDelete(final int position) {
        final ButtonDialog dialog = new ButtonDialog(owner.getActivity(), 2);
        dialog.show();
        dialog.setMessage("确定删除此标签？");
        dialog.setOkText(R.string.sure);
        dialog.setCancelText(R.string.quit);
        // The tapped position travels with the callback, so OK deletes by that index.
        dialog.setListener(new DeleteDialogCallback(this, dialog, position));
    }

}
