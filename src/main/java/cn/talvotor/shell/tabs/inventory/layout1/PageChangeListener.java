/*
 * Keeps the fragment's current tab in step with the ViewPager: pages 0 to 3 select the receive,
 * miss, outcall and voice tabs. When the selected page differs from currentTab, the fragment stops
 * the current adapter, records the new tab, updates the tab UI and refreshes the new tab, in that
 * order. Selecting the tab that is already current, or any position outside 0 to 3, does nothing.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final InventoryLayout1Fragment fragment;

	PageChangeListener(InventoryLayout1Fragment inventoryLayout1Fragment) {
		fragment = inventoryLayout1Fragment;
	}

	@Override
	public void onPageScrollStateChanged(int paramAnonymousInt) {
	}

	@Override
	public void onPageScrolled(int paramAnonymousInt1,
			float paramAnonymousFloat, int paramAnonymousInt2) {
	}

	@Override
	public void onPageSelected(int paramAnonymousInt) {
		switch (paramAnonymousInt) {
		default:
			break;
		case 0:
			if (fragment.currentTab != InventoryLayout1Fragment.TYPE_RECEIVE) {
				// stopCurrentAdapter is called while currentTab still names the tab being left.
				fragment.stopCurrentAdapter();
				fragment.currentTab = InventoryLayout1Fragment.TYPE_RECEIVE;
				fragment.updateTabUi();
				// The new tab is refreshed only after currentTab and the tab UI have been updated.
				fragment.refreshCurrentTab();
			}
			break;
		case 1:
			if (fragment.currentTab != InventoryLayout1Fragment.TYPE_MISS) {
				fragment.stopCurrentAdapter();
				fragment.currentTab = InventoryLayout1Fragment.TYPE_MISS;
				fragment.updateTabUi();
				fragment.refreshCurrentTab();
			}
			break;
		case 2:
			if (fragment.currentTab != InventoryLayout1Fragment.TYPE_OUTCALL) {
				fragment.stopCurrentAdapter();
				fragment.currentTab = InventoryLayout1Fragment.TYPE_OUTCALL;
				fragment.updateTabUi();
				fragment.refreshCurrentTab();
			}
			break;
		case 3:
			if (fragment.currentTab != InventoryLayout1Fragment.TYPE_VOICE) {
				fragment.stopCurrentAdapter();
				fragment.currentTab = InventoryLayout1Fragment.TYPE_VOICE;
				fragment.updateTabUi();
				fragment.refreshCurrentTab();
			}
		}
	}
}
