/*
 * Runnable that pops the create fragment off its navigation stack when a delayed Handler post
 * fires.
 */
package cn.talvotor.shell.tabs.roster.layout1;

class RosterCreatePopTask implements Runnable {
    final RosterLayout1CreateFragment fragment;

    RosterCreatePopTask(RosterLayout1CreateFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
