/*
 * Runnable that pops the delete fragment off its navigation stack when run, so a back navigation
 * can be posted as a task.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

/**
 * 售后删除界面的返回任务
 */
class DeletePopBackRunnable implements Runnable {
    final AfterServiceLayout1DeleteFragment fragment;

    DeletePopBackRunnable(AfterServiceLayout1DeleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
