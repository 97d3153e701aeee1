/*
 * Acts on week row actions for the week detail fragment. selectWeekDay flips the row's select flag
 * and refreshes the list. startTime and endTime open a 24-hour time picker set to the row's stored
 * time, and the picker's listener writes the chosen time back. Any other action does nothing.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.app.TimePickerDialog;

import cn.talvotor.base.vo.nh.NavigationWeekInfos;

class WeekDetailActionHandler implements WeekDetailActionListener {

   final NavigationWeekDetailLayout1Fragment fragment;


   WeekDetailActionHandler(NavigationWeekDetailLayout1Fragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAction(int position, String action) {
      // Passed to each time picker as its 24-hour flag.
      boolean is24Hour = true;
      if(action.equals("selectWeekDay")) {
         boolean selected;
         // The if/else just negates the row's current select flag.
         if(((NavigationWeekInfos)this.fragment.weekInfos.get(position)).isSelect()) {
            selected = false;
         } else {
            selected = true;
         }

         ((NavigationWeekInfos)this.fragment.weekInfos.get(position)).setSelect(selected);
         this.fragment.weekAdapter.refresh(this.fragment.weekInfos);
      } else {
         int hour;
         int minute;
         // Times are stored as "H:m"
         if(action.equals("startTime")) {
            // Both parts must be integers. "8:30" opens the picker at 8 and 30; a value without a
            // colon throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
            // NumberFormatException.
            hour = Integer.valueOf(((NavigationWeekInfos)this.fragment.weekInfos.get(position)).getStartTime().split(":")[0]).intValue();
            minute = Integer.valueOf(((NavigationWeekInfos)this.fragment.weekInfos.get(position)).getStartTime().split(":")[1]).intValue();
            (new TimePickerDialog(this.fragment.getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, new StartTimeSetListener(this, position), hour, minute, is24Hour)).show();
         } else if(action.equals("endTime")) {
            hour = Integer.valueOf(((NavigationWeekInfos)this.fragment.weekInfos.get(position)).getEndTime().split(":")[0]).intValue();
            minute = Integer.valueOf(((NavigationWeekInfos)this.fragment.weekInfos.get(position)).getEndTime().split(":")[1]).intValue();
            (new TimePickerDialog(this.fragment.getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, new EndTimeSetListener(this, position), hour, minute, is24Hour)).show();
         }
      }

   }
}
