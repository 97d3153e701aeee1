/*
 * Binds outgoing-call records (CallInfor) to list rows. A tap on a row's phone icon sends the
 * called number to the OutCallDialListener given at construction. Unlike the other adapters here,
 * it recycles convertView, and an OutCallViewHolder stored as the tag holds the row's views.
 * getView picks one of two layouts for each record: number only, or name/company with the number
 * beneath. It then attaches a new OutCallPhoneListener for that record.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.base.vo.nh.CallInfor;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 外呼记录适配器
 * 
 * 
 */
@SuppressLint("UseSparseArrays")
public class OutCallAdapter extends BaseListAdapter {
	/**
	 * Package-visible so OutCallPhoneListener can call dial on it.
	 */
	OutCallDialListener callback;

	

	public OutCallAdapter(List list, Context context, OutCallDialListener callback) {
		super(list, context);
		this.callback = callback;
	}

	/**
	 * 得到原始数据
	 * 
	 * @param position
	 * @return
	 */
	public CallInfor getCallInfo(int position) {
		// The list must hold CallInfor objects; a position outside it throws
		// IndexOutOfBoundsException.
		return (CallInfor) list.get(position);
	}

	public void reset() {

	}

	@Override
	public void setItems(ArrayList datas) {
		// The given list replaces the current one by reference, and the notify asks the ListView
		// to rebind its rows.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		OutCallViewHolder holder;
		// A recycled row keeps its holder in the tag, so the view lookups happen only when a row
		// is first inflated.
		if (convertView == null) {
			holder=new OutCallViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_out_call_layout1, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.companyView = (TextView) convertView.findViewById(R.id.company);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.phoneView = (TextView) convertView.findViewById(R.id.phone);
			holder.phoneImage = (ImageView) convertView.findViewById(R.id.phone_image);
			convertView.setTag(holder);
		} else {
			holder=(OutCallViewHolder) convertView.getTag();
		}
		final CallInfor tmpitem = (CallInfor) list.get(position);
		// The four terms cover every pairing of empty and literal "null" for contact and customer
		// name. Example: CONTACT_NAME "null" with an empty CUSTOMER_NAME matches the third term,
		// and the called number takes the name slot.
		if (TextUtils.isEmpty(tmpitem.getCONTACT_NAME())
				&& TextUtils.isEmpty(tmpitem.getCUSTOMER_NAME())
				|| (TextUtils.isEmpty(tmpitem.getCONTACT_NAME()) && "null"
						.equals(tmpitem.getCUSTOMER_NAME()))
				|| (TextUtils.isEmpty(tmpitem.getCUSTOMER_NAME()) && "null"
						.equals(tmpitem.getCONTACT_NAME()))
				|| ("null".equals(tmpitem.getCONTACT_NAME()) && "null"
						.equals(tmpitem.getCUSTOMER_NAME()))) {
			// Visibility is set explicitly because a recycled row may come from the other branch,
			// which can hide the name view.
			holder.nameView.setVisibility(View.VISIBLE);
			holder.nameView.setText(tmpitem.getCALLED());
			holder.phoneView.setVisibility(View.GONE);
			holder.companyView.setVisibility(View.GONE);
			// 时间转换
			if (TextUtils.isEmpty(tmpitem.getSTART_TIME())
					|| "null".equals(tmpitem.getSTART_TIME())) {
				holder.timeView.setVisibility(View.GONE);
			} else {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(DateUtils2.formatRelativeDate(tmpitem
						.getSTART_TIME()));
			}
		} else {
			// At least one of the two names is present here, so each view is shown or hidden on
			// its own.
			if (TextUtils.isEmpty(tmpitem.getCONTACT_NAME())
					|| "null".equals(tmpitem.getCONTACT_NAME())) {
				// 名字：联系人
				holder.nameView.setVisibility(View.GONE);
			} else {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(tmpitem.getCONTACT_NAME());
			}
			// 来源：联系人公司或者是客户公司
			if (TextUtils.isEmpty(tmpitem.getCUSTOMER_NAME())
					|| "null".equals(tmpitem.getCUSTOMER_NAME())) {
				holder.companyView.setVisibility(View.GONE);
			} else {
				holder.companyView.setVisibility(View.VISIBLE);
				holder.companyView.setText(tmpitem.getCUSTOMER_NAME());
			}
			// 时间转换
			if (TextUtils.isEmpty(tmpitem.getSTART_TIME())
					|| "null".equals(tmpitem.getSTART_TIME())) {
				holder.timeView.setVisibility(View.GONE);
			} else {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(DateUtils2.formatRelativeDate(tmpitem
						.getSTART_TIME()));
			}
			// In this branch the called number moves to its own phone view, below the name and
			// company.
			holder.phoneView.setVisibility(View.VISIBLE);
			holder.phoneView.setText(tmpitem.getCALLED());
		}
		// 电话控件添加监听事件
		holder.phoneImage.setOnClickListener(new OutCallPhoneListener(this,tmpitem));
		return convertView;
	}

}
