package cn.talvotor.shell.tabs.navigation.layout1;

/**
 * Small delayed runnable used by {@link CreateResponseCallback} to pop a frame shortly after
 * showing the success toast.
 */
class CreateDelayedPopRunnable implements Runnable {

    final CreateResponseCallback parent;

    CreateDelayedPopRunnable(CreateResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.navigationFragment.pop();
    }
}
