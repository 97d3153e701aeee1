/*
 * Click handler that reports the picker's current date through the dialog first and then closes
 * it.
 */
package cn.talvotor.base.utilities;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final CustomDatePickerDialog dialog;

	ConfirmClickListener(CustomDatePickerDialog m) {
		this.dialog = m;
	}

	@Override
	public void onClick(View v) {
		dialog.notifyDateSelected();
		dialog.dismiss();

	}
}
