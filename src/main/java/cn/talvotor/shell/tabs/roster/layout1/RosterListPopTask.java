/*
 * Runnable that pops the roster list screen off its navigation stack when a delayed Handler post
 * fires.
 */
package cn.talvotor.shell.tabs.roster.layout1;

class RosterListPopTask implements Runnable {
    final RosterLayout1Fragment fragment;

    RosterListPopTask(RosterLayout1Fragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
