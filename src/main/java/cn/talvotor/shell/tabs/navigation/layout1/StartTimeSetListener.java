/*
 * Stores the time picked for one week row's start time on that row of the fragment's weekInfos, as
 * hour:minute without padding, then refreshes the week adapter. Example: 14 and 0 are stored as
 * "14:0".
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import cn.talvotor.base.vo.nh.NavigationWeekInfos;

class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {

   final WeekDetailActionHandler handler;
   private final int position;


   StartTimeSetListener(WeekDetailActionHandler handler, int position) {
      this.handler = handler;
      this.position = position;
   }

   @Override
   public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
      ((NavigationWeekInfos)this.handler.fragment.weekInfos.get(this.position)).setStartTime(hourOfDay + ":" + minute);
      this.handler.fragment.weekAdapter.refresh(this.handler.fragment.weekInfos);
   }
}
