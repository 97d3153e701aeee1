package cn.talvotor.base.views.dragsortlistview;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drag controller of a DragSortListView. Set as the list's touch listener it starts a drag on the
 * row whose drag handle is touched, moves it with the finger and drops it; given to the list with
 * a(DragListController) it makes the floating row (d) and drops it (a(View)).
 */
public abstract class DragListController implements View.OnTouchListener {

	private DragSortListView listView;

	private int dragHandleId;

	private int dragInitMode;

	private int touchSlop;

	/** Row whose drag handle the finger went down on, or -1. */
	private int hitPosition = -1;

	private float downX;

	private float downY;

	public DragListController(DragSortListView listView) {
		this.listView = listView;
		touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
	}

	/**
	 * Id of the view in each row that starts a drag; 0 makes the whole row the handle.
	 */
	public void setDragHandleId(int id) {
		dragHandleId = id;
	}

	/**
	 * 0 starts the drag as soon as the handle is touched; any other mode once the finger moves
	 * away from where it went down.
	 */
	public void setDragInitMode(int mode) {
		dragInitMode = mode;
	}

	/**
	 * Rows are never removed by dragging them away: the list has no remove listener, so this and
	 * setRemoveMode change nothing.
	 */
	public void setRemoveEnabled(boolean enabled) {
	}

	public void setRemoveMode(int mode) {
	}

	/**
	 * Makes the floating copy of the row at position.
	 */
	public abstract View d(int position);

	/**
	 * Called each time the floating row moves: it sits at floatPoint, the finger at touchPoint
	 * (list coordinates). The floating row stays as made.
	 */
	public void a(View floatView, Point floatPoint, Point touchPoint) {
	}

	/**
	 * The floating row made by d is dropped.
	 */
	public abstract void a(View floatView);

	/**
	 * The list position of the row whose drag handle is under the touch, or -1.
	 */
	public int a(MotionEvent ev) {
		int position = listView.pointToPosition((int) ev.getX(), (int) ev.getY());
		if (position == -1) {
			return -1;
		}
		View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
		View handle = dragHandleId == 0 ? row : row.findViewById(dragHandleId);
		if (handle == null) {
			return -1;
		}
		int left = 0;
		int top = 0;
		for (View view = handle; view != listView; view = (View) view.getParent()) {
			left += view.getLeft();
			top += view.getTop();
		}
		if (ev.getX() >= left && ev.getX() < left + handle.getWidth() && ev.getY() >= top
				&& ev.getY() < top + handle.getHeight()) {
			return position;
		}
		return -1;
	}

	/**
	 * While a drag runs the list gets no touch events of its own, so it neither scrolls nor
	 * clicks.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			hitPosition = a(ev);
			downX = ev.getX();
			downY = ev.getY();
			if (hitPosition != -1 && dragInitMode == 0) {
				listView.startDrag(hitPosition, ev);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (listView.isDragging()) {
				listView.dragTo(ev);
			} else if (hitPosition != -1
					&& (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
				listView.startDrag(hitPosition, ev);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			hitPosition = -1;
			if (listView.isDragging()) {
				listView.stopDrag(ev.getActionMasked() == MotionEvent.ACTION_UP);
				return true;
			}
			break;
		default:
			break;
		}
		return listView.isDragging();
	}
}
