/*
 * Reacts to the buttons of the delete confirmation dialog. Every button dismisses the dialog. Only
 * onOk then calls deleteSelected on the fragment, so cancel, submit and back all just close it.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

/**
 * 删除时弹出的确认对话框行为监听器
 */
class DeleteDialogActionListener implements ButtonDialogListener {
    /**
     * The same dialog this listener serves, kept so each button handler can dismiss it.
     */
    private final ButtonDialog dialog;
    final AfterServiceLayout1DeleteFragment fragment;

    DeleteDialogActionListener(AfterServiceLayout1DeleteFragment fragment, ButtonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
        dialog.dismissDialog();
        fragment.deleteSelected();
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
