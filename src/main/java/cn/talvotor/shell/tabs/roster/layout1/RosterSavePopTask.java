/*
 * Runnable that pops the create screen, reached through the save callback, when the delayed post
 * after a successful save fires.
 */
package cn.talvotor.shell.tabs.roster.layout1;

class RosterSavePopTask implements Runnable {
    final RosterSaveCallback callback;

    RosterSavePopTask(RosterSaveCallback callback) {
        this.callback = callback;

    }

    @Override
    public void run() {
        callback.fragment.navigationFragment.pop();
    }
}
