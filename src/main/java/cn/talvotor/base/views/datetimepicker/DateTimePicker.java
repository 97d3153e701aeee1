package cn.talvotor.base.views.datetimepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import cn.talvotor.shell.unicomcenter.R;

/**
 * A date picker above a 24-hour time picker.
 */
public class DateTimePicker extends LinearLayout {

	private DatePicker datePicker;

	private TimePicker timePicker;

	/**
	 * Opens on the given moment; the month counts from 0.
	 */
	public DateTimePicker(Context context, int year, int month, int day, int hour, int minute) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.base_date_time_picker, this, true);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		datePicker.init(year, month, day, null);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
	}

	/**
	 * Hands the moment shown to the listener.
	 */
	public void dispatchDateTimeSet(OnDateTimeSetListener listener) {
		// Commits a value still being typed into one of the fields.
		datePicker.clearFocus();
		timePicker.clearFocus();
		listener.onDateTimeSet(this, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(), timePicker.getCurrentMinute());
	}
}
