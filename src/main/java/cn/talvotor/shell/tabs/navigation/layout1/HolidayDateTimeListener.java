/*
 * Writes the date and time picked in the date-time picker into the holiday detail fragment's start
 * time text field.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.views.datetimepicker.DateTimePicker;
import cn.talvotor.base.views.datetimepicker.OnDateTimeSetListener;

class HolidayDateTimeListener implements OnDateTimeSetListener {

   final NavigationHolidayDetailLayout1Fragment fragment;


   HolidayDateTimeListener(NavigationHolidayDetailLayout1Fragment fragment) {
      this.fragment = fragment;
   }

   // Shows the picked value as yyyy-MM-dd HH:mm; the month arrives zero-based.
   @Override
   public void onDateTimeSet(DateTimePicker picker, int year, int month, int day, int hour, int minute) {
      StringBuilder builder = (new StringBuilder()).append(year).append("-");
      Object monthText;
      // month < 9 means the shown month is below 10, so it gets a leading zero. Month 8 shows "09"
      // and month 9 shows "10".
      if(month < 9) {
         monthText = "0" + (month + 1);
      } else {
         monthText = Integer.valueOf(month + 1);
      }

      StringBuilder dateBuilder = builder.append(monthText).append("-");
      Object dayText;
      // Day, hour and minute are not shifted; each value below 10 gets one leading zero.
      if(day < 10) {
         dayText = "0" + day;
      } else {
         dayText = Integer.valueOf(day);
      }

      dateBuilder = dateBuilder.append(dayText).append(" ");
      if(hour < 10) {
         dateBuilder.append("0" + hour);
      } else {
         dateBuilder.append(Integer.valueOf(hour));
      }

      dateBuilder.append(":");
      if(minute < 10) {
         dateBuilder.append("0" + minute);
      } else {
         dateBuilder.append(Integer.valueOf(minute));
      }

      // Example: month 0, day 5, hour 7 and minute 30 give "-01-05 07:30" after the year.
      this.fragment.startTimeText.setText(dateBuilder.toString());
   }
}
