/*
 * Applies one page of the order list reply to the list fragment. Page 1 replaces the loaded orders
 * and later pages append to them. The adapter is then refreshed, and the empty view or the list is
 * shown depending on whether any orders remain. Errors and replies end the list's refresh and
 * load-more states, and an expired session reloads the same page.
 */
package cn.talvotor.shell.tabs.order.layout1;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.OrderInfos;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListCallback implements AppsHttpDelegate {
	/**
	 * The page this request fetched; 1 means a fresh load that replaces earlier rows.
	 */
	private final int page;
	final OrderLayout1Fragment fragment;

	OrderListCallback(OrderLayout1Fragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onError(AppsHttpRequest request, String error) {
		fragment.onCancelLoadingDialog();
		// A failed first page shows the empty view; a failed later page leaves the rows in place.
		if(page == 1){
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
		}else{
			// Rolls the page index back so the next load-more asks for the failed page again; for
			// example, a failed page 3 sets the index to 2, and the next load requests 3.
			fragment.pageIndex = page - 1;
		}
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
	}

	@Override
	public void onSuccess(AppsHttpRequest request, String tag, String response) {
		fragment.onCancelLoadingDialog();
		try {
			JSONObject jsonObject = new JSONObject(response);
			Integer status = jsonObject.getInt("status");
			if (status == 1) {
				if(page == 1){
					fragment.orders.clear();
				}
				JSONObject jobj = jsonObject
						.getJSONObject("resultMap");
				JSONArray jsonArray = jobj
						.getJSONArray("data");

				// a full page of 10 means more pages may follow
				if (jsonArray.length() == 10) {
					fragment.listView.setLoadMoreEnabled(true);
				} else {
					fragment.listView.setLoadMoreEnabled(false);
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					OrderInfos orderInfos = OrderInfos
							.createFromJson(((JSONObject) jsonArray.get(i)));
					fragment.orders.add(orderInfos);
				}
				fragment.adapter.setOrders(fragment.orders);
				if(fragment.orders.size() == 0){
					fragment.emptyView.setVisibility(View.VISIBLE);
					fragment.listView.setVisibility(View.GONE);
				}else{
					fragment.emptyView.setVisibility(View.GONE);
					fragment.listView.setVisibility(View.VISIBLE);
				}
			} else {
				// A refused later page keeps the rows already shown and does not roll the page
				// index back.
				if(page == 1){
					fragment.emptyView.setVisibility(View.VISIBLE);
					fragment.listView.setVisibility(View.GONE);
				}
			}
		} catch (JSONException e) {
			// An unreadable first page shows the empty view; rows parsed so far are kept in sync.
			if(page == 1){
				fragment.orders.clear();
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.listView.setVisibility(View.GONE);
			}
			fragment.adapter.setOrders(fragment.orders);
		}
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
	}

	@Override
	public void onSessionExpired(AppsHttpRequest request, String message) {
		fragment.loadOrders(page);
	}
}
