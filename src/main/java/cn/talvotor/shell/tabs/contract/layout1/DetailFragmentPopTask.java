/*
 * Runnable that pops ContractLayout1DetailFragment's navigation stack when run, using the fragment
 * reference it was built with.
 */
package cn.talvotor.shell.tabs.contract.layout1;

class DetailFragmentPopTask implements Runnable {
    final ContractLayout1DetailFragment fragment;

    DetailFragmentPopTask(ContractLayout1DetailFragment contractLayout1DetailFragment) {
        fragment = contractLayout1DetailFragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
