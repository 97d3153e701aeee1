/*
 * List adapter for the week detail rows. getView inflates a row once and keeps its views in a
 * WeekViewHolder stored on the row's tag. bindView then fills in the day, the start and end times
 * and the selected icon. Taps on the select, start and end cells reach the action listener as a
 * position and an action name.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.NavigationWeekInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class WeekDetailAdapter extends BaseListAdapter {

   /**
    * Gets selectWeekDay, startTime and endTime actions. It stays null until setActionListener is
    * called, and a tap before then throws NullPointerException.
    */
   WeekDetailActionListener actionListener;


   public WeekDetailAdapter(List items, Context context) {
      super(items, context);
   }

   private void bindView(int position, WeekViewHolder holder) {
      holder.weekDay.setText(((NavigationWeekInfos)this.list.get(position)).getWeek());
      holder.startTime.setText(((NavigationWeekInfos)this.list.get(position)).getStartTime());
      holder.endTime.setText(((NavigationWeekInfos)this.list.get(position)).getEndTime());
      // New listeners are made on every bind so a recycled row reports its current position, not
      // the one it was created for.
      holder.selectLayout.setOnClickListener(new WeekSelectClickListener(this, position));
      holder.startTimeLayout.setOnClickListener(new StartTimeClickListener(this, position));
      holder.endTimeLayout.setOnClickListener(new EndTimeClickListener(this, position));
      // The icon is set on both branches so a recycled row never keeps the previous row's
      // selection image.
      if(((NavigationWeekInfos)this.list.get(position)).isSelect()) {
         holder.selectView.setImageResource(R.drawable.rmb_pwd);
      } else {
         holder.selectView.setImageResource(R.drawable.unrmb_pwd);
      }

   }

   public void setActionListener(WeekDetailActionListener listener) {
      this.actionListener = listener;
   }

   /**
    * Replaces the backing list and redraws. Callers that change the list in place still pass it
    * here to trigger the redraw.
    */
   public void refresh(List items) {
      this.list = items;
      this.notifyDataSetChanged();
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      WeekViewHolder holder;
      // convertView is null only for a new row; a recycled row already holds its WeekViewHolder in
      // the tag.
      if(convertView == null) {
         holder = new WeekViewHolder(this);
         // The row is inflated with a null parent, so layout parameters on the XML root are not
         // applied.
         convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_navigation_week_detail_layout1, (ViewGroup)null);
         holder.selectLayout = (LinearLayout)convertView.findViewById(R.id.select_layout);
         holder.selectView = (ImageView)convertView.findViewById(R.id.select_view);
         holder.weekDay = (TextView)convertView.findViewById(R.id.week_day);
         holder.startTimeLayout = (RelativeLayout)convertView.findViewById(R.id.week_start_time_layout);
         holder.startTime = (TextView)convertView.findViewById(R.id.week_start_time);
         holder.endTimeLayout = (RelativeLayout)convertView.findViewById(R.id.week_end_time_layout);
         holder.endTime = (TextView)convertView.findViewById(R.id.week_end_time);
         convertView.setTag(holder);
      } else {
         holder = (WeekViewHolder)convertView.getTag();
      }

      this.bindView(position, holder);
      return convertView;
   }
}
