/*
 * Passes a pull-to-refresh trigger straight to the owning AppsPullToRefreshExpandList's refresh
 * method.
 */
package cn.talvotor.base.views;

class ExpandListRefreshCallback implements PullRefreshCallback {
	final AppsPullToRefreshExpandList expandListView;

	ExpandListRefreshCallback(AppsPullToRefreshExpandList expandListView) {
		this.expandListView = expandListView;
	}

	@Override
	public void onRefresh() {
		expandListView.refresh();
	}
}
