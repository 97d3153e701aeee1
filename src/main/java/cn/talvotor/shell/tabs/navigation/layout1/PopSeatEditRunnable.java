/*
 * A Runnable that pops the top screen from the edit fragment's navigationFragment when it runs.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class PopSeatEditRunnable implements Runnable {

    final NavigationSeatLayout1EditFragment fragment;

    PopSeatEditRunnable(NavigationSeatLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
