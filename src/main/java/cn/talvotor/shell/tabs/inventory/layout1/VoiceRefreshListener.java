/*
 * Drives paging for the fragment's voice list. onStart resets paging, the player and the list
 * controls, empties both collections and loads page 1. onStop asks for the page after voicePage
 * unless the last page has already been reached.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.util.Log;

import cn.talvotor.base.views.ListStateCallback;

class VoiceRefreshListener implements ListStateCallback {
	final InventoryLayout1Fragment fragment;

	VoiceRefreshListener(InventoryLayout1Fragment inventoryLayout1Fragment) {
		fragment = inventoryLayout1Fragment;
	}

	@Override
	public void onStart() {
		fragment.voiceLoadMore = false;
		fragment.voiceListView.setNoMoreData(false);
		fragment.voiceListView.setLoadMoreEnabled(true);
		fragment.voiceListView.setPullRefreshEnable(true);
		fragment.voicePage = 1;
		// The player is reset before the list data is cleared.
		fragment.voiceAdapter.resetPlayer();
		fragment.voiceList.clear();
		fragment.voiceAdapter.notifyDataSetChanged();
		fragment.voiceItems.clear();
		fragment.loadVoiceBoxes(1);
	}

	@Override
	public void onStop() {
		if (!fragment.voiceLoadMore) {
			Log.i("gdc", "mVoiceBoxCurrentpage" + fragment.voicePage);
			// For example, with voicePage at 3 this asks for page 4. VoiceListCallback raises
			// voicePage only if that page returns rows.
			fragment.loadVoiceBoxes(fragment.voicePage + 1);
		}
	}
}
