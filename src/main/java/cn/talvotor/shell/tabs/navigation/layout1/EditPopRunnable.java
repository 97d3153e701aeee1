package cn.talvotor.shell.tabs.navigation.layout1;

/**
 * Pops the edit-navigation screen off the host navigation stack.
 *
 * <p>Holds a back-reference to the host fragment so we can pop its host navigation.
 */
class EditPopRunnable implements Runnable {

    final NavigationLayout1EditFragment fragment;

    EditPopRunnable(NavigationLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
