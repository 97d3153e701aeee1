/*
 * Pops the edit fragment off its navigation stack. onClick posts it with a 100 ms delay when
 * account_filter_bt is tapped.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

class PopBackRunnable implements  Runnable{

    final Ringback_toneEditLayout1Fragment fragment;

    PopBackRunnable(Ringback_toneEditLayout1Fragment ringback_toneEditLayout1Fragment) {
        fragment = ringback_toneEditLayout1Fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
