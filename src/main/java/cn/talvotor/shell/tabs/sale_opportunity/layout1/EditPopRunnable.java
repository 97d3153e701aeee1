/*
 * Runnable that, when run, pops the edit fragment off the navigation stack held in its
 * navigationFragment field.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

class EditPopRunnable implements Runnable {
	final SaleOpportunityLayout1EditFragment fragment;

	EditPopRunnable(SaleOpportunityLayout1EditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}
}
