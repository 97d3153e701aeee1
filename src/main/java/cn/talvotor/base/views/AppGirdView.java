/*
 * GridView that measures itself tall enough to lay out every row, so the grid never scrolls and
 * can sit inside a scrolling parent.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @ClassName: AppGirdView
 * @Description: 重写GridView中的onMeasure方法，使其展开全部内容，不能滑动。
 */

public class AppGirdView extends GridView {

	public AppGirdView(Context context) {
		super(context);
	}

	public AppGirdView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is close to
		// the largest size it can hold; with AT_MOST the grid takes the full height of its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
		this.setSelector(android.R.color.white);
	}
}
