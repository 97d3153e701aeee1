package cn.talvotor.base.views.dragsortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows can be dragged to a new place. A DragListController set as its touch
 * listener runs the drag; the one given to a(DragListController) makes the floating row; the
 * SortListener hears where the row was dropped and reorders the data.
 */
public class DragSortListView extends ListView {

	private SortListener sortListener;

	private DragListController floatViewManager;

	/** Copy of the dragged row, drawn under the finger; null while no drag runs. */
	private View floatView;

	/** List position of the dragged row. */
	private int dragPosition;

	/** Distance from the top of the dragged row to the finger. */
	private int touchOffset;

	private int floatTop;

	private Point floatPoint = new Point();

	private Point touchPoint = new Point();

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(SortListener listener) {
		sortListener = listener;
	}

	public void a(DragListController controller) {
		floatViewManager = controller;
	}

	boolean isDragging() {
		return floatView != null;
	}

	/**
	 * Lifts the row at position, touched by ev.
	 */
	void startDrag(int position, MotionEvent ev) {
		View row = getChildAt(position - getFirstVisiblePosition());
		if (floatView != null || floatViewManager == null || row == null) {
			return;
		}
		floatView = floatViewManager.d(position);
		floatView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		floatView.layout(0, 0, floatView.getMeasuredWidth(), floatView.getMeasuredHeight());
		dragPosition = position;
		touchOffset = (int) ev.getY() - row.getTop();
		// The list drops the press, long press or scroll it began on this touch.
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		dragTo(ev);
	}

	/**
	 * Moves the floating row with the finger; near the top or bottom edge the list scrolls that
	 * way.
	 */
	void dragTo(MotionEvent ev) {
		int y = (int) ev.getY();
		floatTop = Math.max(0, Math.min(y - touchOffset, getHeight() - floatView.getMeasuredHeight()));
		floatPoint.set(0, floatTop);
		touchPoint.set((int) ev.getX(), y);
		floatViewManager.a(floatView, floatPoint, touchPoint);
		int edge = getHeight() / 6;
		if (y < edge) {
			smoothScrollBy((y - edge) / 8 - 1, 0);
		} else if (y > getHeight() - edge) {
			smoothScrollBy((y - getHeight() + edge) / 8 + 1, 0);
		}
		invalidate();
	}

	/**
	 * Ends the drag. When drop is true the sort listener hears the move to the row under the
	 * middle of the floating row.
	 */
	void stopDrag(boolean drop) {
		int middle = floatTop + floatView.getMeasuredHeight() / 2;
		int to = pointToPosition(getWidth() / 2, middle);
		if (to == INVALID_POSITION) {
			to = getChildCount() > 0 && middle < getChildAt(0).getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
		}
		floatViewManager.a(floatView);
		floatView = null;
		invalidate();
		if (drop && sortListener != null) {
			sortListener.a(dragPosition, to);
		}
	}

	/**
	 * While dragged, the row shows only as its floating copy.
	 */
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (floatView != null && getPositionForView(child) == dragPosition) {
			return false;
		}
		return super.drawChild(canvas, child, drawingTime);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (floatView != null) {
			int saveCount = canvas.save();
			canvas.translate(0, floatTop);
			floatView.draw(canvas);
			canvas.restoreToCount(saveCount);
		}
	}
}
