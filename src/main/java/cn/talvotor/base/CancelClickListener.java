/*
 * Closes the owning picker dialog when the cancel view is tapped, without calling any selection
 * callback.
 */
package cn.talvotor.base;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final TimePickerDialog2 dialog;
	
	CancelClickListener(TimePickerDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissIfShowing();
	}

}
