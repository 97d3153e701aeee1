/*
 * Drives paging for the fragment's receive list. onStart resets paging, playback and the list
 * controls, empties both collections and loads page 1. onStop asks for the page after receivePage
 * unless the last page has already been reached.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import cn.talvotor.base.views.ListStateCallback;

class ReceiveRefreshListener implements ListStateCallback {
	final InventoryLayout1Fragment fragment;

	ReceiveRefreshListener(InventoryLayout1Fragment inventoryLayout1Fragment) {
		fragment = inventoryLayout1Fragment;
	}

	@Override
	public void onStart() {
		fragment.receiveLoadMore = false;
		fragment.receivePage = 1;

		fragment.receiveListView.setNoMoreData(false);
		fragment.receiveListView.setLoadMoreEnabled(true);
		fragment.receiveListView.setPullRefreshEnable(true);
		// Playback is reset while the adapter still holds the old rows, before they are cleared.
		fragment.receiveAdapter.resetPlayback();
		fragment.receiveItems.clear();
		fragment.receiveList.clear();
		fragment.receiveAdapter.notifyDataSetChanged();
		fragment.loadReceivedCalls(1);
	}

	@Override
	public void onStop() {
		// receiveLoadMore is set to true once a requested page comes back with no data. For
		// example, if receivePage is 2, this asks for page 3.
		if (!fragment.receiveLoadMore) {
			fragment.loadReceivedCalls(fragment.receivePage + 1);
		}
	}
}
