/*
 * Handles the server reply for one page of the fragment's receive list (receiveItems, receiveList
 * and receiveListView), using the page index the request asked for. On success it turns each data
 * entry into a CallInfor and appends it to receiveItems. It then rebuilds the adapter's
 * receiveList from that full total. An empty page marks the list as exhausted. Both success and
 * error end by choosing between the list and the empty view based on receiveItems, and an expired
 * session reloads the same page through loadReceivedCalls.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.text.TextUtils;
import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.CallInfor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MissListCallback implements AppsHttpDelegate {
	final InventoryLayout1Fragment fragment;
	/**
	 * This is the page requested. A value of 1 means a fresh load, and any higher value comes from
	 * load-more.
	 */
	private final int pageIndex;

	MissListCallback(InventoryLayout1Fragment inventoryLayout1Fragment,
			int pageIndex) {
		fragment = inventoryLayout1Fragment;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onError(AppsHttpRequest request, String action) {

		fragment.receiveListView.stopRefresh();
		fragment.receiveListView.stopLoadMore();
		fragment.onCancelLoadingDialog();
		// Rows already loaded stay visible when a request fails. Only an empty list falls back to
		// the no-connection view.
		if (fragment.receiveItems.size() > 0) {
			fragment.receiveEmptyView.setVisibility(View.GONE);
			fragment.receiveListView.setVisibility(View.VISIBLE);
		} else {
			fragment.receiveListView.setVisibility(View.GONE);
			fragment.receiveEmptyView.setVisibility(View.VISIBLE);
			fragment.receiveEmptyView.showNoConnect();
		}
	}

	@Override
	public void onSuccess(AppsHttpRequest request, String action,
			String response) {
		fragment.onCancelLoadingDialog();

		fragment.receiveListView.stopRefresh();
		fragment.receiveListView.stopLoadMore();
		if (!TextUtils.isEmpty(response)) {
			// A response that is not valid JSON leaves this null, which skips straight to the
			// visibility update at the end.
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				if (jsonObject != null
						&& jsonObject.getString("status").equals("1")) {
					JSONObject resultMapObject = jsonObject
							.getJSONObject("resultMap");
					if (resultMapObject != null) {

						JSONArray dataJSONArray = resultMapObject
								.getJSONArray("data");
						if ((dataJSONArray != null)
								&& (dataJSONArray.length() > 0)) {
							// receivePage only advances for load-more pages that return rows,
							// because a refresh has already set it to 1. For example, with
							// receivePage at 1, a request for page 2 that returns rows moves it to
							// 2, and the next load-more asks for page 3.
							if (pageIndex != 1) {
								++fragment.receivePage;
							}
							ArrayList<CallInfor> callInfoListForMiss = new ArrayList<CallInfor>();
							// If any entry throws a JSONException, the whole page is dropped,
							// because the items are only added after the loop completes.
							for (int i = 0; i < dataJSONArray.length(); i++) {
								CallInfor callInfor = CallInfor
										.createFromJSON(dataJSONArray
												.getJSONObject(i));
								callInfoListForMiss.add(callInfor);
							}
							if (callInfoListForMiss.size() > 0) {
								fragment.receiveItems
										.addAll(callInfoListForMiss);

								// receiveItems is the running total and receiveList is the copy
								// handed to the adapter. The copy is rebuilt in full for every
								// page rather than appended to.
								fragment.receiveList.clear();
								fragment.receiveAdapter.notifyDataSetChanged();

								fragment.receiveList
										.addAll(fragment.receiveItems);

								fragment.receiveAdapter
										.setData(fragment.receiveList);
							}
						} else {
							// An empty data array means the list has gone past the last page.
							// Setting this flag stops the refresh listener's onStop from
							// requesting further pages.
							fragment.receiveLoadMore = true;

							fragment.receiveListView
									.setNoMoreData(fragment.receiveLoadMore);
						}

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (fragment.receiveItems.size() > 0) {
			fragment.receiveEmptyView.setVisibility(View.GONE);
			fragment.receiveListView.setVisibility(View.VISIBLE);
		} else {
			fragment.receiveListView.setVisibility(View.GONE);
			fragment.receiveEmptyView.setVisibility(View.VISIBLE);
			// The request itself succeeded here, so the empty view shows refreshText instead of
			// showNoConnect.
			fragment.receiveEmptyView.refreshText();
		}

	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String action) {
		// The same page index is requested again, so a retried load-more neither skips nor repeats
		// a page.
		fragment.loadReceivedCalls(pageIndex);

	}
}
