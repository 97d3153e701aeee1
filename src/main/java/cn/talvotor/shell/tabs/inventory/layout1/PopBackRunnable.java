/*
 * Runnable that pops the filter fragment's navigation fragment back one level when executed.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

class PopBackRunnable implements Runnable {
    final InventoryLayout1FilterFragment fragment;

    PopBackRunnable(InventoryLayout1FilterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.navigationFragment.pop();
    }
}
