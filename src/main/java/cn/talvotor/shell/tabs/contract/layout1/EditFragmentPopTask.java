/*
 * Runnable that pops ContractLayout1EditFragment's navigation stack when run, using the fragment
 * reference it was built with.
 */
package cn.talvotor.shell.tabs.contract.layout1;

class EditFragmentPopTask implements Runnable {
    final ContractLayout1EditFragment fragment;

    EditFragmentPopTask(ContractLayout1EditFragment contractLayout1EditFragment) {
        fragment = contractLayout1EditFragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
