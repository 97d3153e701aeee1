/*
 * Scroll listener attached to both wheels of the picker dialog. Both callbacks are empty, so
 * scrolling triggers no action.
 */
package cn.talvotor.base;

import cn.talvotor.base.views.wheelview.OnWheelScrollListener;
import cn.talvotor.base.views.wheelview.WheelView;

class WheelScrollListener implements OnWheelScrollListener {
	final TimePickerDialog2 dialog;
	
	WheelScrollListener(TimePickerDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollStarted(WheelView wheel) {
	}

	@Override
	public void onScrollFinished(WheelView wheel) {
	}

}
