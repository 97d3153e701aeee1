/*
 * Binds missed-call records (CallInfor) to list rows. A tap on a row's phone icon goes to the
 * MissedCallDialListener given to the constructor. getView inflates one view per position on first
 * request and keeps it in viewCache, with a MissedCallViewHolder as its tag. It refills the texts
 * from the list on every call. setItems swaps the list and redraws. Each bind attaches a new
 * CallPhoneListener, which reads this adapter's listener field when the icon is tapped.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.base.vo.nh.CallInfor;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 未接来电适配器
 * 
 * 
 */
public class MissedCallAdapter extends BaseListAdapter {
	private MissedCallListener callback;
	
	/**
	 * Package-visible so CallPhoneListener can reach it when a phone icon is clicked.
	 */
	MissedCallDialListener listener;
	
	/**
	 * Maps a row position (boxed Integer) to the view inflated for it.
	 */
	HashMap viewCache=new HashMap();
	
	
	public MissedCallAdapter(List list, Context context,MissedCallDialListener listener) {
		super(list, context);
		this.listener=listener;
	}

	/**
	 * 得到原始数据
	 * 
	 * @param position
	 * @return
	 */
	public CallInfor getCallInfo(int position) {
		// The list must hold CallInfor objects; a position outside the list throws
		// IndexOutOfBoundsException.
		return (CallInfor) list.get(position);
	}

	/**
	 * 折叠当前已经展开的详细信息
	 */
	public void collapse() {
		if (expandedView != null) {
			arrowImage.setBackgroundResource(R.drawable.show_down);
			detailLayout.setVisibility(View.GONE);
			expandImage.setVisibility(View.GONE);
		}
	}

	public void setCallback(MissedCallListener callback) {
		this.callback = callback;
	}

	/**
	 * 当前展开的view
	 */
	private View expandedView;
	/**
	 * 展开的箭头
	 */
	private ImageView expandImage;
	private LinearLayout detailLayout;
	private ImageView arrowImage;

	@Override
	public void setItems(ArrayList datas) {
		// The given list replaces the current one by reference, and the notify makes the ListView
		// ask for rows again.
		this.list = datas;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return getCallInfo(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MissedCallViewHolder holder;
		// Views are cached by position instead of recycling convertView, so each position keeps
		// its own inflated view.
		if(viewCache.get(position)==null)
		{
			holder=new MissedCallViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_miss_call_layout1, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.username);
			holder.sourceView = (TextView) convertView
					.findViewById(R.id.source);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.seatView = (TextView) convertView.findViewById(R.id.seat);
			holder.phoneImage = (ImageView) convertView.findViewById(R.id.phone_image);
			viewCache.put(position, convertView);
			convertView.setTag(holder);
		}else{
			convertView=(View) viewCache.get(position);
			holder=(MissedCallViewHolder) convertView.getTag();
		}
		CallInfor item = (CallInfor) list.get(position);
		// The literal text "null" counts as missing, just like an empty value. Example:
		// CONTACT_NAME "null" shows the customer phone, with the city as the source line.
		if (!TextUtils.isEmpty(item.getCONTACT_NAME())
				&& !item.getCONTACT_NAME().equals("null")) {
			// 名字：联系人
			holder.nameView.setText(item.getCONTACT_NAME());
			// 来源：联系人公司或者是客户公司
			if (!TextUtils.isEmpty(item.getCUSTOMER_NAME())
					&& !item.getCUSTOMER_NAME().equals("null")) {
				holder.sourceView.setText(item.getCUSTOMER_NAME());
				holder.sourceView.setVisibility(View.VISIBLE);
			} else {
				holder.sourceView.setVisibility(View.GONE);
			}
		} else {
			holder.nameView.setText(item.getCUSTOMER_PHONE());
			// A city of "/" is also treated as missing, and the source line is hidden.
			if (!TextUtils.isEmpty(item.getCITYNAME()) && !item.getCITYNAME().equals("null")
					&& !item.getCITYNAME().equals("/")) {
				holder.sourceView.setText(item.getCITYNAME());
				holder.sourceView.setVisibility(View.VISIBLE);
			} else {
				holder.sourceView.setVisibility(View.GONE);
			}
		}
		// 座席
		if (!TextUtils.isEmpty(item.getUSERNAME())
				&& !item.getUSERNAME().equals("null")) {
			// The seat line is a string-resource prefix followed by USERNAME.
			holder.seatView.setText(context.getResources().getString(R.string.call_in_seat)+item.getUSERNAME());
		} else {
			holder.seatView.setText("");
		}
		// 时间转换
		if (!TextUtils.isEmpty(item.getNOANSWER_TIME())) {
			holder.timeView.setText(DateUtils2.formatRelativeDate(item.getNOANSWER_TIME()));
		} else {
			holder.timeView.setText("");
		}
		// 电话控件添加监听事件
		holder.phoneImage.setOnClickListener(new CallPhoneListener(this,item));
		return convertView;
	}
}
