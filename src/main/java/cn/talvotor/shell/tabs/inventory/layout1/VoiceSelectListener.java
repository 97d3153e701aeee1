/*
 * Scrolls the fragment's voice list to the position it is told about.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.util.Log;

class VoiceSelectListener implements PositionListener {
	final InventoryLayout1Fragment fragment;

	VoiceSelectListener(InventoryLayout1Fragment inventoryLayout1Fragment) {
		fragment = inventoryLayout1Fragment;
	}

	@Override
	public void onPositionChanged(int position) {
		Log.i("gdc", "VoiceHideClickListent");

		// When voiceListView is null, the position change is ignored.
		if (null != fragment.voiceListView) {
			fragment.voiceListView.setSelection(position);
		}
	}
}
