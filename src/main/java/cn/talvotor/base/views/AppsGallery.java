/*
 * Gallery that ignores fling gestures, so items move only as far as the finger drags them.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 自定义Gallery控件，屏蔽快速滑动
 */
public class AppsGallery extends Gallery {

	public AppsGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AppsGallery(Context context, AttributeSet attrs ,int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Returning false without calling super means a fling never starts the gallery's momentum
		// scroll.
		return false;
	}

}
