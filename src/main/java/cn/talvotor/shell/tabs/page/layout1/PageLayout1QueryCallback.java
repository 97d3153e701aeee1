/*
 * Handles the account query response for PageLayout1Fragment and always ends the refresh animation
 * first. Error and success also dismiss the loading dialog, while session expiry sends the query
 * again. A status of "1" with a resultMap that parses into UserInfor replaces fragment.userInfo
 * and redraws it through bindAccountInfo. Errors, unparsable JSON and other statuses show the
 * empty view only when no earlier data exists; otherwise the loaded content stays visible.
 */
package cn.talvotor.shell.tabs.page.layout1;

import android.text.TextUtils;
import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.UserInfor;

import org.json.JSONException;
import org.json.JSONObject;

class PageLayout1QueryCallback implements AppsHttpDelegate {
    final PageLayout1Fragment fragment;
    
    PageLayout1QueryCallback(PageLayout1Fragment fragment){
        this.fragment = fragment;
    }
	
	@Override
	public void onError(AppsHttpRequest request, String errorMsg) {
		fragment.pullToRefreshView.onRefreshComplete();
		fragment.onCancelLoadingDialog();
		// With no earlier data, an error calls showNoConnect on the empty view, while a bad
		// response below calls refreshText.
		if(fragment.userInfo == null){
			fragment.contentLayout.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.emptyView.showNoConnect();
		}
		else{
			fragment.contentLayout.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(AppsHttpRequest request, String action, String response) {
		fragment.pullToRefreshView.onRefreshComplete();
		fragment.onCancelLoadingDialog();
		// An empty or null response skips everything below and leaves the views as they were.
		if (!TextUtils.isEmpty(response)) {
			JSONObject json = null;
			try {
				json = new JSONObject(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// status is read with getString and compared with the text "1".
				if (json != null && json.getString("status").equals("1")) {
					// 说明加载成功
					UserInfor userInfo = null;
					try {
						JSONObject resultMap = json.getJSONObject("resultMap");
						if (resultMap != null) {
							userInfo = UserInfor.createFromJSON(resultMap);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A status-1 response whose resultMap is missing or fails to parse returns
					// here without changing the views.
					if (userInfo != null) {
						// 加载成功
						fragment.contentLayout.setVisibility(View.VISIBLE);
						fragment.emptyView.setVisibility(View.GONE);
						fragment.userInfo = userInfo;
						fragment.bindAccountInfo();
					}
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Reached for unparsable JSON or a status other than "1".
			if (fragment.userInfo == null) {
				fragment.contentLayout.setVisibility(View.GONE);
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.emptyView.refreshText();
			} else {
				fragment.contentLayout.setVisibility(View.VISIBLE);
				fragment.emptyView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String errorMsg) {
		fragment.pullToRefreshView.onRefreshComplete();
		// The loading dialog stays on screen because queryAccountInfo shows it again before the
		// retry.
		fragment.queryAccountInfo();
	}

}
