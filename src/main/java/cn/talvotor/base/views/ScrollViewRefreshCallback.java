/*
 * Passes a pull-to-refresh trigger straight to the owning scroll view's refresh method.
 */
package cn.talvotor.base.views;

class ScrollViewRefreshCallback implements PullRefreshCallback {
	final AppsPullToRefreshScrollView scrollView;

	ScrollViewRefreshCallback(AppsPullToRefreshScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void onRefresh() {
		scrollView.refresh();
	}
}
