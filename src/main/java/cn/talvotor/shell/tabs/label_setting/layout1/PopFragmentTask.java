/*
 * Posted by the create screen's back button to pop that screen off its navigation stack.
 */
package cn.talvotor.shell.tabs.label_setting.layout1;

class PopFragmentTask implements Runnable {
    final Label_SettingCreateLayout1Fragment owner;

    PopFragmentTask(Label_SettingCreateLayout1Fragment fragment) {
        owner = fragment;
    }

    public void run() {
        owner.navigationFragment.pop();
    }
}
