/*
 * Copies the header view's height into the refresh list once a layout pass has measured it, then
 * removes itself from the view tree observer so it runs a single time.
 */
package cn.talvotor.base.views;

import android.view.ViewTreeObserver;

class HeaderHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final AppsRefreshListView refreshListView;

	HeaderHeightLayoutListener(AppsRefreshListView refreshListView) {
		this.refreshListView = refreshListView;
	}

	@Override
	public void onGlobalLayout() {
		this.refreshListView.headerHeight = this.refreshListView.headerView.getHeight();
		@SuppressWarnings("deprecation")
		ViewTreeObserver obs = this.refreshListView.getViewTreeObserver();
		obs.removeGlobalOnLayoutListener(this);
	}
}
