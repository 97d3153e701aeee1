/*
 * Applies a status choice from a popup to ContractLayout1EditFragment. It clears every check flag
 * in contractStatuses, checks the entry at the chosen position, stores that entry's id in
 * contractStatusId and shows its name in statusText.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import cn.talvotor.base.views.SeatSelectListener;
import cn.talvotor.base.vo.AppsPopupBean;

class EditStatusSelectListener implements SeatSelectListener {
    final ContractLayout1EditFragment fragment;

    EditStatusSelectListener(ContractLayout1EditFragment contractLayout1EditFragment) {
        fragment = contractLayout1EditFragment;
    }

    @Override
    public void onSeatSelected(int position) {
        for (int i = 0; i < fragment.contractStatuses.size(); i++) {
            ((AppsPopupBean) fragment.contractStatuses.get(i)).setCheck(false);
        }

        ((AppsPopupBean) fragment.contractStatuses.get(position)).setCheck(true);
        fragment.contractStatusId = ((AppsPopupBean) fragment.contractStatuses.get(position)).getId();
        // position must be a valid index into contractStatuses. A 10-character name shows as its
        // first 6 characters followed by "...", while a name of 6 or fewer is shown whole.
        if (((AppsPopupBean) fragment.contractStatuses.get(position)).getName().length() > 6) {
            fragment.statusText.setText(((AppsPopupBean) fragment.contractStatuses.get(position)).getName().subSequence(0, 6) + "...");
        } else {
            fragment.statusText.setText(((AppsPopupBean) fragment.contractStatuses.get(position)).getName());
        }
    }
}
