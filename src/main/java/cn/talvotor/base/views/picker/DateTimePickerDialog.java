package cn.talvotor.base.views.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.talvotor.base.views.datetimepicker.DateTimePicker;
import cn.talvotor.base.views.datetimepicker.OnDateTimeSetListener;
import cn.talvotor.shell.unicomcenter.R;

/**
 * Dialog to pick a date and a time. It shows itself once built; OK hands the picked moment to the
 * listener, Cancel just closes it.
 */
public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private DateTimePicker picker;

	private OnDateTimeSetListener listener;

	/**
	 * Opens on the given moment; the month counts from 0.
	 */
	public DateTimePickerDialog(Context context, OnDateTimeSetListener listener, int year, int month, int day,
			int hour, int minute) {
		super(context, AlertDialog.THEME_HOLO_LIGHT);
		this.listener = listener;
		picker = new DateTimePicker(getContext(), year, month, day, hour, minute);
		setView(picker);
		setButton(BUTTON_POSITIVE, context.getString(R.string.sure), this);
		setButton(BUTTON_NEGATIVE, context.getString(R.string.quit), (DialogInterface.OnClickListener) null);
		show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		picker.dispatchDateTimeSet(listener);
	}
}
