/*
 * Binds a list of AppsPopupBean items to popup rows, each showing the item's name and a tick icon
 * when the item is checked. getView inflates one row per position the first time that position is
 * asked for and keeps it in viewCache, so later calls for that position rebind the same View
 * through its AppsPopupViewHolder tag. setList swaps the backing list and redraws, and the cached
 * rows are then refilled with the new items' data.
 */
package cn.talvotor.base.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppsPopupAdapter extends BaseListAdapter {
	/**
	 * Maps a position to the row View built for it; entries are only ever added, so each position
	 * keeps one row for the adapter's lifetime.
	 */
	@SuppressLint("UseSparseArrays") HashMap viewCache = new HashMap();

	public AppsPopupAdapter(List data, Context context) {
		super(data, context);
	}

	public AppsPopupBean getPopupBean(int position) {
		return (AppsPopupBean) list.get(position);
	}

	@Override
	public void setList(ArrayList data) {
		list = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return getPopupBean(paramInt);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		View view;

		AppsPopupViewHolder viewHolder;

		if (this.viewCache.get(position) == null) {
			viewHolder = new AppsPopupViewHolder(this);
			view = LayoutInflater.from(context)
					.inflate(R.layout.adapter_filter_label_layout15, null);
			viewHolder.label = ((TextView) view.findViewById(R.id.account_filter));
			viewHolder.selectIcon = ((ImageView) view.findViewById(R.id.select_view));
			view.setTag(viewHolder);
			this.viewCache.put(position, view);
		}
		else {
			view = (View) this.viewCache.get(position);
			viewHolder = (AppsPopupViewHolder) view.getTag();
		}

		// A blank name and the literal text "null" both show as an empty label.
		if (TextUtils.isEmpty(((AppsPopupBean) list.get(position)).getName()) || ((AppsPopupBean) list.get(position)).getName()
				.equals("null")) {
			viewHolder.label.setText("");
		}
		else {
			viewHolder.label.setText(((AppsPopupBean) list.get(position)).getName());
		}
		if (((AppsPopupBean) list.get(position)).isCheck()) {
			viewHolder.selectIcon.setImageResource(R.drawable.group_select);
		}
		else {
			viewHolder.selectIcon.setImageResource(0);
		}
		return view;
	}
}
