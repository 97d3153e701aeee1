/*
 * Notifications for a refreshing list: refresh, load more, and reset.
 */
package cn.talvotor.base.views;

public interface RefreshCallback {

	void onRefresh();

	void onLoadMore();

	void onReset();
}
