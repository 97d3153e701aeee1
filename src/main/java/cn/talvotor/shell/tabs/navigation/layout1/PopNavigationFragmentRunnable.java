/*
 * A Runnable that pops the top screen from the list fragment's navigationFragment when it runs.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class PopNavigationFragmentRunnable implements Runnable {

    final NavigationSeatLayout1Fragment fragment;

    PopNavigationFragmentRunnable(NavigationSeatLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
