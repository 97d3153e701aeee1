/*
 * Paging callback for the sale list. onStart resets the fragment's pageIndex to 1 and reloads.
 * onStop advances pageIndex by one, for example from 2 to 3, and requests that page.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import cn.talvotor.base.views.ListStateCallback;

class SaleOpportunityRefreshListener implements ListStateCallback {
	final SaleOpportunityLayout1Fragment fragment;

	SaleOpportunityRefreshListener(final SaleOpportunityLayout1Fragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onStart() {
    	fragment.pageIndex = 1;
    	fragment.loadSaleOpportunities(fragment.pageIndex);
    }

	@Override
	public void onStop() {
		fragment.pageIndex = fragment.pageIndex+1;
		fragment.loadSaleOpportunities(fragment.pageIndex);
	}
}
