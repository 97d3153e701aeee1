/*
 * Opens the detail screen for a chosen order. It hands over the order id together with the
 * customer id and contact list held by the list fragment, then pushes the screen onto the
 * navigation stack.
 */
package cn.talvotor.shell.tabs.order.layout1;

import android.os.Bundle;

import java.io.Serializable;

class OrderDetailOpener implements OrderSelectListener {
	final OrderLayout1Fragment fragment;

	OrderDetailOpener(OrderLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	public void onOrderSelected(String orderId) {
		OrderLayout1DetailFragment detailFragment = new OrderLayout1DetailFragment();
		Bundle arguments = new Bundle();
		arguments.putString("order_id", orderId);
		arguments.putString("customer_id", fragment.customerId);
		arguments.putSerializable("linkmans",
				(Serializable) fragment.linkmans);
		detailFragment.setArguments(arguments);
		fragment.navigationFragment.pushNext(detailFragment, true);
	}
}
