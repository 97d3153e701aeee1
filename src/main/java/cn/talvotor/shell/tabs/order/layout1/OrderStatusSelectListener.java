/*
 * Records the order status chosen in the create screen's picker. It marks that option as the
 * checked one, stores its id as the order status and shows its name, cut to 6 characters plus an
 * ellipsis when longer.
 */
package cn.talvotor.shell.tabs.order.layout1;

import cn.talvotor.base.views.SeatSelectListener;

class OrderStatusSelectListener implements SeatSelectListener {
	final OrderLayout1CreateFragment fragment;

	OrderStatusSelectListener(OrderLayout1CreateFragment fragment) {
		this.fragment = fragment;
	}

	public void onSeatSelected(int itemIndex) {
		// All options are unchecked first, so exactly one stays checked. itemIndex must be a valid index.
		for (int j = 0; j < fragment.statusOptions.size(); j++) {
			fragment.statusOptions.get(j).setCheck(false);
		}
		fragment.statusOptions.get(itemIndex).setCheck(true);
		fragment.orderStatus = fragment.statusOptions.get(itemIndex).getId();

		if (fragment.statusOptions.get(itemIndex).getName().length() > 6) {
			fragment.statusView.setText(fragment.statusOptions.get(itemIndex)
					.getName().subSequence(0, 6) + "...");
		} else {
			fragment.statusView.setText(fragment.statusOptions.get(itemIndex)
					.getName());
		}
	}
}
