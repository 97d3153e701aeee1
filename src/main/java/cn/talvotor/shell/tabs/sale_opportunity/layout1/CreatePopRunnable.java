/*
 * Runnable that, when run, pops the create fragment off the navigation stack held in its
 * navigationFragment field.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

class CreatePopRunnable implements Runnable {
	final SaleOpportunityLayout1CreateFragment fragment;

	CreatePopRunnable(SaleOpportunityLayout1CreateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}
}
