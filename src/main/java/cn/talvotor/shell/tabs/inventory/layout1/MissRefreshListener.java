/*
 * Drives paging for the fragment's miss list. onStart does a full refresh, resetting paging and
 * the list controls, emptying both collections and loading page 1. onStop asks for the page after
 * missPage unless the last page has already been reached.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import cn.talvotor.base.views.ListStateCallback;

class MissRefreshListener implements ListStateCallback {
	final InventoryLayout1Fragment fragment;

	MissRefreshListener(InventoryLayout1Fragment inventoryLayout1Fragment) {
		fragment = inventoryLayout1Fragment;
	}

	@Override
	public void onStart() {
		fragment.missPage = 1;
		fragment.missLoadMore = false;

		fragment.missListView.setNoMoreData(false);
		fragment.missListView.setLoadMoreEnabled(true);
		fragment.missListView.setPullRefreshEnable(true);
		// Both collections are cleared before the reload, so page 1 is not appended after the old
		// rows.
		fragment.missList.clear();
		fragment.missItems.clear();
		fragment.missAdapter.notifyDataSetChanged();
		fragment.loadMissedCalls(1);

	}

	@Override
	public void onStop() {
		// missLoadMore is set to true once a requested page comes back with no data.
		if (!fragment.missLoadMore) {
			fragment.loadMissedCalls(fragment.missPage + 1);
		}
	}
}
