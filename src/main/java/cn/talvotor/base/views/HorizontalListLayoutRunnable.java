/*
 * Runnable that asks the horizontal list for a new layout pass whenever it runs.
 */
package cn.talvotor.base.views;

class HorizontalListLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalListLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
