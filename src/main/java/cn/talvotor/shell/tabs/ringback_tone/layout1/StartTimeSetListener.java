/*
 * Writes the hour and minute from a time picker into the owner's startTimeText as "HH:mm". Values
 * 0 to 9 get a leading zero, so hour 9 and minute 0 give "09:00", while 23 and 45 give "23:45".
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final Ringback_ToneCreateLayout1Fragment owner;

    StartTimeSetListener(Ringback_ToneCreateLayout1Fragment fragment) {
        owner = fragment;
    }

    @Override
    public void onTimeSet(TimePicker timepicker, int i, int j) {
        owner.startTimeText.setText((new StringBuilder())
                .append(i > 9 ? Integer.valueOf(i)
                        : (new StringBuilder("0")).append(
                        String.valueOf(i)).toString()).append(":")
                .append(j > 9 ? Integer.valueOf(j)
                        : (new StringBuilder("0")).append(
                        String.valueOf(j)).toString()).toString());
    }
}
