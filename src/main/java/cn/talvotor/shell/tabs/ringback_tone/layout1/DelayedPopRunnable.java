/*
 * Runnable posted after a successful create; when it runs, it pops the create fragment off its
 * owner's navigation stack.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

class DelayedPopRunnable implements Runnable {
    final CreateRingCallback callback;

    DelayedPopRunnable(CreateRingCallback createRingCallback) {
        callback = createRingCallback;
    }

    @Override
    public void run() {
        callback.owner.navigationFragment.pop();
    }
}
