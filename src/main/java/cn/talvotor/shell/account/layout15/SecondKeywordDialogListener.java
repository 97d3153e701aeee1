/*
 * Same button handling as the first confirm dialog, except that OK reports an outgoing call to the
 * number in the fragment's phone field instead of the mobile field. Every other button only closes
 * the dialog.
 */
package cn.talvotor.shell.account.layout15;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class SecondKeywordDialogListener implements ButtonDialogListener {
    final AccountLayout15DetailFragment fragment;
    private final ButtonDialog secondKeywordDialog;

    SecondKeywordDialogListener(AccountLayout15DetailFragment fragment, ButtonDialog dialog){
        super();
        this.fragment = fragment;
        this.secondKeywordDialog = dialog;
    }

    @Override
    public void onOk() {
        secondKeywordDialog.dismissDialog();
        // Leading and trailing spaces are trimmed before the number is sent.
        fragment.reportOutCall(fragment.phoneView.getText().toString().trim());
    }

    @Override
    public void onCancel() {
        secondKeywordDialog.dismissDialog();
    }

    @Override
    public void onSubmit() {
        secondKeywordDialog.dismissDialog();
    }

    @Override
    public void onBack() {
        secondKeywordDialog.dismissDialog();

    }
}
