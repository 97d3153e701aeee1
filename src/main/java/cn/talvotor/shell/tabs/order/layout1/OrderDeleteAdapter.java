/*
 * Binds loaded orders to rows of the delete list. Each row shows the order's name, status, amount,
 * payment method and delivery date, plus a select mark set from the order's selected flag. Rows
 * are reused through a view holder kept in the view's tag, and setOrders swaps the backing list
 * and refreshes the view.
 */
package cn.talvotor.shell.tabs.order.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.OrderInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class OrderDeleteAdapter extends BaseListAdapter{

	public OrderDeleteAdapter(List list, Context context) {
		super(list, context);
	}

	/**
	 * Stores the given list reference itself, so later changes to that list appear at the next
	 * refresh.
	 */
	public void setOrders(List list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeleteViewHolder holder;
		// A new row is inflated only when no recycled view is offered; the holder is saved as the
		// tag so a reused row can be cast back.
		if (convertView == null) {
			holder = new DeleteViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_order_layout1, null);
			holder.selectImage = (ImageView) convertView
					.findViewById(R.id.select_image);
			holder.name = (TextView) convertView.findViewById(R.id.order_name);
			holder.status = (TextView) convertView
					.findViewById(R.id.order_status);
			holder.money = (TextView) convertView
					.findViewById(R.id.order_money);
			holder.payWay = (TextView) convertView
					.findViewById(R.id.order_apy_way);
			holder.shipDate = (TextView) convertView
					.findViewById(R.id.order_ship_date);
			holder.detailIcon = (ImageView) convertView
					.findViewById(R.id.order_detail_icon);
			convertView.setTag(holder);
		} else {
			holder = (DeleteViewHolder) convertView.getTag();
		}
		bindItem(holder, position);
		return convertView;
	}

	private void bindItem(DeleteViewHolder holder, int position) {
		holder.name.setText(((OrderInfos) list.get(position)).getOrderName());
		holder.status.setText(((OrderInfos) list.get(position)).getOrderStatusName());
		holder.money.setText(((OrderInfos) list.get(position)).getOrderAmount());
		holder.payWay.setText(((OrderInfos) list.get(position)).getPaymentMethodName());
		// The detail icon is hidden in this list, unlike in the edit list.
		holder.detailIcon.setVisibility(View.GONE);
		// A delivery date that is the literal text "null" shows blank.
		if(!"null".equals(((OrderInfos) list.get(position)).getDeliveryDate())){
			holder.shipDate.setText(((OrderInfos) list.get(position)).getDeliveryDate());
		}else{
			holder.shipDate.setText("");
		}
		holder.selectImage.setVisibility(View.VISIBLE);
		// The two drawables mark selected and unselected rows.
		if(((OrderInfos) list.get(position)).isSelect()){
			holder.selectImage.setImageResource(R.drawable.rmb_pwd);
		}else{
			holder.selectImage.setImageResource(R.drawable.unrmb_pwd);
		}
		
	}
}
