/*
 * Each message advances the shared Scroller one step, reports the Y change to the listener and
 * reposts itself until the Scroller finishes; a finished scroll message then triggers justify, and
 * any other finished message stops scrolling.
 */
package cn.talvotor.base.views.wheelview;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

    final WheelScroller wheelScroller;
	
	ScrollHandler(WheelScroller wheelScroller){
		this.wheelScroller = wheelScroller;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		wheelScroller.scroller.computeScrollOffset();
		int currY = wheelScroller.scroller.getCurrY();
		// The delta is lastOffset minus current Y, so it runs opposite to the Scroller's movement:
		// lastOffset 10 and currY 25 give -15.
		int delta = wheelScroller.lastOffset - currY;
		wheelScroller.lastOffset = currY;
		if (delta != 0) {
			wheelScroller.listener.onScroll(delta);
		}
		
		// scrolling is not finished when it comes to final Y
		// so, finish it manually 

		if (Math.abs(currY - wheelScroller.scroller.getFinalY()) < 1) {
			currY = wheelScroller.scroller.getFinalY();
			wheelScroller.scroller.forceFinished(true);
		}
		if (!wheelScroller.scroller.isFinished()) {
			wheelScroller.handler.sendEmptyMessage(msg.what);
		} else if (msg.what == wheelScroller.scrollMessage){
			wheelScroller.justify();
		} else {
			wheelScroller.stopScrolling();
		}
	}
}
