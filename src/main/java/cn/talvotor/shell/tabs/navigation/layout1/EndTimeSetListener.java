/*
 * Stores the time picked for one week row's end time on that row of the fragment's weekInfos, as
 * hour:minute without padding, then refreshes the week adapter. Example: 9 and 5 are stored as
 * "9:5".
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import cn.talvotor.base.vo.nh.NavigationWeekInfos;

class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {

   final WeekDetailActionHandler handler;
   private final int position;


   EndTimeSetListener(WeekDetailActionHandler handler, int position) {
      this.handler = handler;
      this.position = position;
   }

   @Override
   public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
      ((NavigationWeekInfos)this.handler.fragment.weekInfos.get(this.position)).setEndTime(hourOfDay + ":" + minute);
      this.handler.fragment.weekAdapter.refresh(this.handler.fragment.weekInfos);
   }
}
