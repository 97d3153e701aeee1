/*
 * Feeds an expandable list, with departments as groups and their seats as children. groups is a
 * raw list whose items must be SeatGroup objects, each holding a seat list of Seat objects. Every
 * getter casts on read, so any other element type fails when the list is drawn. setGroups swaps in
 * a new list and asks the list to redraw. The constructor needs an Activity as its context,
 * because it takes the inflater from it.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.vo.nh.Seat;
import cn.talvotor.base.vo.nh.SeatGroup;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;

public class SeatGroupAdapter extends BaseExpandableListAdapter {

	/** 布局填充器 */
	private LayoutInflater inflater;

	/** 座席信息 */
	private ArrayList groups;

	public void setGroups(ArrayList groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

	public SeatGroupAdapter(Context context, ArrayList groups) {
		inflater = ((Activity) context).getLayoutInflater();
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((SeatGroup) groups.get(groupPosition)).getSeatList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {

		if (convertView == null) {
			// Rows are inflated once and then reused. No holder is kept, so each bind looks the
			// three text views up again.
			convertView = inflater.inflate(R.layout.adapter_seat_child_item, null);
		}

		TextView userName = (TextView) convertView.findViewById(R.id.username);
		userName.setText(((Seat) ((SeatGroup) groups.get(groupPosition)).getSeatList().get(childPosition)).getUSERNAME());

		TextView number = (TextView) convertView.findViewById(R.id.number);
		// Only a user code equal to the literal text null is shown blank; any other value is shown
		// as it is.
		if("null".equals(((Seat) ((SeatGroup) groups.get(groupPosition)).getSeatList().get(childPosition)).getUSERCODE())){
			number.setText("");
		}else{
			number.setText(((Seat) ((SeatGroup) groups.get(groupPosition)).getSeatList().get(childPosition)).getUSERCODE());
		}
		

		TextView phoneNumber = (TextView) convertView.findViewById(R.id.phone_number);
		phoneNumber.setText(((Seat) ((SeatGroup) groups.get(groupPosition)).getSeatList().get(childPosition)).getPHONE());

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((SeatGroup) groups.get(groupPosition)).getSeatList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_seat_group_item, null);
		}

		TextView username = (TextView) convertView.findViewById(R.id.seat_department);

		// The header shows the department name followed by its seat count; a department with three
		// seats shows its name then (3).
		username.setText(((SeatGroup) groups.get(groupPosition)).getDeptName() + "(" + ((SeatGroup) groups.get(groupPosition)).getSeatList().size()
				+ ")");
		ImageView expand = (ImageView) convertView.findViewById(R.id.seat_expand);
		// The arrow follows the expanded flag passed in by the list, and it is set on every bind,
		// so a recycled header never keeps the wrong arrow.
		if (isExpanded) {
			expand.setBackgroundResource(R.drawable.seat_up);
		} else {
			expand.setBackgroundResource(R.drawable.seat_up_expand);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
