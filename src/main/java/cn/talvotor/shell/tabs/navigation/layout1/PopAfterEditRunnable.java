/*
 * Posted by SeatEditDoneCallback 100 ms after a successful save, it pops the edit screen from
 * navigationFragment.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class PopAfterEditRunnable implements Runnable {

    final SeatEditDoneCallback outer;

    PopAfterEditRunnable(SeatEditDoneCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.navigationFragment.pop();
    }
}
