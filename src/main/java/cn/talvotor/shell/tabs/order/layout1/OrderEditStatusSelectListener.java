/*
 * Applies a pick in the order status chooser. It clears every option's check flag, checks the
 * chosen one, stores its id in orderStatusId and shows its name in statusText.
 */
package cn.talvotor.shell.tabs.order.layout1;

import cn.talvotor.base.views.SeatSelectListener;

class OrderEditStatusSelectListener implements SeatSelectListener {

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
	OrderEditStatusSelectListener(OrderLayout1EditFragment editFragment) {
		this.editFragment = editFragment;
	}

	@Override
	public void onSeatSelected(int seat) {
		// Resetting all flags first leaves the selected seat as the only checked status.
		for (int i = 0; i < editFragment.statusOptions.size(); i++) {
			editFragment.statusOptions.get(i).setCheck(false);
		}
		editFragment.statusOptions.get(seat).setCheck(true);
		editFragment.orderStatusId = editFragment.statusOptions.get(seat).getId();
		// Names over six characters are shortened to six plus "...", so a seven-character name
		// loses its last character.
		if (editFragment.statusOptions.get(seat).getName().length() > 6) {
			editFragment.statusText.setText(editFragment.statusOptions.get(seat).getName()
					.substring(0, 6)
					+ "...");
		} else {
			editFragment.statusText.setText(editFragment.statusOptions.get(seat).getName());
		}
	}
}
