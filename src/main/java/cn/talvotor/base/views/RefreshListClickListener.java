/*
 * Click handler that asks the refresh list to load more unless its footer already reports loading,
 * so taps during a load are ignored.
 */
package cn.talvotor.base.views;

import android.view.View;

class RefreshListClickListener implements View.OnClickListener {

	final AppsRefreshListView refreshListView;

	RefreshListClickListener(AppsRefreshListView refreshListView) {
		this.refreshListView = refreshListView;
	}

	@Override
	public void onClick(View v) {
		if (!this.refreshListView.footerView.isLoading()) {
			this.refreshListView.loadMore();
		}
	}
}
