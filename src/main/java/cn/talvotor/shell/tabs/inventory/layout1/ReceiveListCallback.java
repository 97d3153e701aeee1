/*
 * Handles the server reply for one page of the fragment's miss list (missItems, missList and
 * missListView), using the page index the request asked for. On success it turns each data entry
 * into a CallInfor and appends it to missItems, then rebuilds the adapter's missList from that
 * full total. An empty page marks the list as exhausted. Success and error both end by showing
 * either the list or the empty view based on missItems, and an expired session reloads the same
 * page through loadMissedCalls.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.CallInfor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReceiveListCallback implements AppsHttpDelegate {
	/**
	 * This is the page requested. A value of 1 means a fresh load, and any higher value comes from
	 * load-more.
	 */
	private final int pageIndex;
	final InventoryLayout1Fragment fragment;

	ReceiveListCallback(InventoryLayout1Fragment inventoryLayout1Fragment,
			int pageIndex) {
		fragment = inventoryLayout1Fragment;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onError(AppsHttpRequest request, String action) {
		fragment.onCancelLoadingDialog();
		fragment.missListView.stopRefresh();
		fragment.missListView.stopLoadMore();
		// Rows already loaded stay visible when a request fails. Only an empty list falls back to
		// the no-connection view.
		if (fragment.missItems.size() > 0) {
			fragment.missListView.setVisibility(View.VISIBLE);
			fragment.missEmptyView.setVisibility(View.GONE);
		} else {
			fragment.missEmptyView.setVisibility(View.VISIBLE);
			fragment.missListView.setVisibility(View.GONE);
			fragment.missEmptyView.showNoConnect();
		}
	}

	@Override
	public void onSuccess(AppsHttpRequest request,
			String action, String response) {
		fragment.onCancelLoadingDialog();

		fragment.missListView.stopRefresh();
		fragment.missListView.stopLoadMore();
		if (!TextUtils.isEmpty(response)) {
			// A response that is not valid JSON leaves this null, so no rows are added.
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
							// missPage only advances for load-more pages that return rows. For
							// example, when missPage is 1 and page 2 returns rows, missPage
							// becomes 2 and the next load-more asks for page 3.
							if (pageIndex != 1) {
								fragment.missPage++;
							}
							ArrayList<CallInfor> callInfoListForMiss = new ArrayList<CallInfor>();
							// If any entry throws a JSONException, the whole page is dropped,
							// because missItems is only extended after the loop completes.
							for (int i = 0; i < dataJSONArray.length(); i++) {
								CallInfor callInfor = CallInfor
										.createFromJSON(dataJSONArray
												.getJSONObject(i));
								callInfoListForMiss.add(callInfor);
							}
							if (callInfoListForMiss.size() > 0) {
								fragment.missItems.addAll(callInfoListForMiss);

								// missItems is the running total and missList is the copy given to
								// the adapter, rebuilt in full for each page.
								fragment.missList.clear();
								fragment.missAdapter.notifyDataSetChanged();

								fragment.missList.addAll(fragment.missItems);

								fragment.missAdapter.setData(fragment.missList);
							}
						} else {
							Log.i("gdc", "lastpage");
							// An empty data array marks the end of the data, and
							// MissRefreshListener.onStop stops requesting more pages.
							fragment.missLoadMore = true;

							fragment.missListView.setNoMoreData(fragment.missLoadMore);
						}

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (fragment.missItems.size() > 0) {
			fragment.missListView.setVisibility(View.VISIBLE);
			fragment.missEmptyView.setVisibility(View.GONE);
		} else {
			fragment.missEmptyView.setVisibility(View.VISIBLE);
			fragment.missListView.setVisibility(View.GONE);
			// The request succeeded but returned no rows, so the empty view shows refreshText
			// instead of showNoConnect.
			fragment.missEmptyView.refreshText();
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String action) {
		// The same page index is requested again, so missPage stays consistent.
		fragment.loadMissedCalls(pageIndex);
	}
}
