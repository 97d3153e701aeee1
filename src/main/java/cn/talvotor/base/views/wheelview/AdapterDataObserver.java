/*
 * Forwards adapter data notifications to the wheel, calling invalidateWheel with false for
 * onChanged and true for onInvalidated.
 */
package cn.talvotor.base.views.wheelview;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
	final WheelView wheelView;

	AdapterDataObserver(WheelView wws){
		this.wheelView = wws;
	}
	
	@Override
	public void onChanged() {
		wheelView.invalidateWheel(false);
	}
	
	@Override
	public void onInvalidated() {
		wheelView.invalidateWheel(true);
	}
}
