/*
 * Runnable that pops the edit fragment off its navigation stack when run, so a back navigation can
 * be posted as a task.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

/**
 * 售后编辑界面的返回任务
 */
class EditPopBackRunnable implements Runnable {
    final AfterServiceLayout1EditFragment fragment;

    EditPopBackRunnable(AfterServiceLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
