/*
 * Button handler for a confirm dialog on the contact detail screen: every button closes the
 * dialog, and only OK goes on to report an outgoing call to the number in the fragment's mobile
 * field.
 */
package cn.talvotor.shell.account.layout15;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class KeywordDialogListener implements ButtonDialogListener {
    final AccountLayout15DetailFragment fragment;
    private final ButtonDialog keywordDialog;

    KeywordDialogListener(AccountLayout15DetailFragment fragment, ButtonDialog dialog){
        this.fragment = fragment;
        this.keywordDialog = dialog;
    }

    @Override
    public void onOk() {
        keywordDialog.dismissDialog();
        // The number is trimmed of surrounding whitespace before it is sent.
        fragment.reportOutCall(fragment.mobileView.getText().toString().trim());
    }

    @Override
    public void onCancel() {
        keywordDialog.dismissDialog();
    }

    @Override
    public void onSubmit() {
        keywordDialog.dismissDialog();
    }

    @Override
    public void onBack() {
        keywordDialog.dismissDialog();
    }
}
