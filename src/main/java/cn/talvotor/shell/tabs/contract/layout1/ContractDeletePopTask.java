/*
 * Pops the delete screen, reaching its fragment through the ContractDeleteCallback that posted
 * this task after a 100 ms delay.
 */
package cn.talvotor.shell.tabs.contract.layout1;

class ContractDeletePopTask implements Runnable {
    final ContractDeleteCallback parent;

    ContractDeletePopTask(ContractDeleteCallback contractDeleteCallback) {
        parent = contractDeleteCallback;
    }

    @Override
    public void run() {
        parent.fragment.navigationFragment.pop();
    }
}
