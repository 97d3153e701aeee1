/*
 * List adapter for operation entries: each row shows the entry's name and an icon chosen by
 * matching its id against fixed strings. getView inflates the row layout only when there is no
 * view to recycle and caches the icon and name views in an OperationViewHolder kept in the view's
 * tag. bindOperation then fills those views for the given position.
 */
package cn.talvotor.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class OperationAdapter extends BaseListAdapter {

	public OperationAdapter(List list, Context context) {
		super(list, context);
	}

	/**
	 * Fetches the item again for each test and compares its id exactly, case included, stopping at
	 * the first match. All delete ids share common_delete_icon, and add and add_label share
	 * add_data. An unlisted id leaves the icon unchanged, so a recycled row keeps its old icon: a
	 * row last bound to delete_order and rebound to an unlisted id still shows the delete icon. A
	 * null id throws NullPointerException.
	 */
	private void bindOperation(int position, OperationViewHolder holder) {
		holder.name.setText(((OperationInfos) list.get(position)).getName());
		// Each branch compares the whole id, so the order of the tests does not change which icon
		// is picked.
		if (((OperationInfos) list.get(position)).getId().equals("add_sale_opp")) {
			holder.icon.setImageResource(R.drawable.add_sale_opp);
		}else if (((OperationInfos) list.get(position)).getId().equals("delete_sale_opp")) {
			holder.icon.setImageResource(R.drawable.common_delete_icon);
		}else if (((OperationInfos) list.get(position)).getId().equals("edit_linkman")) {
			holder.icon.setImageResource(R.drawable.edit_linkman_info);
		}else if (((OperationInfos) list.get(position)).getId().equals("see_sale_opp")) {
			holder.icon.setImageResource(R.drawable.see_sale_opportunity);
		}else if (((OperationInfos) list.get(position)).getId().equals("see_after_service")) {
			holder.icon.setImageResource(R.drawable.see_after_service);
		}else if (((OperationInfos) list.get(position)).getId().equals("see_contract")) {
			holder.icon.setImageResource(R.drawable.see_contract);
		}else if (((OperationInfos) list.get(position)).getId().equals("see_order")) {
			holder.icon.setImageResource(R.drawable.see_order);
		}else if (((OperationInfos) list.get(position)).getId().equals("add_after_service")) {
			holder.icon.setImageResource(R.drawable.add_after_service);
		}else if (((OperationInfos) list.get(position)).getId().equals("delete_after_service")) {
			holder.icon.setImageResource(R.drawable.common_delete_icon);
		}else if (((OperationInfos) list.get(position)).getId().equals("add_contract")) {
			holder.icon.setImageResource(R.drawable.add_contract);
		}else if (((OperationInfos) list.get(position)).getId().equals("delete_contract")) {
			holder.icon.setImageResource(R.drawable.common_delete_icon);
		}else if (((OperationInfos) list.get(position)).getId().equals("add_order")) {
			holder.icon.setImageResource(R.drawable.add_order);
		}else if (((OperationInfos) list.get(position)).getId().equals("delete_order")) {
			holder.icon.setImageResource(R.drawable.common_delete_icon);
		}else if (((OperationInfos) list.get(position)).getId().equals("add")) {
			holder.icon.setImageResource(R.drawable.add_data);
		}else if (((OperationInfos) list.get(position)).getId().equals("delete")) {//删除
			holder.icon.setImageResource(R.drawable.common_delete_icon);
		}else if (((OperationInfos) list.get(position)).getId().equals("add_navigation")) {//添加导航
			holder.icon.setImageResource(R.drawable.add_navigation);
		}else if (((OperationInfos) list.get(position)).getId().equals("edit_navigation")) {//设置导航
			holder.icon.setImageResource(R.drawable.edit_navigation);
		}else if (((OperationInfos) list.get(position)).getId().equals("delete_navigation")) {//删除导航
			holder.icon.setImageResource(R.drawable.common_delete_icon);
		}else if (((OperationInfos) list.get(position)).getId().equals("add_seat")) {//添加座位
			holder.icon.setImageResource(R.drawable.add_seat);
		}else if (((OperationInfos) list.get(position)).getId().equals("seat_status")) {//座位状态
			holder.icon.setImageResource(R.drawable.see_seat_status);
		}else if (((OperationInfos) list.get(position)).getId().equals("add_ring")) {//添加铃音
			holder.icon.setImageResource(R.drawable.add_ring);
		}else if (((OperationInfos) list.get(position)).getId().equals("delete_ring")) {//删除铃音
			holder.icon.setImageResource(R.drawable.common_delete_icon);
		}else if (((OperationInfos) list.get(position)).getId().equals("add_label")) {//添加标签
			holder.icon.setImageResource(R.drawable.add_data);
		}else if (((OperationInfos) list.get(position)).getId().equals("delete_label")) {//删除标签
			holder.icon.setImageResource(R.drawable.common_delete_icon);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OperationViewHolder holder;
		// convertView is null when the list has no row to recycle. Only then is the layout
		// inflated and its children looked up, which saves repeating findViewById on every scroll.
		if (convertView == null) {
			holder = new OperationViewHolder(this);
			// With a null parent, the layout_ attributes of the row's root are not applied; the
			// list gives the row default layout params.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_apps_operation_view, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.operation_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.operation_name);
			convertView.setTag(holder);
		} else {
			// A recycled view always carries a holder, because every row this adapter creates gets
			// one above.
			holder = (OperationViewHolder) convertView.getTag();
		}
		bindOperation(position, holder);
		return convertView;
	}

}
