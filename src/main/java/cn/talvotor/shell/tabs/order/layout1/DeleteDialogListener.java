/*
 * Answers the delete confirmation dialog: each button dismisses it, and only OK goes on to delete
 * the selected orders.
 */
package cn.talvotor.shell.tabs.order.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class DeleteDialogListener implements ButtonDialogListener {
	final OrderLayout1DeleteFragment fragment;
	private final ButtonDialog dialog;

	DeleteDialogListener(OrderLayout1DeleteFragment fragment, ButtonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public void onOk() {
		// The dialog is dismissed before the delete request starts.
		dialog.dismissDialog();
		fragment.deleteSelectedOrders();
	}

	public void onCancel() {
		dialog.dismissDialog();
	}

	public void onSubmit() {
		dialog.dismissDialog();
	}

	public void onBack() {
		dialog.dismissDialog();
	}
}
