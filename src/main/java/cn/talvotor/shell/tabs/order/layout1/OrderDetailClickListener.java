/*
 * Opens an order from its row's detail icon by passing the order id at the bound position to the
 * adapter's listener, read at click time.
 */
package cn.talvotor.shell.tabs.order.layout1;

import android.view.View;

import cn.talvotor.base.vo.nh.OrderInfos;

class OrderDetailClickListener implements View.OnClickListener {
	final OrderEditAdapter adapter;
	private final int position;

	OrderDetailClickListener(OrderEditAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		adapter.listener.onOrderSelected(((OrderInfos) adapter.list
				.get(position)).getOrderId());
	}
}
