/*
 * Applies a filter broadcast to one of the fragment's four call lists, picked by the intent
 * action: receive, miss, outcall or voice. For that list it restarts paging at page 1 and clears
 * the end-of-data flag. It stores the beginTime, endTime, areaId, areaName and agentId extras as
 * that list's filter, then empties both the accumulated items and the displayed list. Last, it
 * sets the fragment's refreshing flag. No request is issued here, and any other action is ignored.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FilterActionReceiver extends BroadcastReceiver {
	final InventoryLayout1Fragment fragment;

	FilterActionReceiver(InventoryLayout1Fragment inventoryLayout1Fragment) {
		fragment = inventoryLayout1Fragment;
	}

	@Override
	public void onReceive(Context paramAnonymousContext,
			Intent paramAnonymousIntent) {
		if (paramAnonymousIntent.getAction().equals("receive")) {
			fragment.receivePage = 1;
			fragment.receiveLoadMore = false;
			// getStringExtra returns null for an absent key, so a missing extra clears that part
			// of the filter instead of keeping the old value.
			fragment.receiveBeginTime = paramAnonymousIntent
					.getStringExtra("beginTime");
			fragment.receiveEndTime = paramAnonymousIntent
					.getStringExtra("endTime");
			fragment.receiveAreaId = paramAnonymousIntent
					.getStringExtra("areaId");
			fragment.receiveAreaName = paramAnonymousIntent
					.getStringExtra("areaName");
			fragment.receiveAgentId = paramAnonymousIntent
					.getStringExtra("agentId");
			// Passing false re-arms load-more in case the previous filter had already reached its
			// last page.
			fragment.receiveListView.setNoMoreData(false);
			// Both the running total and the adapter's copy are emptied before the notify, so the
			// list redraws empty rather than showing rows from the old filter.
			fragment.receiveItems.clear();
			fragment.receiveList.clear();
			fragment.receiveAdapter.notifyDataSetChanged();
			// The refreshing flag is raised only after the list state has been fully reset.
			fragment.refreshing = true;

		} else if (paramAnonymousIntent.getAction().equals("miss")) {
			// This branch applies the same reset to the miss list and its own miss-prefixed filter
			// fields.
			fragment.missPage = 1;
			fragment.missLoadMore = false;
			fragment.missBeginTime = paramAnonymousIntent
					.getStringExtra("beginTime");
			fragment.missEndTime = paramAnonymousIntent
					.getStringExtra("endTime");
			fragment.missAreaId = paramAnonymousIntent
					.getStringExtra("areaId");
			fragment.missAreaName = paramAnonymousIntent
					.getStringExtra("areaName");
			fragment.missAgentId = paramAnonymousIntent
					.getStringExtra("agentId");
			fragment.missListView.setNoMoreData(false);
			fragment.missItems.clear();
			fragment.missList.clear();
			fragment.missAdapter.notifyDataSetChanged();

			fragment.refreshing = true;
		} else {
			if (paramAnonymousIntent.getAction().equals("outcall")) {
				fragment.callOutPage = 1;
				fragment.callOutLoadMore = false;
				fragment.callOutBeginTime = paramAnonymousIntent
						.getStringExtra("beginTime");
				fragment.callOutEndTime = paramAnonymousIntent
						.getStringExtra("endTime");
				fragment.callOutAreaId = paramAnonymousIntent
						.getStringExtra("areaId");
				fragment.callOutAreaName = paramAnonymousIntent
						.getStringExtra("areaName");
				fragment.callOutAgentId = paramAnonymousIntent
						.getStringExtra("agentId");
				fragment.callOutListView.setNoMoreData(false);
				fragment.callOutItems.clear();
				fragment.callOutList.clear();
				fragment.callOutAdapter.notifyDataSetChanged();
				fragment.refreshing = true;
			} else {
				if (paramAnonymousIntent.getAction().equals("voice")) {
					fragment.voicePage = 1;
					fragment.voiceLoadMore = false;
					fragment.voiceBeginTime = paramAnonymousIntent
							.getStringExtra("beginTime");
					fragment.voiceEndTime = paramAnonymousIntent
							.getStringExtra("endTime");
					fragment.voiceAreaId = paramAnonymousIntent
							.getStringExtra("areaId");
					fragment.voiceAreaName = paramAnonymousIntent
							.getStringExtra("areaName");
					fragment.voiceAgentId = paramAnonymousIntent
							.getStringExtra("agentId");
					fragment.voiceListView.setNoMoreData(false);
					fragment.voiceItems.clear();
					fragment.voiceList.clear();
					fragment.voiceAdapter.notifyDataSetChanged();
					fragment.refreshing = true;
				}
			}
		}
	}
}
