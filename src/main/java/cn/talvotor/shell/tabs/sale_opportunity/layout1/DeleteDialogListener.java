/*
 * Handles the delete confirmation dialog's buttons. Each of the four callbacks dismisses the
 * dialog, and only onOk goes on to send the delete.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class DeleteDialogListener implements ButtonDialogListener {
	final SaleOpportunityLayout1DeleteFragment fragment;

	DeleteDialogListener(SaleOpportunityLayout1DeleteFragment fragment, ButtonDialog buttonDialog) {
		this.fragment = fragment;
		mButtonDialog = buttonDialog;
	}

	private final ButtonDialog mButtonDialog;

	@Override
	public void onOk() {
		// The dialog is dismissed before submitDelete runs, so it is already closed when the
		// request goes out.
		mButtonDialog.dismissDialog();
		fragment.submitDelete();
	}

	@Override
	public void onCancel() {
		// Cancel, submit and back all just close the dialog without deleting.
		mButtonDialog.dismissDialog();
	}

	@Override
	public void onSubmit() {
		mButtonDialog.dismissDialog();
	}

	@Override
	public void onBack() {
		mButtonDialog.dismissDialog();
	}
}
