/*
 * ListView that measures to the full height of all its rows instead of a scrolling window, so it
 * can sit inside another scrolling container.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @ClassName: AppListView
 * @Description: 重写ListView中的onMeasure方法，使其高度展开全部内容。
 */
public class AppListView extends ListView {

	public AppListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AppListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AppListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the height is replaced; the width spec from the parent passes through unchanged,
		// and AT_MOST with a near-maximum size lets the list grow to fit every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
