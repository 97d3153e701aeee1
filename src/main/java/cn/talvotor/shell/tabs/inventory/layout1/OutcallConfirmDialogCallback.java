/*
 * Reacts to the buttons of an outbound-call confirmation dialog. Every button dismisses the
 * dialog, and only OK goes on to report the call for the stored phone number through the owning
 * listener's fragment.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class OutcallConfirmDialogCallback implements ButtonDialogListener {

	final OutcallConfirmListener parent;
	private final ButtonDialog dialog;
	private final String phoneNumber;

	OutcallConfirmDialogCallback(OutcallConfirmListener outcallConfirmListener,
			ButtonDialog dialog, String phoneNumber) { 
		parent = outcallConfirmListener;
		this.dialog = dialog;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onBack() {
		dialog.dismissDialog();
	}

	@Override
	public void onCancel() {
		dialog.dismissDialog();
	}

	@Override
	public void onOk() {
		dialog.dismissDialog();
		// The dialog is dismissed first, so it is already gone before the report starts.
		parent.fragment.reportOutCall(phoneNumber);
	}

	@Override
	public void onSubmit() {
		dialog.dismissDialog();
	}
}
