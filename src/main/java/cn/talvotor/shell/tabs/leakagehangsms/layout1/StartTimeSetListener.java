/*
 * Shows a picked start time in the fragment's start-time view as zero-padded HH:mm text, for
 * example hour 9 and minute 30 become "09:30".
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final LeakageHangSmsLayout1Fragment fragment;

    StartTimeSetListener(LeakageHangSmsLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only values of 10 or more skip the padding, so 10 stays "10" and 9 becomes "09".
        String showHour = hourOfDay > 9 ? String.valueOf(hourOfDay) : "0" + String.valueOf(hourOfDay);
        String showMinute = minute > 9 ? String.valueOf(minute) : "0" + String.valueOf(minute);
        this.fragment.startTimeView.setText(showHour + ":" + showMinute);
    }
}
