/*
 * Delayed task posted after a successful create. It pops the create fragment off its navigation
 * stack, reaching that fragment through the callback that posted it.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

/**
 * 售后新增成功时的延时返回任务
 */
class CreateSuccessPopRunnable implements Runnable {
    final CreateServiceCallback parent;

    CreateSuccessPopRunnable(CreateServiceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.navigationFragment.pop();
    }
}
