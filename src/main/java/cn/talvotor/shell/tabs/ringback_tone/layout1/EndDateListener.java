/*
 * Writes the end date-time picked in holiday mode into the fragment's endTimeText. saveRing later
 * appends ":00" to this text before comparing it with the start.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import cn.talvotor.base.views.datetimepicker.DateTimePicker;
import cn.talvotor.base.views.datetimepicker.OnDateTimeSetListener;

class EndDateListener implements OnDateTimeSetListener {

    final Ringback_toneEditLayout1Fragment fragment;

    EndDateListener(Ringback_toneEditLayout1Fragment ringback_toneEditLayout1Fragment) {
        fragment = ringback_toneEditLayout1Fragment;
    }

    // month is zero-based; fields are zero-padded to two digits
    @Override
    public void onDateTimeSet(DateTimePicker datepickerdialog, int year, int month, int day, int hour, int minute) {
        // Each ternary appends the bare number when it already has two digits, and otherwise a
        // string with a leading "0". For example, hour 9 and minute 7 end the text with " 09:07".
        fragment.endTimeText.setText((new StringBuilder()).append(year).append("-").append(month + 1 > 9 ? Integer.valueOf(month + 1) : (new StringBuilder("0")).append(month + 1).toString()).append("-").append(day > 9 ? Integer.valueOf(day) : (new StringBuilder("0")).append(day).toString()).append(" ").append(hour > 9 ? Integer.valueOf(hour) : (new StringBuilder("0")).append(hour).toString()).append(":").append(minute > 9 ? Integer.valueOf(minute) : (new StringBuilder("0")).append(minute).toString()).toString());
    }
}
