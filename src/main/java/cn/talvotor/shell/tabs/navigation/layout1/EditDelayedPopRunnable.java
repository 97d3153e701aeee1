package cn.talvotor.shell.tabs.navigation.layout1;

/**
 * Small delayed runnable used by {@link EditResponseCallback} to pop a frame shortly after
 * showing the success toast.
 */
class EditDelayedPopRunnable implements Runnable {

    final EditResponseCallback parent;

    EditDelayedPopRunnable(EditResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Reaches the fragment through the parent callback. Runs 100 ms after the success toast.
        parent.fragment.navigationFragment.pop();
    }
}
