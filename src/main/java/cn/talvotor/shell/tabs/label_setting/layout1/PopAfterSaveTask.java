/*
 * Posted after a successful save to pop the create screen, reaching it through the callback's
 * owner.
 */
package cn.talvotor.shell.tabs.label_setting.layout1;

class PopAfterSaveTask implements Runnable {
    final SaveLabelCallback owner;

    PopAfterSaveTask(SaveLabelCallback callback) {
        owner = callback;
    }

    public void run() {
        owner.owner.navigationFragment.pop();
    }
}
