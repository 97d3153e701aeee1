/*
 * A Runnable that, when run, calls pop on the fragment's navigationFragment.
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

class PopBackRunnable implements Runnable {
    final LeakageHangSmsLayout1Fragment fragment;

    PopBackRunnable(LeakageHangSmsLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.navigationFragment.pop();
    }
}
