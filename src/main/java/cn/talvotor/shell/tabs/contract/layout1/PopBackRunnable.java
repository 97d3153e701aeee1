/*
 * Pops the navigation stack through the callback's fragment; ContractEditCallback posts it 100 ms
 * after a successful save.
 */
package cn.talvotor.shell.tabs.contract.layout1;

final class PopBackRunnable implements Runnable {

    final ContractEditCallback callback;

    PopBackRunnable(ContractEditCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.navigationFragment.pop();
    }
}
