package cn.talvotor.base.views.wheelview;

/**
 * Told when a wheel starts and stops scrolling.
 */
public interface OnWheelScrollListener {

	void onScrollStarted(WheelView wheel);

	void onScrollFinished(WheelView wheel);
}
