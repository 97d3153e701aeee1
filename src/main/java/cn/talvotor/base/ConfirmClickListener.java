/*
 * Reads the texts now shown on the dialog's two wheels, passes them to the selection callback, and
 * then closes the dialog.
 */
package cn.talvotor.base;

import android.view.View;

import cn.talvotor.base.views.wheelview.adapter.ArrayWheelAdapter;

class ConfirmClickListener implements View.OnClickListener {
	final TimePickerDialog2 dialog;
	private final TimeSelectListener listener;
	
	ConfirmClickListener(TimePickerDialog2 dialog, TimeSelectListener _listener) {
		this.dialog = dialog;
		listener = _listener;
	}

	@Override
	public void onClick(View v) {
		// The casts assume that both wheels use ArrayWheelAdapter, which the dialog sets. For
		// example, year wheel index 1 gives "2015" and month wheel index 2 gives "03".
		String hour = ((ArrayWheelAdapter) dialog.hourWheel.getViewAdapter()).getItemText(dialog.hourWheel.getCurrentItem()).toString();
		String minute = ((ArrayWheelAdapter) dialog.minuteWheel.getViewAdapter()).getItemText(dialog.minuteWheel.getCurrentItem()).toString();
		// The callback runs before the dismiss, so it still sees the dialog open.
		listener.onTimeSelected(hour, minute);
		dialog.dismissIfShowing();
	}

}
