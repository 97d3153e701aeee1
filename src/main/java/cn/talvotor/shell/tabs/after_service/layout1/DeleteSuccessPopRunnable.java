/*
 * Delayed task posted after a successful delete. It pops the delete fragment, reached through the
 * callback that posted it.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

/**
 * 售后删除成功时的延时返回任务
 */
class DeleteSuccessPopRunnable implements Runnable {
    final DeleteServiceCallback parent;

    DeleteSuccessPopRunnable(DeleteServiceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.navigationFragment.pop();
    }
}
