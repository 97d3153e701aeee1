/*
 * Applies a status choice from a popup to ContractLayout1CreateFragment. It unchecks every entry
 * in statusOptions, checks the entry at the chosen position, stores that entry's id in
 * contractStatus and shows its name in statusView.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import cn.talvotor.base.views.SeatSelectListener;
import cn.talvotor.base.vo.AppsPopupBean;

class StatusSelectListener implements SeatSelectListener {
    final ContractLayout1CreateFragment fragment;

    StatusSelectListener(ContractLayout1CreateFragment contractLayout1CreateFragment) {
        fragment = contractLayout1CreateFragment;
    }

    @Override
    public void onSeatSelected(int position) {
        for (int i = 0; i < fragment.statusOptions.size(); i++) {
            ((AppsPopupBean) fragment.statusOptions.get(i)).setCheck(false);
        }

        ((AppsPopupBean) fragment.statusOptions.get(position)).setCheck(true);
        // position must be a valid index into statusOptions.
        fragment.contractStatus = ((AppsPopupBean) fragment.statusOptions.get(position)).getId();
        // A name over 6 characters is cut to its first 6 plus "...", so a 9-character name shows
        // as 9 characters of text.
        if (((AppsPopupBean) fragment.statusOptions.get(position)).getName().length() > 6) {
            fragment.statusView.setText(((AppsPopupBean) fragment.statusOptions.get(position)).getName().subSequence(0, 6) + "...");
        } else {
            fragment.statusView.setText(((AppsPopupBean) fragment.statusOptions.get(position)).getName());
        }

    }
}
