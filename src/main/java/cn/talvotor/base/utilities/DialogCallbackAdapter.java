/*
 * Connects the call dialog built by DialogHelper to an OnConfirmListener. The cancel button closes
 * the dialog and then runs the callback; the ok button only closes it.
 */
package cn.talvotor.base.utilities;

import cn.talvotor.base.views.ButtonDialogListener;

class DialogCallbackAdapter implements ButtonDialogListener {

	private final OnConfirmListener callback;

	DialogCallbackAdapter(OnConfirmListener callback) {
		this.callback = callback;
	}

	@Override
	public void onSubmit() {
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onCancel() {
		// Dismisses the dialog most recently stored in DialogHelper.dialog, not one held by this
		// adapter.
		DialogHelper.dialog.dismissDialog();
		callback.onConfirm();
	}

	@Override
	public void onOk() {
		DialogHelper.dialog.dismissDialog();
	}
}
