/*
 * Click handler that closes the date dialog without telling its selection callback anything.
 */
package cn.talvotor.base.utilities;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final CustomDatePickerDialog dialog;

	CancelClickListener(CustomDatePickerDialog m) {
		this.dialog = m;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}
}
