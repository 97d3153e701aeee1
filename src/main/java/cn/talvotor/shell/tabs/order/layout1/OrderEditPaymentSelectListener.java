/*
 * Applies a pick in the payment method chooser. It clears every option's check flag, checks the
 * chosen one, stores its id in paymentMethodId and shows its name in payWayText.
 */
package cn.talvotor.shell.tabs.order.layout1;

import cn.talvotor.base.views.SeatSelectListener;

class OrderEditPaymentSelectListener implements SeatSelectListener {

	/**
	 * Current Object
	 */
	final OrderLayout1EditFragment editFragment;

	/**
	 * Initialization Constructor
	 * 
	 * @param editFragment
	 *            Owning fragment
	 */
	OrderEditPaymentSelectListener(OrderLayout1EditFragment editFragment) {
		this.editFragment = editFragment;
	}

	@Override
	public void onSeatSelected(int seat) {
		// Unchecking everything first leaves exactly one option checked after the next line.
		for (int i = 0; i < editFragment.payWayOptions.size(); i++) {
			editFragment.payWayOptions.get(i).setCheck(false);
		}
		editFragment.payWayOptions.get(seat).setCheck(true);
		editFragment.paymentMethodId = editFragment.payWayOptions.get(seat).getId();
		// Names longer than six characters are cut down, so an eight-character name shows its
		// first six characters followed by "...".
		if (editFragment.payWayOptions.get(seat).getName().length() > 6) {
			editFragment.payWayText.setText(editFragment.payWayOptions.get(seat).getName()
					.substring(0, 6)
					+ "...");
		} else {
			editFragment.payWayText.setText(editFragment.payWayOptions.get(seat).getName());
		}
	}
}
