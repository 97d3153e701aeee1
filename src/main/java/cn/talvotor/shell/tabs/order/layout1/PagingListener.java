/*
 * onStart resets the page index to 1 and loads that page; onStop advances the index by one and
 * loads the next page.
 */
package cn.talvotor.shell.tabs.order.layout1;

import cn.talvotor.base.views.ListStateCallback;

class PagingListener implements ListStateCallback {
	final OrderLayout1Fragment fragment;

	PagingListener(OrderLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	public void onStart() {
		fragment.pageIndex = 1;
		fragment.loadOrders(fragment.pageIndex);
	}

	public void onStop() {
		fragment.pageIndex++;
		fragment.loadOrders(fragment.pageIndex);
	}
}
