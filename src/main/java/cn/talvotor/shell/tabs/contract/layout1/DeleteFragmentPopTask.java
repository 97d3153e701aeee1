/*
 * Runnable that pops ContractLayout1DeleteFragment's navigation stack when run, holding the
 * fragment directly rather than reaching it through a callback.
 */
package cn.talvotor.shell.tabs.contract.layout1;

class DeleteFragmentPopTask implements Runnable {
    final ContractLayout1DeleteFragment fragment;

    DeleteFragmentPopTask(ContractLayout1DeleteFragment contractLayout1DeleteFragment) {
        fragment = contractLayout1DeleteFragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
