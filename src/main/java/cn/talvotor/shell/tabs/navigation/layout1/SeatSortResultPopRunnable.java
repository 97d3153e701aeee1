/*
 * Pops the navigation stack through the sort callback's fragment; SeatSortCallback posts it 100 ms
 * after a successful save.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class SeatSortResultPopRunnable implements Runnable {

    final SeatSortCallback owner;
    
    SeatSortResultPopRunnable(SeatSortCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.navigationFragment.pop();
    }

}
