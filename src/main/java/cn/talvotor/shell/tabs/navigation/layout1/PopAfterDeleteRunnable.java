/*
 * Posted by SeatDeleteCallback 100 ms after a successful delete, it pops the screen from
 * navigationFragment.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class PopAfterDeleteRunnable implements Runnable {

    final SeatDeleteCallback outer;

    PopAfterDeleteRunnable(SeatDeleteCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.navigationFragment.pop();
    }
}
