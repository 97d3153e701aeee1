package cn.talvotor.base.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A refresh header above a scrolling view. The header sits above the top edge; pulling the view
 * down from its start scrolls the header in, and releasing once the whole header shows starts a
 * refresh, which lasts until onRefreshComplete.
 */
public abstract class AppsPullToRefreshBase extends LinearLayout {
	/** The finger's travel is divided by this, so the header follows at half pace. */
	private static final float FRICTION = 2.0f;

	private static final int STATE_PULL = 0;
	private static final int STATE_RELEASE = 1;
	private static final int STATE_REFRESHING = 2;

	protected View refreshableView;

	/** Told when a pull is released past the header; each subclass forwards it to refresh(). */
	PullRefreshCallback pullCallback;

	private PullRefreshCallback refreshListener;
	private PullToRefreshHeader headerView;
	private int headerHeight;
	private int state = STATE_PULL;
	private boolean beingDragged;
	private float initialY;
	private float lastY;
	private final int touchSlop;
	private final Handler handler = new Handler();
	private SmoothScrollRunnable scrollRunnable;

	public AppsPullToRefreshBase(Context context, int mode) {
		this(context, null, mode);
	}

	public AppsPullToRefreshBase(Context context, AttributeSet attrs) {
		this(context, attrs, 1);
	}

	private AppsPullToRefreshBase(Context context, AttributeSet attrs, int mode) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = new PullToRefreshHeader(context, mode, "松开刷新", "下拉刷新", "正在刷新...");
		addView(headerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		// The negative top padding keeps the header just above the visible area.
		headerView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headerHeight = headerView.getMeasuredHeight();
		setPadding(0, -headerHeight, 0, 0);
	}

	/** Creates the scrolling view placed under the header. */
	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	/** True when the scrolling view shows its start, so a downward pull reveals the header. */
	protected abstract boolean isReadyForPull();

	public final View getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(PullRefreshCallback listener) {
		refreshListener = listener;
	}

	/**
	 * Shows the header in its loading state and tells the listener to reload.
	 */
	public void refresh() {
		state = STATE_REFRESHING;
		headerView.showLoadingState();
		smoothScrollTo(-headerHeight);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Ends a refresh: the header returns to its pull text and scrolls out of view.
	 */
	public void onRefreshComplete() {
		if (state != STATE_PULL) {
			state = STATE_PULL;
			beingDragged = false;
			headerView.resetState();
		}
		smoothScrollTo(0);
	}

	void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	private void smoothScrollTo(int y) {
		if (scrollRunnable != null) {
			scrollRunnable.stop();
		}
		if (getScrollY() != y) {
			scrollRunnable = new SmoothScrollRunnable(this, handler, getScrollY(), y);
			handler.post(scrollRunnable);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (state == STATE_REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				beingDragged = false;
				initialY = lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (isReadyForPull() && event.getY() - lastY > touchSlop) {
					lastY = event.getY();
					beingDragged = true;
				}
				break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (state == STATE_REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					initialY = lastY = event.getY();
					return true;
				}
				return false;
			case MotionEvent.ACTION_MOVE:
				if (beingDragged) {
					lastY = event.getY();
					pullEvent();
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (beingDragged) {
					beingDragged = false;
					if (state == STATE_RELEASE && pullCallback != null) {
						pullCallback.onRefresh();
					} else {
						state = STATE_PULL;
						smoothScrollTo(0);
					}
					return true;
				}
				break;
		}
		return false;
	}

	private void pullEvent() {
		int scrollY = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
		setHeaderScroll(scrollY);
		if (state == STATE_PULL && -scrollY > headerHeight) {
			state = STATE_RELEASE;
			headerView.showReleaseState();
		} else if (state == STATE_RELEASE && -scrollY <= headerHeight) {
			state = STATE_PULL;
			headerView.showPullState();
		}
	}
}
