package cn.talvotor.base.views.pinnedlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView over a SectionedBaseAdapter that keeps the header of the topmost section pinned at the
 * top; the next header pushes it up as it arrives.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

	private SectionedBaseAdapter adapter;

	/** Header of the section at the top, drawn over the rows; null when nothing is pinned. */
	private View currentHeader;

	/** Zero, or how far the next section's header has pushed the pinned one up (negative). */
	private float headerOffset;

	private boolean shouldPin = true;

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	public void setPinHeaders(boolean shouldPin) {
		this.shouldPin = shouldPin;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		currentHeader = null;
		this.adapter = (SectionedBaseAdapter) adapter;
		super.setAdapter(adapter);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (adapter == null || adapter.getCount() == 0 || !shouldPin || visibleItemCount == 0) {
			currentHeader = null;
			headerOffset = 0;
			for (int i = 0; i < visibleItemCount; i++) {
				getChildAt(i).setVisibility(VISIBLE);
			}
			return;
		}
		currentHeader = adapter.getSectionHeaderView(adapter.getSectionForPosition(firstVisibleItem), currentHeader, this);
		ensurePinnedHeaderLayout(currentHeader);
		headerOffset = 0;
		for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
			if (adapter.isSectionHeader(i)) {
				View header = getChildAt(i - firstVisibleItem);
				float headerTop = header.getTop();
				header.setVisibility(VISIBLE);
				if (currentHeader.getMeasuredHeight() >= headerTop && headerTop > 0) {
					headerOffset = headerTop - header.getHeight();
				} else if (headerTop <= 0) {
					// The pinned copy is drawn in its place.
					header.setVisibility(INVISIBLE);
				}
			}
		}
		invalidate();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	private void ensurePinnedHeaderLayout(View header) {
		if (header.getLayoutParams() == null) {
			header.setLayoutParams(generateDefaultLayoutParams());
		}
		if (header.isLayoutRequested()) {
			header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (currentHeader == null) {
			return;
		}
		int saveCount = canvas.save();
		canvas.translate(0, headerOffset);
		canvas.clipRect(0, 0, getWidth(), currentHeader.getMeasuredHeight());
		currentHeader.draw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
