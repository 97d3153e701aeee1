/*
 * Writes the picked date and time into the fragment's endTimeText as year-MM-dd HH:mm, with month,
 * day, hour and minute zero-padded to two digits.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.views.datetimepicker.DateTimePicker;
import cn.talvotor.base.views.datetimepicker.OnDateTimeSetListener;

class DateTimePickListener implements OnDateTimeSetListener{
	final NavigationHolidayDetailLayout1Fragment fragment;
	DateTimePickListener(NavigationHolidayDetailLayout1Fragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onDateTimeSet(DateTimePicker dateTimePicker, int year, 
			int month, int day, int hour, int minute) {
		// month is zero-based, so it is shown as month + 1
		fragment.endTimeText.setText(new StringBuilder().append(year).append("-")
				.append((month<9 ? "0" + (month + 1) : (month + 1))).append("-")
				.append((day<10 ? "0" + day : day)).append(" ")
				.append((hour<10 ? "0" + hour : hour)).append(":")
				.append((minute<10 ? "0" + minute : minute)).toString());
	}
}
