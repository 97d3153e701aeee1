/*
 * Pull-to-refresh base for list-type views that registers itself as the scroll listener of the
 * inherited refreshableView.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

public abstract class AppsPullToRefreshAdapterViewBase extends AppsPullToRefreshBase implements AbsListView.OnScrollListener {

	private int scrollPosition = -1;
	
	public AppsPullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		// refreshableView must already be an AbsListView when super returns, or the cast that
		// follows throws.
		super(context, attrs);
		((AbsListView) refreshableView).setOnScrollListener(this);
	}
}
