/*
 * Runnable posted after a successful delete; when it runs, it pops the delete fragment through the
 * callback owner's navigation stack.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

class DeleteDelayedPopRunnable implements Runnable {
    final DeleteRingCallback callback;

    DeleteDelayedPopRunnable(DeleteRingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.navigationFragment.pop();
    }
}
