/*
 * Receives a scroll session's start, stepwise distances, stop and justify requests from
 * WheelScroller.
 */
package cn.talvotor.base.views.wheelview;

public interface WheelScrollCallback {
	void onStart();
	void onScroll(int distance);
	void onStop();
	void onJustify();
}
