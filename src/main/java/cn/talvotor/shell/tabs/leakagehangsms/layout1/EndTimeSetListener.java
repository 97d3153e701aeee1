/*
 * Shows a picked end time in the fragment's end-time view as zero-padded HH:mm text, for example
 * hour 7 and minute 5 become "07:05".
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final LeakageHangSmsLayout1Fragment fragment;

    EndTimeSetListener(LeakageHangSmsLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Values above 9 are used as they are and smaller ones get a leading zero, so 14 stays
        // "14" and 0 becomes "00".
        String showHour = hourOfDay > 9 ? String.valueOf(hourOfDay) : "0" + String.valueOf(hourOfDay);
        String showMinute = minute > 9 ? String.valueOf(minute) : "0" + String.valueOf(minute);
        this.fragment.endTimeView.setText(showHour + ":" + showMinute);
    }
}
