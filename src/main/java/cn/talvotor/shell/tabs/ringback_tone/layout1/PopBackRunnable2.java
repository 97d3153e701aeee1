/*
 * When run, pops the owning create fragment off the navigation stack held in its
 * navigationFragment field.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

class PopBackRunnable2 implements Runnable {
    final Ringback_ToneCreateLayout1Fragment owner;

    PopBackRunnable2(Ringback_ToneCreateLayout1Fragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.navigationFragment.pop();
    }
}
