/*
 * Gesture listener that claims a scroll only when its vertical distance is at least its horizontal
 * one; for example dx 30, dy 10 returns false, while dx 10, dy 30 returns true.
 */
package cn.talvotor.base.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class HomePageGestureListener extends GestureDetector.SimpleOnGestureListener {

	final AppsHomePageListView listView;

	HomePageGestureListener(AppsHomePageListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		// only scrolls that are not mainly horizontal are reported as handled
		if (Math.abs(paramFloat1) > Math.abs(paramFloat2)) {
			return false;
		}
		else {
			return true;
		}
	}
}
