/*
 * Formats the date and time chosen in a DateTimePicker as year-month-day hour:minute with
 * two-digit fields, and shows the result in the edit fragment's start-time text view.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import cn.talvotor.base.views.datetimepicker.DateTimePicker;
import cn.talvotor.base.views.datetimepicker.OnDateTimeSetListener;

class RingbackToneTimeSetListener implements OnDateTimeSetListener {

    final Ringback_toneEditLayout1Fragment fragment;

    RingbackToneTimeSetListener(Ringback_toneEditLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * monthOfYear is zero-based, so 1 is added and a "0" is prefixed up to index 8: index 8 gives
     * "09", index 9 gives "10". Day, hour and minute below 10 get a leading "0", so day 5, hour 9
     * and minute 7 give "05 09:07".
     */
    @Override
    public void onDateTimeSet(DateTimePicker view, int year, int monthOfYear, int dayOfMonth, int hour, int minute) {
        // 拼接控件显示的日期，小于10的日期转换为01这种格式
        StringBuilder dateString = new StringBuilder().append(year).append("-")
                .append(monthOfYear <= 8 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)).append("-")
                .append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth).append(" ").append(hour < 10 ? "0" + hour : hour).append(":")
                .append(minute < 10 ? "0" + minute : minute);
        fragment.startTimeText.setText(dateString.toString());
    }
}
