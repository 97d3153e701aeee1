package cn.talvotor.shell.tabs.navigation.layout1;

/**
 * Pops the new-navigation screen off the host navigation stack.
 *
 * <p>Holds a back-reference to the host fragment so we can pop its host navigation.
 */
class CreatePopRunnable implements Runnable {

    final NavigationLayout1CreateFragment fragment;

    CreatePopRunnable(NavigationLayout1CreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
