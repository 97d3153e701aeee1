/*
 * Writes the start time picked in weekly mode into the fragment's startTimeText. saveRing then
 * compares this text with the end time.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class StartTimeListener implements TimePickerDialog.OnTimeSetListener {
    final Ringback_toneEditLayout1Fragment fragment;

    StartTimeListener(Ringback_toneEditLayout1Fragment ringback_toneEditLayout1Fragment) {
        fragment = ringback_toneEditLayout1Fragment;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // The values are not padded, so hour 7 and minute 0 give "7:0".
        fragment.startTimeText.setText(hour + ":" + minute);
    }
}
