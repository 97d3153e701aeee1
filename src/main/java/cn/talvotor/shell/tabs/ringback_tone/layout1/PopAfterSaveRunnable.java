/*
 * Pops the edit fragment off its navigation stack once a save succeeds, reaching the fragment
 * through the callback that posted it.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

class PopAfterSaveRunnable implements Runnable{
    final SaveRingCallback callback;
    PopAfterSaveRunnable(SaveRingCallback saveRingCallback) {
        callback = saveRingCallback;
    }

    @Override
    public void run() {
        callback.fragment.navigationFragment.pop();
    }
}
