/*
 * Handles taps in the operations menu shown over ContractLayout1Fragment. After dismissing the
 * menu, it looks up the tapped OperationInfos by position. For the id add_contract it pushes a
 * create screen carrying customer_id. For delete_contract it pushes a delete screen carrying the
 * current contract list, or shows a toast when that list is empty. Any other id only closes the
 * menu.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.vo.nh.OperationInfos;

import java.io.Serializable;

class OperationMenuItemListener implements AdapterView.OnItemClickListener {
    final ContractLayout1Fragment fragment;
    private final AppsOperationView menu;

    OperationMenuItemListener(ContractLayout1Fragment contractLayout1Fragment, AppsOperationView menu) {
        fragment = contractLayout1Fragment;
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long itemId) {
        menu.dismiss();
        // position indexes fragment.operations, so that list must match the items the menu
        // displays.
        if (((OperationInfos) fragment.operations.get(position)).getId().equals("add_contract")) {
            ContractLayout1CreateFragment createFragment = new ContractLayout1CreateFragment();
            Bundle args = new Bundle();
            args.putString("customer_id", fragment.customerId);
            createFragment.setArguments(args);
            fragment.navigationFragment.pushNext(createFragment, true);
        } else if (((OperationInfos) fragment.operations.get(position)).getId().equals("delete_contract")) {
            // An empty list never opens the delete screen, so that screen always starts with at
            // least one contract.
            if (fragment.contracts.size() > 0) {
                ContractLayout1DeleteFragment deleteFragment = new ContractLayout1DeleteFragment();
                Bundle args = new Bundle();
                // The cast requires fragment.contracts to be a Serializable List implementation;
                // otherwise it throws ClassCastException before the screen is pushed.
                args.putSerializable("contracts", (Serializable) fragment.contracts);
                deleteFragment.setArguments(args);
                fragment.navigationFragment.pushNext(deleteFragment, true);
            } else {
                Toast.makeText(fragment.getActivity(), "没有合同可删除", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
