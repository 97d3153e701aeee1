/*
 * Turns gestures on a HorizontalListView into list behaviour: downs and flings go back to the
 * list, scrolls add to its nextX and request a relayout, and taps and long presses are matched to
 * the child under the finger. Child i on screen is reported as adapter position leftViewIndex + 1
 * + i, so with leftViewIndex 4 the first visible child is position 5.
 */
package cn.talvotor.base.views;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HorizontalListView listView;

	HorizontalListGestureListener(HorizontalListView listView) {
		this.listView = listView;
	}

	/**
	 * Hit test in screen coordinates: the child's on-screen bounds are checked against the event's
	 * raw position, so both sides use the same frame whatever the parents' offsets.
	 */
	private boolean isViewUnderEvent(MotionEvent event, View view) {
		Rect rect = new Rect();
		int[] coords = new int[2];
		view.getLocationOnScreen(coords);
		int left = coords[0];
		int top = coords[1];
		int right = left + view.getWidth();
		int bottom = top + view.getHeight();
		rect.set(left, top, right, bottom);
		return rect.contains((int) event.getRawX(), (int) event.getRawY());
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return this.listView.onDown(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float paramFloat1, float paramFloat2) {
		return this.listView.onFling(e1, e2, paramFloat1, paramFloat2);
	}

	@Override
	public void onLongPress(MotionEvent event) {
		int childCount = this.listView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = this.listView.getChildAt(i);
			if (!isViewUnderEvent(event, child))
				continue;
			if (this.listView.onItemLongClickListener != null) {
				this.listView.onItemLongClickListener.onItemLongClick(this.listView, child, i + 1 + this.listView.leftViewIndex, this.listView.adapter.getItemId(i + (1 + this.listView.leftViewIndex)));
			}
			break;
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// distanceX is positive when the finger moves left, so nextX advances; the update is made
		// under the list's monitor, and requestLayout then applies the new offset.
		synchronized (this.listView) {
			this.listView.nextX += (int) distanceX;
		}
		this.listView.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		// Both the click and the selected listener fire for the first child hit, and the tap is
		// consumed even when no child matches.
		for (int i = 0; i < listView.getChildCount(); i++) {
			View child = this.listView.getChildAt(i);
			if (!isViewUnderEvent(event, child))
				continue;
			if (listView.onItemClickListener != null) {
				listView.onItemClickListener.onItemClick(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
			}
			if (listView.onItemSelectedListener != null) {
				listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
			}
			break;
		}
		return true;
	}
}
