/*
 * Shows a list of RingInfos rows. Each row holds a name cut to eight characters, a start and end
 * time, and a range text chosen by timeType: "3" turns comma-separated day numbers into sorted
 * weekday names, and "2" shows the range as stored. Recycled rows keep their views in a
 * Layout1ViewHolder attached as the row's tag. Each bind gives the row's info_image a
 * RingInfoClickListener carrying that row's position and this adapter, and setData swaps the
 * backing list and redraws the list.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.RingInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class RingInfoAdapter extends BaseListAdapter {
	RingInfoSelectListener itemListener;

	public RingInfoAdapter(List list, Context context) {
		super(list, context);
	}

	public void setItemListener(RingInfoSelectListener listener) {
		itemListener = listener;
	}


	 /**
	  * Replaces the list reference rather than copying it, then asks the list view to redraw.
	  */
	 public void setData(List data) {
		 list = data;
		 notifyDataSetChanged();
	 }

	// bubble sort of day numbers in ascending numeric order
	public String[] sortDays(String[] strings){
		// Sorts in place and returns the same array. Each outer pass moves the largest remaining
		// value to the end, so {"3","1","2"} becomes {"1","2","3"}. An entry that is not a number
		// makes Integer.valueOf throw NumberFormatException.
		for (int x = 0; x < strings.length - 1; x++)

		{
			for (int y = 0; y < strings.length - 1 - x; y++) {

				if (Integer.valueOf(strings[y]) > Integer.valueOf(strings[y + 1]))
				{
					String temp = strings[y];
					strings[y] = strings[y + 1];
					strings[y + 1] = temp;
				}

			}
		}
		return strings;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Layout1ViewHolder       viewHolder;
		// A new row is inflated only when there is no view to recycle. Otherwise the holder saved
		// in the tag is reused, so findViewById runs once per row view.
		if (convertView == null) {
			viewHolder = new Layout1ViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ring_layout1, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.ring_name);
			viewHolder.typeView = (TextView) convertView.findViewById(R.id.time_type);
			viewHolder.startView = (TextView) convertView.findViewById(R.id.start_time);
			viewHolder.endView = (TextView) convertView.findViewById(R.id.end_time);
			viewHolder.rangeView = (TextView) convertView.findViewById(R.id.time_range);
			viewHolder.selectView = (ImageView) convertView.findViewById(R.id.info_image);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Layout1ViewHolder) convertView.getTag();
		}

		bindItem(position, viewHolder);
		return convertView;
	}
	
	private void bindItem(int position, Layout1ViewHolder holder) {
		// Compares against the literal text "null", which is shown as an empty name.
		if (!"null".equals((((RingInfos)list.get(position))).getRingName())) {
			// Names longer than eight characters are cut to their first eight and get "..." added,
			// so a ten-character name shows eight characters then "...".
			if (((RingInfos)list.get(position)).getRingName().length() > 8) {

				holder.nameView.setText(((RingInfos)list.get(position)).getRingName().subSequence(0, 8) + "...");
			}
			else
			{
				holder.nameView.setText(((RingInfos)list.get(position)).getRingName());
			}
		}
		else
		{
			holder.nameView.setText("");
		}
		holder.startView.setText(((RingInfos)list.get(position)).getStartTime());
		holder.endView.setText(((RingInfos)list.get(position)).getEndTime());
		if (((RingInfos)list.get(position)).getTimeType().equals("3")){
			// For timeType "3", the range "5,1,3" is sorted to 1,3,5 before it is mapped, so days
			// always read in week order.
			String[] days = sortDays(((RingInfos) list.get(position)).getTimeRange().split(","));
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < days.length; i++){
				// Day numbers 1 to 7 map to Monday through Sunday. Any other value adds no name
				// but can still be followed by a separator.
				if (days[i].equals("1"))
					sb.append("周一");
				else if (days[i].equals("2"))
					sb.append("周二");
				else if (days[i].equals("3"))
					sb.append("周三");
				else if (days[i].equals("4"))
					sb.append("周四");
				else if (days[i].equals("5"))
					sb.append("周五");
				else if (days[i].equals("6"))
					sb.append("周六");
				else if (days[i].equals("7"))
					sb.append("周日");
				// A separator goes after every day except the last, so 1,3,5 reads as three names
				// joined by two marks.
				if (i != days.length -1)
					sb.append("、");

			}
			holder.rangeView.setText(sb.toString().trim());
			holder.typeView.setText("星期时间");
		}
		else if (((RingInfos)list.get(position)).getTimeType().equals("2")){
			// Holiday ranges are shown exactly as stored.
			holder.rangeView.setText(((RingInfos)list.get(position)).getTimeRange());
			holder.typeView.setText("节假日");
		}
		holder.selectView.setVisibility(View.VISIBLE);

		// A new listener is made on each bind so that it carries the position this recycled row
		// currently shows.
		holder.selectView.setOnClickListener(new RingInfoClickListener(this,position));

	}
}
