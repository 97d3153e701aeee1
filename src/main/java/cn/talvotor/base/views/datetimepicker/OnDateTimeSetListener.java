package cn.talvotor.base.views.datetimepicker;

/**
 * Receives the date and time confirmed in a DateTimePicker; the month counts from 0.
 */
public interface OnDateTimeSetListener {

	void onDateTimeSet(DateTimePicker picker, int year, int month, int day, int hour, int minute);
}
