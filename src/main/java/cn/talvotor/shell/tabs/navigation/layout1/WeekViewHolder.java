/*
 * Holds one week row's views. WeekDetailAdapter.getView fills it after inflating a row and reuses
 * it through the row view's tag.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class WeekViewHolder {

   LinearLayout selectLayout;
   ImageView selectView;
   TextView weekDay;
   RelativeLayout startTimeLayout;
   TextView startTime;
   RelativeLayout endTimeLayout;
   TextView endTime;
   final WeekDetailAdapter adapter;


   WeekViewHolder(WeekDetailAdapter adapter) {
      this.adapter = adapter;
   }
}
