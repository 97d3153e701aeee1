/*
 * Exit-confirmation buttons for the activity's updateDialog: OK dismisses the dialog and then
 * finishes the activity, Cancel only dismisses it, and Submit and Back are ignored.
 */
package cn.talvotor.base;

import cn.talvotor.base.views.ButtonDialogListener;

class ExitDialogCallback implements ButtonDialogListener {
	final AppsFragmentActivity activity;

	ExitDialogCallback(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOk() {
		activity.updateDialog.dismissDialog();
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.updateDialog.dismissDialog();
	}

	@Override
	public void onSubmit() {
	}

	@Override
	public void onBack() {
	}
}
