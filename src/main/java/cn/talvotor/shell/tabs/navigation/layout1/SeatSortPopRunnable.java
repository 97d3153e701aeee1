/*
 * Each time run() is called, pops the navigation stack owned by the seat sort fragment it was
 * built with.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class SeatSortPopRunnable implements Runnable {

    final NavigationSeatSortLayout1Fragment fragment;
    
    SeatSortPopRunnable(NavigationSeatSortLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }

}
