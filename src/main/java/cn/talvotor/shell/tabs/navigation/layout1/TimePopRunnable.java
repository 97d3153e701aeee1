/*
 * Each time run() is called, pops the navigation stack held by the time strategy fragment it was
 * built with.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class TimePopRunnable implements Runnable {

    final NavigationTimeLayout1Fragment fragment;
    
    TimePopRunnable(NavigationTimeLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
