/*
 * When run, pops the owning delete fragment off the navigation stack held in its
 * navigationFragment field.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

class DeletePopRunnable implements Runnable {
    final Ringback_ToneDeleteLayout1Fragment owner;

    DeletePopRunnable(Ringback_ToneDeleteLayout1Fragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.navigationFragment.pop();
    }
}
