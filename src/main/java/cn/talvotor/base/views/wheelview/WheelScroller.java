/*
 * Converts touch input and scrollBy requests into onScroll distances for a WheelScrollCallback;
 * drags report finger movement directly, while flings and scrollBy animate the Scroller through
 * ScrollHandler messages. An ended scroll animation, or a release without a fling, leads to
 * justify, and the end of the justify animation delivers onStop through stopScrolling.
 */
package cn.talvotor.base.views.wheelview;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

public class WheelScroller {

	final int scrollMessage = 0;
	private final int justifyMessage = 1;
	
	private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);
	
	Handler handler = new ScrollHandler(this);
	
	private boolean scrolling;
	int lastOffset;
	private float lastTouchY;
	
	private GestureDetector gestureDetector;
	Scroller scroller;

	WheelScrollCallback listener;
	private Context context;
	
	public WheelScroller(Context context, WheelScrollCallback listener) {
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		
		scroller = new Scroller(context);
		
		this.listener = listener;
		this.context = context;
	}
	
	void scheduleMessage(int message) {
		cancelMessages();
		handler.sendEmptyMessage(message);
	}

	private void cancelMessages() {
		handler.removeMessages(scrollMessage);
		handler.removeMessages(justifyMessage);
	}
	
	final void justify() {
		listener.onJustify();
		// onJustify runs first because it may call scrollBy, whose scroll message is then replaced
		// by the justify message, so that animation ends in stopScrolling instead of justifying
		// again.
		scheduleMessage(justifyMessage);
	}
	
	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			listener.onStart();
		}
	}

	void stopScrolling() {
		if (scrolling) {
			listener.onStop();
			scrolling = false;
		}
	}
	
	public void stop() {
		scroller.forceFinished(true);
	}
	
	public void scrollBy(int distance, int time) {
		scroller.forceFinished(true);
		lastOffset = 0;
		// A time of 0 means 400 ms; the listener's deltas sum to -distance.
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
		scheduleMessage(scrollMessage);
		
		startScrolling();
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			scroller.forceFinished(true);
			cancelMessages();
			break;
			
		case MotionEvent.ACTION_MOVE:
			// perform scrolling
			int distanceY = (int)(event.getY() - lastTouchY);
			if (distanceY != 0) {
				startScrolling();
				listener.onScroll(distanceY);
				// Updating only after a whole-pixel move lets sub-pixel moves add up across
				// events.
				lastTouchY = event.getY();
			}
			break;
		}
		
		// onFling returns true, so a release that flings skips justify here.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		
		return true;
	}
}
