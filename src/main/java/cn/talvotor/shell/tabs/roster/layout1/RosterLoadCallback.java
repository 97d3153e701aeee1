/*
 * Handles the result of a roster list fetch. It always closes the loading dialog first. When the
 * response status is 1, it rebuilds rosterList from resultMap.data. It then shows either the list
 * or the "无记录" empty view, depending on how many rows the list holds. An expired session starts a
 * new fetch.
 */
package cn.talvotor.shell.tabs.roster.layout1;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.RosterInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RosterLoadCallback implements AppsHttpDelegate {

	final RosterLayout1Fragment fragment;

	RosterLoadCallback(RosterLayout1Fragment f) {
		this.fragment = f;
	}

	@Override
	public void onError(AppsHttpRequest loader, String message) {
		// 取消加载进度对话框
		fragment.onCancelLoadingDialog();
	}

	@Override
	public void onSuccess(AppsHttpRequest requst, String requstUrl, String result) {
		fragment.onCancelLoadingDialog();
		try {
			JSONObject jsonResult = new JSONObject(result);
			if (jsonResult.getInt("status") == 1) {
				// The list is cleared only when status is 1, so any other status keeps the rows
				// from the previous load.
				fragment.rosterList.clear();
				JSONArray jsonArray = jsonResult.getJSONObject("resultMap")
						.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = (JSONObject) jsonArray.get(i);
					RosterInfo uc = RosterInfo
							.createFromJson(jsonObject);
					fragment.rosterList.add(uc);
				}
				// The same list object is passed back to the adapter after it has been refilled in
				// place.
				fragment.adapter.setData(fragment.rosterList);
			}
		} catch (JSONException exception) {
		}
		
		// Runs after parse failures too, because JSONException is swallowed above: a bad response
		// following a load of 3 rows still shows those 3 rows.
		if (fragment.rosterList.size() > 0) {
			fragment.emptyView.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
		} else {
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.emptyView.setEmptyText("无记录");
			fragment.listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest requst, String requstUrl) {
		fragment.onCancelLoadingDialog();
		// Each session expiry calls fetchList again with the same list type.
		fragment.fetchList();
	}

}
