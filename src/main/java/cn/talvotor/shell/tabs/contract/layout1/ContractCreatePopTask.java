/*
 * Pops the create screen off the navigation stack, reaching the fragment through the
 * ContractCreateCallback that posted it after a 100 ms delay.
 */
package cn.talvotor.shell.tabs.contract.layout1;

class ContractCreatePopTask implements Runnable {
    final ContractCreateCallback parent;

    ContractCreatePopTask(ContractCreateCallback contractCreateCallback) {
        parent = contractCreateCallback;
    }

    @Override
    public void run() {
        parent.fragment.navigationFragment.pop();
    }
}
