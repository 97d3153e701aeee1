/*
 * Turns a fling into a Scroller fling on the shared WheelScroller and starts the scroll-message
 * loop; drags are handled in WheelScroller.onTouchEvent, so onScroll only consumes them.
 */
package cn.talvotor.base.views.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WheelScroller wheelScroller;
	
	WheelGestureListener(WheelScroller wheelScroller) {
		this.wheelScroller = wheelScroller;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheelScroller.lastOffset = 0;
		// Velocity is negated because ScrollHandler negates Y changes again, so reported deltas
		// follow the finger's direction.
		wheelScroller.scroller.fling(0, wheelScroller.lastOffset, 0, (int)-velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
		wheelScroller.scheduleMessage(wheelScroller.scrollMessage);
		
		return true;
	}
	
	
}
