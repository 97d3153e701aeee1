/*
 * Opens the detail screen for a contract chosen in ContractLayout1Fragment's list. It builds a
 * ContractLayout1DetailFragment whose arguments carry the chosen contract_id and the list
 * fragment's customer_id, then pushes it onto the navigation stack.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import android.os.Bundle;

class ContractDetailNavigator implements ContractSelectListener {
    final ContractLayout1Fragment fragment;

    ContractDetailNavigator(ContractLayout1Fragment contractLayout1Fragment) {
        fragment = contractLayout1Fragment;
    }

    @Override
    public void onContractSelected(String id) {
        ContractLayout1DetailFragment detailFragment = new ContractLayout1DetailFragment();
        Bundle args = new Bundle();
        args.putString("contract_id", id);
        args.putString("customer_id", fragment.customerId);
        detailFragment.setArguments(args);
        fragment.navigationFragment.pushNext(detailFragment, true);
    }
}
