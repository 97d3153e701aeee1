/*
 * Handles the server reply for one page of the fragment's outcall list (callOutItems, callOutList
 * and callOutListView), using the page index the request asked for. On success it turns each data
 * entry into a CallInfor and appends it to callOutItems, then rebuilds the adapter's callOutList
 * from that full total. An empty page marks the list as exhausted. Success and error both end by
 * showing either the list or the empty view based on callOutItems, and an expired session reloads
 * the same page through loadVoipCallRecords.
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

class OutcallListCallback implements AppsHttpDelegate {
	final InventoryLayout1Fragment fragment;
	/**
	 * This is the page requested. A value of 1 means a fresh load, and any higher value comes from
	 * load-more.
	 */
	private final int pageIndex;

	OutcallListCallback(InventoryLayout1Fragment inventoryLayout1Fragment,
			int pageIndex) {
		fragment = inventoryLayout1Fragment;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onError(AppsHttpRequest request, String action) {
		fragment.onCancelLoadingDialog();
		fragment.callOutListView.stopRefresh();
		fragment.callOutListView.stopLoadMore();
		// Rows already loaded stay visible when a request fails. Only an empty list falls back to
		// the no-connection view.
		if (fragment.callOutItems.size() > 0) {
			fragment.callOutListView.setVisibility(View.VISIBLE);
			fragment.callOutEmptyView.setVisibility(View.GONE);
		} else {
			fragment.callOutEmptyView.setVisibility(View.VISIBLE);
			fragment.callOutListView.setVisibility(View.GONE);
			fragment.callOutEmptyView.showNoConnect();
		}
	}

	@Override
	public void onSuccess(AppsHttpRequest request,
			String action, String response) {
		fragment.onCancelLoadingDialog();

		fragment.callOutListView.stopRefresh();
		fragment.callOutListView.stopLoadMore();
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
							// callOutPage only advances for load-more pages that return rows. For
							// example, with callOutPage at 2, a request for page 3 that returns
							// rows sets it to 3, but if page 3 comes back empty it stays at 2.
							if (pageIndex != 1) {
								++fragment.callOutPage;
							}
							ArrayList<CallInfor> callInfoListForMiss = new ArrayList<CallInfor>();
							// If any entry throws a JSONException, the whole page is dropped,
							// because nothing is added to callOutItems until the loop completes.
							for (int i = 0; i < dataJSONArray.length(); i++) {
								CallInfor callInfor = CallInfor
										.createFromJSON(dataJSONArray
												.getJSONObject(i));
								callInfoListForMiss.add(callInfor);
							}
							if (callInfoListForMiss.size() > 0) {
								fragment.callOutItems
										.addAll(callInfoListForMiss);

								// callOutItems is the running total and callOutList is the copy
								// given to the adapter, rebuilt in full for each page.
								fragment.callOutList.clear();
								fragment.callOutAdapter.notifyDataSetChanged();

								fragment.callOutList
										.addAll(fragment.callOutItems);

								fragment.callOutAdapter
										.setData(fragment.callOutList);
							}
						} else {
							// An empty data array marks the end of the data, and
							// OutcallRefreshListener.onStop stops asking for more pages.
							fragment.callOutLoadMore = true;

							fragment.callOutListView
									.setNoMoreData(fragment.callOutLoadMore);
						}

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (fragment.callOutItems.size() > 0) {
			fragment.callOutEmptyView.setVisibility(View.GONE);
			fragment.callOutListView.setVisibility(View.VISIBLE);
		} else {
			fragment.callOutListView.setVisibility(View.GONE);
			fragment.callOutEmptyView.setVisibility(View.VISIBLE);
			// The request succeeded but returned no rows, so the empty view shows refreshText
			// instead of showNoConnect.
			fragment.callOutEmptyView.refreshText();
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String action) {
		// The same page index is requested again, so callOutPage is neither skipped nor advanced
		// twice.
		fragment.loadVoipCallRecords(pageIndex);
	}
}
