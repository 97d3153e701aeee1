/*
 * Places a ScrollView under the refresh header; the constructor sets the callback used when a pull
 * is released past the header.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView with a pull-to-refresh header. Content goes into getRefreshableView().
 */
public class AppsPullToRefreshScrollView extends AppsPullToRefreshBase {

	public AppsPullToRefreshScrollView(Context context, int mode) {
		super(context, mode);
		pullCallback = new ScrollViewRefreshCallback(this);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context);
	}

	@Override
	protected boolean isReadyForPull() {
		// Any offset, even 1 px, lets the ScrollView scroll instead.
		return refreshableView.getScrollY() == 0;
	}
}
