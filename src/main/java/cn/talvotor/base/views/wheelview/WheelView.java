/*
 * Draws a vertical wheel of adapter items with the current item centred between two lines, and
 * moves the items by a pixel offset. WheelScroller receives the touch events and reports back
 * through WheelViewScrollCallback, while doScroll turns the offset into a new current item. Item
 * views are built once per index and cached in itemViews. invalidateWheel(true) empties that cache
 * and resets the measured height and offset, and setViewAdapter calls it. onDraw rebuilds
 * itemsLayout from the cache on every frame.
 */
package cn.talvotor.base.views.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.talvotor.base.views.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel picker: shows five adapter items with the current one in the middle between two
 * lines. Dragging or flinging scrolls it, and it always settles on a whole item.
 */
public class WheelView extends View {
	/**
	 * When the height is not fixed, the wheel is this many items tall. onDraw lays out up to three
	 * items on each side of the current one, which leaves one spare per side to fill in while
	 * scrolling.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter viewAdapter;
	private int currentItem;
	/**
	 * A value of 0 means the height is not measured yet, and getItemHeight then measures item 0.
	 */
	private int itemHeight;

	/** Pixels the items are moved from their resting place; positive moves them down. */
	int scrollingOffset;
	boolean scrollingPerformed;
	WheelScroller scroller;

	/** Item views by index, built when first drawn. */
	private final List itemViews = new ArrayList();
	private final LinearLayout itemsLayout;
	private final List scrollingListeners = new LinkedList();
	private final DataSetObserver dataObserver = new AdapterDataObserver(this);
	private final Paint linePaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new WheelScroller(context, new WheelViewScrollCallback(this));
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		linePaint.setColor(0xFF999999);
		linePaint.setStrokeWidth(2);
	}

	public void setViewAdapter(WheelAdapter adapter) {
		// The old adapter drops this wheel's observer before the new adapter gets it.
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		invalidateWheel(true);
	}

	public WheelAdapter getViewAdapter() {
		return viewAdapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index out of range is moved to the nearest item.
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// The index is clamped to the item range; with 7 items, 9 becomes 6 and -2 becomes 0.
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index != currentItem) {
			// The offset is cleared so the new current item is drawn at rest.
			scrollingOffset = 0;
			currentItem = index;
			invalidate();
		}
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	void notifyScrollStarted() {
		for (Object listener : scrollingListeners) {
			((OnWheelScrollListener) listener).onScrollStarted(this);
		}
	}

	void notifyScrollFinished() {
		for (Object listener : scrollingListeners) {
			((OnWheelScrollListener) listener).onScrollFinished(this);
		}
	}

	/**
	 * With clearCaches the item views are built again from the adapter and the offset is reset.
	 */
	void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			itemViews.clear();
			itemHeight = 0;
			scrollingOffset = 0;
		}
		invalidate();
	}

	/**
	 * Moves the items by delta pixels. Each whole item passed changes the current item; at either
	 * end the offset keeps growing, and the justify pass brings it back.
	 */
	void doScroll(int delta) {
		scrollingOffset += delta;
		int height = getItemHeight();
		// Worked example with height 40, currentItem 5, 10 items and offset 0, then delta 70. The
		// offset becomes 70, count 1 and pos 4. fixPos is 30, which is above 20, so pos becomes 3
		// and count 2. The offset ends at 70-80=-10, so item 3 is drawn 10px above its rest.
		int count = scrollingOffset / height;
		int pos = currentItem - count;
		int itemCount = viewAdapter.getItemsCount();
		int fixPos = scrollingOffset % height;
		if (Math.abs(fixPos) <= height / 2) {
			fixPos = 0;
		}
		// At either end, count is cut so the end item is reached. For example, currentItem 1 with
		// offset 100 gives count 1, pos 0 and a remaining offset of 60.
		if (pos < 0) {
			count = currentItem;
			pos = 0;
		} else if (pos >= itemCount) {
			count = currentItem - itemCount + 1;
			pos = itemCount - 1;
		} else if (pos > 0 && fixPos > 0) {
			pos--;
			count++;
		} else if (pos < itemCount - 1 && fixPos < 0) {
			pos++;
			count--;
		}
		// setCurrentItem zeroes scrollingOffset, so the offset is saved here first.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		} else {
			invalidate();
		}
		scrollingOffset = offset - count * height;
	}

	private View getItemView(int index) {
		// The list is padded with nulls so that set(index) below is in range.
		while (itemViews.size() <= index) {
			itemViews.add(null);
		}
		View view = (View) itemViews.get(index);
		if (view == null) {
			view = viewAdapter.getItem(index, null, itemsLayout);
			itemViews.set(index, view);
		}
		return view;
	}

	private int getItemHeight() {
		if (itemHeight == 0 && viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			View view = getItemView(0);
			// The constant UNSPECIFIED passed as a whole spec equals size 0 with mode UNSPECIFIED,
			// so the item takes its natural height.
			view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			itemHeight = view.getMeasuredHeight();
		}
		// Before any item is measured, the height falls back to a fifth of the view, and never
		// less than 1, since doScroll divides by it.
		return itemHeight > 0 ? itemHeight : Math.max(getHeight() / VISIBLE_ITEMS, 1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The default is five items; an exact height replaces it and an at-most height caps it.
		int height = getItemHeight() * VISIBLE_ITEMS;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int height = getItemHeight();
		int half = VISIBLE_ITEMS / 2 + 1;
		int first = Math.max(currentItem - half, 0);
		int last = Math.min(currentItem + half, viewAdapter.getItemsCount() - 1);
		itemsLayout.removeAllViews();
		for (int i = first; i <= last; i++) {
			View view = getItemView(i);
			// A view has only one parent, so a cached view is detached before it is added again.
			if (view.getParent() != null) {
				((LinearLayout) view.getParent()).removeView(view);
			}
			itemsLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		}
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
		int center = getHeight() / 2;
		canvas.save();
		// This shifts the current item's row to the centre. With height 40, view height 200, first
		// 0 and currentItem 1, the shift is 100-20-40=40, so the row spans 80 to 120.
		canvas.translate(0, center - height / 2 - (currentItem - first) * height + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
		canvas.drawLine(0, center - height / 2, getWidth(), center - height / 2, linePaint);
		canvas.drawLine(0, center + height / 2, getWidth(), center + height / 2, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are still consumed when the wheel is disabled or has no adapter, but nothing
		// scrolls.
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		// This keeps an enclosing parent from taking over a drag.
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return scroller.onTouchEvent(event);
	}
}
