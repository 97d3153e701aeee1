/*
 * Animates a pull-to-refresh header's scroll from one value to another over 190 ms with an
 * accelerate-decelerate curve, re-posting itself to a Handler every 16 ms and setting the header
 * scroll on each run. stop() ends it early by clearing the flag and removing pending posts.
 */
package cn.talvotor.base.views;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {
	private final Interpolator interpolator;

	private final int toValue;

	private final int fromValue;

	private final Handler handler;

	private boolean isRunning;

	private long startTime;

	private int currentValue;

	final AppsPullToRefreshBase refreshView;

	public SmoothScrollRunnable(AppsPullToRefreshBase refreshView, Handler handler, int fromValue, int toValue) {
		this.refreshView = refreshView;
		isRunning = true;
		startTime = -1L;
		currentValue = -1;
		this.handler = handler;
		this.fromValue = fromValue;
		this.toValue = toValue;
		interpolator = new AccelerateDecelerateInterpolator();
	}

	public void stop() {
		isRunning = false;
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		// The first run only records the start time and moves nothing; scrolling starts on the
		// next post.
		if (startTime == -1L) {
			startTime = System.currentTimeMillis();
		}
		else {
			// progress from 0 to 1000 over 190 ms
			long progressPerMille = Math.max(Math.min((System.currentTimeMillis() - startTime) * 1000L / 190L, 1000L), 0L);
			// For example, 100 to 0 at 95 ms gives interpolation 0.5 and scrollDelta = 50, so the header
			// sits at 50.
			int scrollDelta = Math.round((fromValue - toValue) * interpolator.getInterpolation(progressPerMille / 1000.0F));
			currentValue = (fromValue - scrollDelta);
			refreshView.setHeaderScroll(currentValue);
		}
		// Stops re-posting once the target value is reached, which the clamp at 1000 per mille
		// guarantees by 190 ms.
		if ((isRunning) && (toValue != currentValue)) {
			handler.postDelayed(this, 16L);
		}
	}
}
