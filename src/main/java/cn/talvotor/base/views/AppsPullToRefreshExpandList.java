/*
 * Places an ExpandableListView under the refresh header and lets a pull start only while the list
 * is at its very top; the constructor sets the callback used on release.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView with a pull-to-refresh header.
 */
public class AppsPullToRefreshExpandList extends AppsPullToRefreshAdapterViewBase {

	public AppsPullToRefreshExpandList(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullCallback = new ExpandListRefreshCallback(this);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return new ExpandableListView(context);
	}

	@Override
	protected boolean isReadyForPull() {
		AbsListView list = (AbsListView) refreshableView;
		// An empty list counts as at the top; a first row whose top is -5 is partly scrolled off,
		// so the list scrolls instead.
		return list.getFirstVisiblePosition() == 0
				&& (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
