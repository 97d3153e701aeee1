/*
 * Drives paging for the fragment's outcall list. onStart resets paging and the list controls,
 * empties both collections and loads page 1. onStop asks for the page after callOutPage unless the
 * last page has already been reached.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.util.Log;

import cn.talvotor.base.views.ListStateCallback;

class OutcallRefreshListener implements ListStateCallback {
	final InventoryLayout1Fragment fragment;

	OutcallRefreshListener(InventoryLayout1Fragment inventoryLayout1Fragment) {
		fragment = inventoryLayout1Fragment;
	}

	@Override
	public void onStart() {
		fragment.callOutLoadMore = false;
		fragment.callOutListView.setNoMoreData(false);
		fragment.callOutListView.setLoadMoreEnabled(true);
		fragment.callOutListView.setPullRefreshEnable(true);
		fragment.callOutPage = 1;
		fragment.callOutList.clear();
		// Notifying before callOutItems is cleared is enough here, because the adapter shows
		// callOutList, which is already empty.
		fragment.callOutAdapter.notifyDataSetChanged();
		fragment.callOutItems.clear();
		fragment.loadVoipCallRecords(1);

	}

	@Override
	public void onStop() {
		if (!fragment.callOutLoadMore) {
			Log.i("gdc", "mOutBoundCurrentpage" + fragment.callOutPage);
			// For example, with callOutPage at 3 this asks for page 4. OutcallListCallback raises
			// callOutPage only if that page returns rows.
			fragment.loadVoipCallRecords(fragment.callOutPage + 1);
		}
	}
}
