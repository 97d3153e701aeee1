/*
 * Applies WheelScroller events to the WheelView: it flags scrolling, forwards distances to
 * doScroll, keeps scrollingOffset within plus or minus the view height, and zeroes the offset on
 * stop.
 */
package cn.talvotor.base.views.wheelview;

class WheelViewScrollCallback implements WheelScrollCallback {
	final WheelView wheelView;

	WheelViewScrollCallback(WheelView viewS){
		this.wheelView = viewS;
	}
	
	@Override
	public void onStart() {
		wheelView.scrollingPerformed = true;
		wheelView.notifyScrollStarted();
	}

	@Override
	public void onScroll(int distance) {
		wheelView.doScroll(distance);
		
		int height = wheelView.getHeight();
		// Height 200 and offset 250 clamp the offset to 200 and halt the animation.
		if (wheelView.scrollingOffset > height) {
			wheelView.scrollingOffset = height;
			wheelView.scroller.stop();
		} else if (wheelView.scrollingOffset < -height) {
			wheelView.scrollingOffset = -height;
			wheelView.scroller.stop();
		}
	}

	@Override
	public void onStop() {
		if (wheelView.scrollingPerformed) {
			wheelView.notifyScrollFinished();
			wheelView.scrollingPerformed = false;
		}
		wheelView.scrollingOffset = 0;
		wheelView.invalidate();
	}

	@Override
	public void onJustify() {
		// Offsets of 1 or less are not animated; onStop zeroes them.
		if (Math.abs(wheelView.scrollingOffset) > 1) {
			wheelView.scroller.scrollBy(wheelView.scrollingOffset, 0);
		}
	}
}
