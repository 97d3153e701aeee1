package cn.talvotor.shell.tabs.order.layout1;

/**
 * Pops the edit page from the navigation stack
 */
class OrderEditPopRunnable implements Runnable {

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
	OrderEditPopRunnable(OrderLayout1EditFragment editFragment) {
		this.editFragment = editFragment;
	}

	@Override
	public void run() {
		// Pops through the owning fragment's navigationFragment, which must be set when this runs.
		this.editFragment.navigationFragment.pop();
	}
}
