/*
 * Records the payment method chosen in the create screen's picker. It marks that option as
 * checked, stores its id as the payment method and shows its name, shortened when long.
 */
package cn.talvotor.shell.tabs.order.layout1;

import cn.talvotor.base.views.SeatSelectListener;

class PaymentMethodSelectListener implements SeatSelectListener {
	final OrderLayout1CreateFragment fragment;

	PaymentMethodSelectListener(OrderLayout1CreateFragment fragment) {
		this.fragment = fragment;
	}

	public void onSeatSelected(int itemIndex) {
		// All options are unchecked first, so exactly one stays checked. itemIndex must be a valid index.
		for (int j = 0; j < fragment.payWayOptions.size(); j++) {
			fragment.payWayOptions.get(j).setCheck(false);
		}
		fragment.payWayOptions.get(itemIndex).setCheck(true);
		fragment.paymentMethod = fragment.payWayOptions.get(itemIndex).getId();

		// For example, an 8-character name shows its first 6 characters followed by "...".
		if (fragment.payWayOptions.get(itemIndex).getName().length() > 6) {
			fragment.payWayView.setText(fragment.payWayOptions.get(itemIndex)
					.getName().substring(0, 6) + "...");
		} else {
			fragment.payWayView.setText(fragment.payWayOptions.get(itemIndex)
					.getName());
		}
	}
}
