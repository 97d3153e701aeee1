/*
 * Runnable that pops the filter fragment's navigation stack when run.
 */
package cn.talvotor.shell.account.layout15;

class PopNavigationRunnable2 implements Runnable {
    final AccountLayout15FilterFragment fragment;

    PopNavigationRunnable2(AccountLayout15FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }

}
