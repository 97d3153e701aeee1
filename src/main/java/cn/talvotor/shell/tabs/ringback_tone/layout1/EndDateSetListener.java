package cn.talvotor.shell.tabs.ringback_tone.layout1;

import cn.talvotor.base.views.datetimepicker.DateTimePicker;
import cn.talvotor.base.views.datetimepicker.OnDateTimeSetListener;

class EndDateSetListener implements OnDateTimeSetListener {
    final Ringback_ToneCreateLayout1Fragment owner;

    EndDateSetListener(Ringback_ToneCreateLayout1Fragment fragment) {
        owner = fragment;
    }

    /**
     * Writes the pick as "year-MM-dd HH:mm". The month arrives zero-based, hence j + 1: j=0 gives
     * "01", j=8 gives "09", j=11 gives "12". Day, hour and minute get a leading zero below 10.
     */
    @Override
    public void onDateTimeSet(DateTimePicker datetimepicker, int i, int j,
                              int k, int l, int i1) {
        owner.endTimeText.setText((new StringBuilder()).append(i).append("-")
                .append(j >= 9 ? Integer.valueOf(j + 1) : (new StringBuilder(
                        "0")).append(j + 1).toString()).append("-")
                .append(k >= 10 ? Integer.valueOf(k) : (new StringBuilder("0"))
                        .append(k).toString()).append(" ")
                .append(l >= 10 ? Integer.valueOf(l) : (new StringBuilder("0"))
                        .append(l).toString()).append(":")
                .append(i1 >= 10 ? Integer.valueOf(i1) : (new StringBuilder("0"))
                        .append(i1).toString()).toString());
    }
}
