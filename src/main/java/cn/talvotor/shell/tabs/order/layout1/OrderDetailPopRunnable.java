package cn.talvotor.shell.tabs.order.layout1;

/**
 * Pops the detail page from the navigation stack
 */
class OrderDetailPopRunnable implements Runnable {

	/**
	 * Current Object
	 */
	final OrderLayout1DetailFragment detailFragment;

	/**
	 * Initialization Constructor
	 * 
	 * @param detailFragment
	 *            Owning fragment
	 */
	OrderDetailPopRunnable(OrderLayout1DetailFragment detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public void run() {
		// Pops through the owning fragment's navigationFragment, which must be set when this runs.
		this.detailFragment.navigationFragment.pop();
	}
}
