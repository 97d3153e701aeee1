/*
 * Writes the end time picked in weekly mode into the fragment's endTimeText. saveRing then passes
 * this text to DateUtils2.isTimeBefore.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class EndTimeListener implements TimePickerDialog.OnTimeSetListener {
    final Ringback_toneEditLayout1Fragment fragment;

    EndTimeListener(Ringback_toneEditLayout1Fragment ringback_toneEditLayout1Fragment) {
        fragment = ringback_toneEditLayout1Fragment;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // The values are not padded, so hour 9 and minute 5 give "9:5".
        fragment.endTimeText.setText(hour + ":" + minute);
    }
}
