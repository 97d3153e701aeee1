/*
 * Single notification asking a pull-to-refresh view to refresh its content.
 */
package cn.talvotor.base.views;

public interface PullRefreshCallback {

	void onRefresh();
}
