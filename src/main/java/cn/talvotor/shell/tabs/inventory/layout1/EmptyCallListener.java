/*
 * Keeps a reference to the fragment as a MissedCallListener and adds no behaviour of its own.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

class EmptyCallListener implements MissedCallListener {
	final InventoryLayout1Fragment fragment;

	EmptyCallListener(InventoryLayout1Fragment inventoryLayout1Fragment) {
		fragment = inventoryLayout1Fragment;
	}
}
