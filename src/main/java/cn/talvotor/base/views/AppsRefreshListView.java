package cn.talvotor.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView with pull-to-refresh and load-more. Pulling the first row down past the header's
 * height and releasing calls the callback's onStart; scrolling to the end or tapping the footer
 * calls onStop. Each keeps its indicator until stopRefresh or stopLoadMore.
 */
public class AppsRefreshListView extends ListView implements AbsListView.OnScrollListener {
	/** The finger's travel is divided by this, so the header follows at a slower pace. */
	private static final float PULL_RATIO = 1.8f;

	private static final int STATE_PULL = 0;
	private static final int STATE_RELEASE = 1;

	/** Holds the header; its negative top padding hides all of the header but the pulled part. */
	private LinearLayout headerBox;
	PullToRefreshHeader headerView;
	int headerHeight;
	LoadMoreFooter footerView;

	private ListStateCallback listener;
	private boolean refreshEnabled = true;
	private boolean loadMoreEnabled;
	private boolean noMoreData;
	private boolean refreshing;
	private int headerState = STATE_PULL;
	private int visibleHeight;
	private float lastY = -1;
	private int scrollState = SCROLL_STATE_IDLE;
	private boolean footerAdded;

	public AppsRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = new PullToRefreshHeader(context, 1, "松开刷新", "下拉刷新", "正在刷新...");
		headerBox = new LinearLayout(context);
		headerBox.addView(headerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addHeaderView(headerBox);
		footerView = new LoadMoreFooter(context);
		footerView.setOnClickListener(new RefreshListClickListener(this));
		footerView.setShown(false);
		setOnScrollListener(this);
		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightLayoutListener(this));
		// Measured once here so the header starts hidden; the list measures it again on layout.
		headerView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		setVisibleHeight(0);
	}

	/**
	 * The footer is added once, with the first adapter, so it stays the last row.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setRefreshListener(ListStateCallback listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enabled) {
		refreshEnabled = enabled;
		if (!enabled) {
			refreshing = false;
			setVisibleHeight(0);
		}
	}

	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
		footerView.setShown(enabled);
		if (!enabled) {
			footerView.showNormal();
		} else if (noMoreData) {
			footerView.showNoMore();
		}
	}

	/**
	 * With true the footer reads "no more data" and loads nothing until this is set false again.
	 */
	public void setNoMoreData(boolean noMore) {
		noMoreData = noMore;
		if (noMore) {
			footerView.showNoMore();
		} else if (!footerView.isLoading()) {
			footerView.showNormal();
		}
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			headerView.resetState();
			headerState = STATE_PULL;
			setVisibleHeight(0);
		}
	}

	public void stopLoadMore() {
		if (footerView.isLoading()) {
			if (noMoreData) {
				footerView.showNoMore();
			} else {
				footerView.showNormal();
			}
		}
	}

	void loadMore() {
		if (!loadMoreEnabled || noMoreData || footerView.isLoading()) {
			return;
		}
		footerView.showLoading();
		if (listener != null) {
			listener.onStop();
		}
	}

	/**
	 * Shows the bottom height pixels of the header; more than its height adds space above it.
	 */
	private void setVisibleHeight(int height) {
		visibleHeight = Math.max(height, 0);
		headerBox.setPadding(0, visibleHeight - headerView.getMeasuredHeight(), 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0
						&& (visibleHeight > 0 || deltaY > 0)) {
					setVisibleHeight(visibleHeight + (int) (deltaY / PULL_RATIO));
					if (visibleHeight > headerHeight && headerState != STATE_RELEASE) {
						headerState = STATE_RELEASE;
						headerView.showReleaseState();
					} else if (visibleHeight <= headerHeight && headerState != STATE_PULL) {
						headerState = STATE_PULL;
						headerView.showPullState();
					}
					setSelection(0);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				lastY = -1;
				if (!refreshing && visibleHeight > 0) {
					if (headerState == STATE_RELEASE) {
						refreshing = true;
						headerView.showLoadingState();
						setVisibleHeight(headerHeight);
						if (listener != null) {
							listener.onStart();
						}
					} else {
						setVisibleHeight(0);
					}
					headerState = STATE_PULL;
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	/**
	 * Loads more once a scroll by the user brings the last row into view.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollState != SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadMore();
		}
	}
}
