/*
 * Runnable that, when run, pops the detail fragment off the navigation stack held in its
 * navigationFragment field.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

class DetailPopRunnable implements Runnable {
	final SaleOpportunityLayout1DetailFragment fragment;

	DetailPopRunnable(SaleOpportunityLayout1DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}
}
