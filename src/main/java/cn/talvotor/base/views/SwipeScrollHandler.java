/*
 * Scrolls a list row horizontally in timed steps. The first message carries the row view in obj
 * and the start and target x in arg1 and arg2. Later steps are empty messages it sends itself
 * every 10 ms until the target is reached, and a message arriving mid-scroll just advances it.
 * reset() then clears the step so the next message starts afresh.
 */
package cn.talvotor.base.views;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
class SwipeScrollHandler extends Handler {
	final SwipeListView listView;
	private boolean isRunning;
	int currentX;
	int targetX;
	int scrollStep;
	View targetView;

	SwipeScrollHandler(SwipeListView listView) {
		super();
		scrollStep = 0;
		isRunning = false;
		this.listView = listView;
	}

	private void reset() {
		isRunning = false;
		scrollStep = 0;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (scrollStep == 0) {
			if (isRunning) {
				return;
			}
			isRunning = true;
			targetView = (View) message.obj;
			currentX = message.arg1;
			targetX = message.arg2;
			// each step moves a tenth of the remaining distance
			scrollStep = (int) (10 * (targetX - currentX) * 1.0D / 100.0D);
			if ((scrollStep < 0) && (scrollStep > -1)) {
				scrollStep = -1;
			} else if ((scrollStep > 0) && (scrollStep < 1)) {
				scrollStep = 1;
			}
			// Distances under 10 px jump straight to the target; for example, 0 to 200 uses steps
			// of 20 and arrives after ten steps.
			if (Math.abs(targetX - currentX) < 10) {
				targetView.scrollTo(targetX, 0);
				reset();
				return;
			}
		}
		currentX = (currentX + scrollStep);
		boolean bool;
		// An overshoot is clamped to the target and ends the scroll.
		if (((scrollStep > 0) && (currentX > targetX)) || ((scrollStep < 0) && (currentX < targetX))) {
			bool = true;
		} else {
			bool = false;
		}
		if (bool) {
			currentX = targetX;
		}
		targetView.scrollTo(currentX, 0);
		listView.invalidate();
		if (!bool) {
			sendEmptyMessageDelayed(0, 10L);
		} else {
			reset();
		}
	}
}
