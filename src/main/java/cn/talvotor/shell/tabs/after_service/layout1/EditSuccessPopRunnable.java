/*
 * Delayed task posted after a successful edit. It pops the edit fragment, reached through the
 * callback that posted it.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

/**
 * 售后编辑成功时的延时返回任务
 */
class EditSuccessPopRunnable implements Runnable {
    final EditServiceCallback parent;

    EditSuccessPopRunnable(EditServiceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.navigationFragment.pop();
    }
}
