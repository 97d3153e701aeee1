package cn.talvotor.shell.tabs.ringback_tone.layout1;

import cn.talvotor.base.views.datetimepicker.DateTimePicker;
import cn.talvotor.base.views.datetimepicker.OnDateTimeSetListener;

class StartDateSetListener implements OnDateTimeSetListener {
    final Ringback_ToneCreateLayout1Fragment owner;

	StartDateSetListener(Ringback_ToneCreateLayout1Fragment fragment) {
        owner = fragment;
    }

    /**
     * Writes the pick as "year-MM-dd HH:mm". The month arrives zero-based, hence month + 1: month=0
     * gives "01", month=8 gives "09", month=11 gives "12". Day, hour and minute get a leading zero
     * below 10.
     */
    @Override
    public void onDateTimeSet(DateTimePicker picker, int year, int month,
            int day, int hour, int minute) {
        owner.startTimeText.setText((new StringBuilder()).append(year).append("-")
                .append(month >= 9 ? Integer.valueOf(month + 1) : (new StringBuilder(
                        "0")).append(month + 1).toString()).append("-")
                .append(day >= 10 ? Integer.valueOf(day) : (new StringBuilder("0"))
                        .append(day).toString()).append(" ")
                .append(hour >= 10 ? Integer.valueOf(hour) : (new StringBuilder("0"))
                        .append(hour).toString()).append(":")
                .append(minute >= 10 ? Integer.valueOf(minute) : (new StringBuilder("0"))
                        .append(minute).toString()).toString());
    }
}
