/*
 * When an item expands, scrolls the fragment's receive list so the row at that position is
 * selected. It does nothing if the list view is not yet set.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

class ItemSelectionListener implements ExpandCallback {
    final InventoryLayout1Fragment fragment;

    ItemSelectionListener(InventoryLayout1Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override // cn.talvotor.shell.tabs.inventory.layout1.ExpandCallback
    public void onExpand(int position) {
        if (this.fragment.receiveListView != null) {
            this.fragment.receiveListView.setSelection(position);
        }
    }
}
