/*
 * Runnable that pops the detail fragment off its navigation stack when run, so a back navigation
 * can be posted as a task.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

/**
 * 售后详情界面的返回任务
 */
class DetailPopBackRunnable implements Runnable {
    final AfterServiceLayout1DetailFragment fragment;

    DetailPopBackRunnable(AfterServiceLayout1DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
