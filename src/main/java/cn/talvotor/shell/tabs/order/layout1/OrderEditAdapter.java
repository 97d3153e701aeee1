/*
 * Binds loaded orders to rows of the order list, showing name, status, amount, payment method and
 * delivery date, and wires each row's detail icon to the selection listener. Rows are reused
 * through a view holder kept in the view's tag; setOrders swaps the backing list and refreshes.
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

public class OrderEditAdapter extends BaseListAdapter{

	/**
	 * Set through setListener; a detail tap reads it at click time, so it must be set before any
	 * row's icon is tapped.
	 */
	OrderSelectListener listener;

	public OrderEditAdapter(List list, Context context) {
		super(list, context);
	}

	public void setListener(OrderSelectListener listener) {
		this.listener = listener;
	}

	public void setOrders(List list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EditViewHolder holder;
		if (convertView == null) {
			holder = new EditViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_order_layout1, null);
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
			holder = (EditViewHolder) convertView.getTag();
		}
		bindItem(holder, position);
		return convertView;
	}

	private void bindItem(EditViewHolder holder, int position) {
		// Names longer than 6 characters are cut to 6 plus an ellipsis; for example, a 9-character
		// name shows its first 6 characters followed by "...".
		if(((OrderInfos) list.get(position)).getOrderName().length() > 6){
			holder.name.setText(((OrderInfos) list.get(position)).getOrderName().subSequence(0, 6) + "...");
		}else{
			holder.name.setText(((OrderInfos) list.get(position)).getOrderName());
		}
		holder.status.setText(((OrderInfos) list.get(position)).getOrderStatusName());
		holder.money.setText(((OrderInfos) list.get(position)).getOrderAmount());
		holder.payWay.setText(((OrderInfos) list.get(position)).getPaymentMethodName());
		if(!"null".equals(((OrderInfos) list.get(position)).getDeliveryDate())){
			holder.shipDate.setText(((OrderInfos) list.get(position)).getDeliveryDate());
		}else{
			holder.shipDate.setText("");
		}
		// A new listener is attached on each bind, so a reused row opens the order now at its
		// position.
		holder.detailIcon
				.setOnClickListener(new OrderDetailClickListener(this,position));
	}
}
