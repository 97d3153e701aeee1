/*
 * A Runnable that pops the top screen from the edit fragment's navigationFragment when it runs.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class PopSeatFragmentRunnable implements Runnable {

    final NavigationSeatLayout1EditFragment fragment;

    PopSeatFragmentRunnable(NavigationSeatLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
