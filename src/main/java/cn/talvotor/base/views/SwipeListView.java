package cn.talvotor.base.views;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows slide left to show an action area of swipe width at their right end. Only
 * one row is open at a time; touching another row or scrolling the list closes it.
 */
public class SwipeListView extends ListView {
	private Boolean isHorizontal;
	private View previousItemView;
	private View currentItemView;
	private float firstX;
	private float firstY;
	private int swipeWidth;
	private boolean isShown;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Room for one action button unless the screen sets its own width.
		swipeWidth = (int) (70 * context.getResources().getDisplayMetrics().density);
	}

	public int getSwipeWidth() {
		return swipeWidth;
	}

	public void setSwipeWidth(int width) {
		swipeWidth = width;
	}

	/** Slides the open row, if any, back shut. */
	public void closeOpenedItems() {
		if (isShown) {
			hideRight(currentItemView);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float lastX = ev.getX();
		float lastY = ev.getY();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isHorizontal = null;
				firstX = lastX;
				firstY = lastY;
				int motionPosition = pointToPosition((int) firstX, (int) firstY);
				previousItemView = currentItemView;
				if (motionPosition >= 0) {
					currentItemView = getChildAt(motionPosition - getFirstVisiblePosition());
				} else {
					currentItemView = null;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(lastX - firstX) >= 5 && Math.abs(lastY - firstY) >= 5) {
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A tap on another row, or left of the open action area, closes the open row.
				if (isShown && (previousItemView != currentItemView || lastX < getWidth() - swipeWidth)) {
					hideRight(previousItemView);
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Decides the direction once the finger has moved 30 px mostly one way.
	 */
	private boolean judgeScrollDirection(float dx, float dy) {
		if (Math.abs(dx) > 30 && Math.abs(dx) > 2 * Math.abs(dy)) {
			isHorizontal = true;
		} else if (Math.abs(dy) > 30 && Math.abs(dy) > 2 * Math.abs(dx)) {
			isHorizontal = false;
		} else {
			return false;
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float lastX = ev.getX();
		float lastY = ev.getY();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				float dx = lastX - firstX;
				float dy = lastY - firstY;
				if (currentItemView == null || (isHorizontal == null && !judgeScrollDirection(dx, dy))) {
					break;
				}
				if (isHorizontal) {
					if (isShown && previousItemView != currentItemView) {
						hideRight(previousItemView);
					}
					if (isShown && previousItemView == currentItemView) {
						dx = dx - swipeWidth;
					}
					if (dx < 0 && dx > -swipeWidth) {
						currentItemView.scrollTo((int) (-dx), 0);
					}
					return true;
				} else if (isShown) {
					hideRight(previousItemView);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isShown) {
					hideRight(previousItemView);
				}
				if (currentItemView != null && isHorizontal != null && isHorizontal) {
					currentItemView.setPressed(false);
					setPressed(false);
					// Opens when dragged past half the action area, else slides back.
					if (firstX - lastX > swipeWidth / 2) {
						showRight(currentItemView);
					} else {
						hideRight(currentItemView);
					}
					return true;
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	private void showRight(View view) {
		scrollItem(view, swipeWidth);
		isShown = true;
	}

	private void hideRight(View view) {
		if (view != null) {
			scrollItem(view, 0);
		}
		isShown = false;
	}

	private void scrollItem(View view, int toX) {
		Message msg = new SwipeScrollHandler(this).obtainMessage();
		msg.obj = view;
		msg.arg1 = view.getScrollX();
		msg.arg2 = toX;
		msg.sendToTarget();
	}
}
