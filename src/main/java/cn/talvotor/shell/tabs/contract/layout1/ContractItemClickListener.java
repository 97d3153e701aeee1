/*
 * Click handler for one row of ContractListAdapter. It keeps the row position given at
 * construction and, on click, passes that row's contract id from owner.list to the adapter's
 * itemClickListener.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import android.view.View;

import cn.talvotor.base.vo.nh.ContractInfos;

class ContractItemClickListener implements View.OnClickListener {
    final ContractListAdapter owner;
    private final int position;

    ContractItemClickListener(ContractListAdapter listAdapter, int position) {
        owner = listAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is built, so it must still index the same
        // contract in owner.list at click time.
        owner.itemClickListener.onContractSelected(((ContractInfos) owner.list.get(position)).getContractId());
    }
}
