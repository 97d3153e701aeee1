/*
 * Runnable that, when run, pops the delete fragment off the navigation stack held in its
 * navigationFragment field.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

class DeletePopRunnable implements Runnable {
	final SaleOpportunityLayout1DeleteFragment fragment;

	DeletePopRunnable(SaleOpportunityLayout1DeleteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}

}
