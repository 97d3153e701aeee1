/*
 * ListView that takes a touch only when its own interception logic and a gesture detector driven
 * by HomePageGestureListener both return true.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

public class AppsHomePageListView extends ListView {

	private GestureDetector gestureDetector;
	
	public AppsHomePageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both constructors build the detector, but there is no one-argument constructor, so this
		// list must come from a layout or get attributes.
		gestureDetector = new GestureDetector(new HomePageGestureListener(this));
	}
	
	public AppsHomePageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(new HomePageGestureListener(this));
	}
	
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The gesture detector sees every event, and both must agree before the list
		// takes the touch.
		return super.onInterceptTouchEvent(event) & gestureDetector.onTouchEvent(event);
	}
}
