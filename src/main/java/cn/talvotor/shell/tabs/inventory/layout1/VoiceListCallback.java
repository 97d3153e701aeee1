/*
 * Handles the server reply for one page of the fragment's voice list (voiceItems, voiceList and
 * voiceListView), using the page index the request asked for. On success it turns each data entry
 * into a CallInfor and appends it to voiceItems, then rebuilds the adapter's voiceList from that
 * full total. An empty page marks the list as exhausted. Success and error both end by showing
 * either the list or the empty view based on voiceItems, and an expired session reloads the same
 * page through loadVoiceBoxes.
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

class VoiceListCallback implements AppsHttpDelegate {
	final InventoryLayout1Fragment fragment;
	/**
	 * This is the page requested. A value of 1 means a fresh load, and any higher value comes from
	 * load-more.
	 */
	private final int pageIndex;

	VoiceListCallback(InventoryLayout1Fragment inventoryLayout1Fragment,int pageIndex) {
		fragment=inventoryLayout1Fragment;
		this.pageIndex=pageIndex;
	}

	@Override
	public void onError(AppsHttpRequest request, String action) 
{
		fragment.onCancelLoadingDialog();
		fragment.voiceListView.stopRefresh();
		fragment.voiceListView.stopLoadMore();
		// Rows already loaded stay visible when a request fails. Only an empty list falls back to
		// the no-connection view.
		if (fragment.voiceItems.size() > 0){
			fragment.voiceListView.setVisibility(View.VISIBLE);
			fragment.voiceEmptyView.setVisibility(View.GONE);
		} else {
			fragment.voiceEmptyView.setVisibility(View.VISIBLE);
			fragment.voiceListView.setVisibility(View.GONE);
			fragment.voiceEmptyView.showNoConnect();
		}
	}

	@Override
	public void onSuccess(AppsHttpRequest request,
			String action, String response) {
		fragment.onCancelLoadingDialog();

		fragment.voiceListView.stopRefresh();
		fragment.voiceListView.stopLoadMore();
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
							// voicePage only advances for load-more pages that return rows. For
							// example, when voicePage is 1 and page 2 returns rows, voicePage
							// becomes 2.
							if (pageIndex != 1) {
								++fragment.voicePage;
							}
							ArrayList<CallInfor> callInfoListForMiss = new ArrayList<CallInfor>();
							// If any entry throws a JSONException, the whole page is dropped,
							// because voiceItems is only extended after the loop completes.
							for (int i = 0; i < dataJSONArray.length(); i++) {
								CallInfor callInfor = CallInfor
										.createFromJSON(dataJSONArray
												.getJSONObject(i));
								callInfoListForMiss.add(callInfor);
							}
							if (callInfoListForMiss.size() > 0) {
								fragment.voiceItems
										.addAll(callInfoListForMiss);

								// voiceItems is the running total and voiceList is the copy given
								// to the adapter, rebuilt in full for each page.
								fragment.voiceList.clear();
								fragment.voiceAdapter.notifyDataSetChanged();

								fragment.voiceList
										.addAll(fragment.voiceItems);

								fragment.voiceAdapter
										.setData(fragment.voiceList);
							}
						} else {
							// An empty data array marks the end of the data, and
							// VoiceRefreshListener.onStop stops requesting more pages.
							fragment.voiceLoadMore = true;

							fragment.voiceListView
									.setNoMoreData(fragment.voiceLoadMore);
						}

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();

			}
		}
		if (fragment.voiceItems.size() > 0) {
			fragment.voiceListView.setVisibility(View.VISIBLE);
			fragment.voiceEmptyView.setVisibility(View.GONE);
		} else {
			fragment.voiceEmptyView.setVisibility(View.VISIBLE);
			fragment.voiceListView.setVisibility(View.GONE);
			// The request succeeded but returned no rows, so the empty view shows refreshText
			// instead of showNoConnect.
			fragment.voiceEmptyView.refreshText();
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String action) {
		// The same page index is requested again, so voicePage stays consistent.
		fragment.loadVoiceBoxes(pageIndex);
	}
}
