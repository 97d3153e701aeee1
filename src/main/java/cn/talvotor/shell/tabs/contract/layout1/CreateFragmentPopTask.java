/*
 * Runnable that pops ContractLayout1CreateFragment's navigation stack when run, holding the
 * fragment directly rather than reaching it through a callback.
 */
package cn.talvotor.shell.tabs.contract.layout1;

class CreateFragmentPopTask implements Runnable {
    final ContractLayout1CreateFragment fragment;

    CreateFragmentPopTask(ContractLayout1CreateFragment contractLayout1CreateFragment) {
        fragment = contractLayout1CreateFragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
