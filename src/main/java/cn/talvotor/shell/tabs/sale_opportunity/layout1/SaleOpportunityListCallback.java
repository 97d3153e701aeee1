/*
 * Handles the response for one page of the sale list; the page number is fixed at construction. On
 * success it clears the fragment's saleOpps for page 1, appends the parsed rows, and decides from
 * the row count whether load-more stays on. It also switches between the list and the empty view.
 * On error it shows the empty view for page 1 or rolls pageIndex back. Every path except a session
 * expiry stops the refresh and load-more indicators.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.SaleOppInfos;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SaleOpportunityListCallback implements AppsHttpDelegate {
	final SaleOpportunityLayout1Fragment fragment;
	private final int page;

	SaleOpportunityListCallback(final SaleOpportunityLayout1Fragment fragment, final int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onError(AppsHttpRequest request, String message) {
		// The loading dialog is closed first.
		fragment.onCancelLoadingDialog();
		if (page == 1) {
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
		} else {
			// The next load-more asks for the failed page again.
			fragment.pageIndex = page - 1;
		}
		// Both indicators are stopped, whichever of refresh or load-more started the request.
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String message) {
        // Asks for the same page again, and loadSaleOpportunities shows the loading dialog once
        // more.
        fragment.loadSaleOpportunities(page);
    }

	@Override
	public void onSuccess(AppsHttpRequest request, String message, String content) {
		fragment.onCancelLoadingDialog();
		try {
			JSONObject json = new JSONObject(content);

			if (json.getInt("status") == 1) {
				// Page 1 clears the shared list, so a refresh replaces the rows rather than adding
				// to them.
				if (page == 1) {
					fragment.saleOpps.clear();
				}
                JSONObject subObject = json.getJSONObject("resultMap");
                JSONArray listArray = subObject.getJSONArray("data");
                //代表是否需要下拉加载
                if (listArray.length() == 10) {
                    fragment.listView.setLoadMoreEnabled(true);
                } else {
                    fragment.listView.setLoadMoreEnabled(false);
                }
                for (int i = 0; i < listArray.length(); ++i) {
                    JSONObject subJsonObject = (JSONObject) listArray.get(i);
                    SaleOppInfos saleOppInfo = SaleOppInfos.createFromJson(subJsonObject);
                    fragment.saleOpps.add(saleOppInfo);
                }
                fragment.saleAdapter.setData(fragment.saleOpps);
                // The empty view depends on the whole list, not just this page, so an empty later
                // page keeps the earlier rows visible.
                if (fragment.saleOpps.size() == 0) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.GONE);
                } else {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                }
			} else if (page == 1) {
				// A status other than 1 on a later page leaves the list and pageIndex as they
				// were.
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.listView.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			// An unreadable first page shows the empty view; rows parsed so far are kept in sync.
			if (page == 1) {
				fragment.saleOpps.clear();
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.listView.setVisibility(View.GONE);
			}
			fragment.saleAdapter.setData(fragment.saleOpps);
		}
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
	}
}
