/*
 * Opens the detail screen when a sale is chosen. It builds a detail fragment with the chosen sale
 * id and the list fragment's customer id, then pushes it onto that fragment's navigation stack.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.os.Bundle;

class SaleIdSelectListener implements OnSaleSelectedListener {
	final SaleOpportunityLayout1Fragment fragment;

	SaleIdSelectListener(final SaleOpportunityLayout1Fragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onSelect(String id) {
    	SaleOpportunityLayout1DetailFragment detailFragment = new SaleOpportunityLayout1DetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString("sale_id", id);
		bundle.putString("customer_id", fragment.customerId);
		detailFragment.setArguments(bundle);
		fragment.navigationFragment.pushNext(detailFragment, true);
    }
}
