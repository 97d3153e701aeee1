/*
 * Runnable that pops the create fragment off its navigation stack when run, so a back navigation
 * can be posted as a task.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

/**
 * 售后创建界面的返回任务
 */
class PopBackRunnable implements Runnable {
    final AfterServiceLayout1CreateFragment fragment;

    PopBackRunnable(AfterServiceLayout1CreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
