/*
 * Applies a payment-method choice from a popup to ContractLayout1CreateFragment. It unchecks every
 * entry in payWayOptions, checks the entry at the chosen position, stores that entry's id in
 * paymentMethod and shows its name in payWayView.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import cn.talvotor.base.views.SeatSelectListener;
import cn.talvotor.base.vo.AppsPopupBean;

class PaymentMethodSelectListener implements SeatSelectListener {
    final ContractLayout1CreateFragment fragment;

    PaymentMethodSelectListener(ContractLayout1CreateFragment contractLayout1CreateFragment) {
        fragment = contractLayout1CreateFragment;
    }

    @Override
    public void onSeatSelected(int position) {
        for (int i = 0; i < fragment.payWayOptions.size(); i++) {
            ((AppsPopupBean) fragment.payWayOptions.get(i)).setCheck(false);
        }

        ((AppsPopupBean) fragment.payWayOptions.get(position)).setCheck(true);
        // This replaces the cash default chosen by ContractTypesCallback; position must be a valid
        // index into payWayOptions.
        fragment.paymentMethod = ((AppsPopupBean) fragment.payWayOptions.get(position)).getId();
        // names longer than 6 characters are shortened
        if (((AppsPopupBean) fragment.payWayOptions.get(position)).getName().length() > 6) {
            // For example, an 8-character name shows its first 6 characters plus "...".
            fragment.payWayView.setText(((AppsPopupBean) fragment.payWayOptions.get(position)).getName().subSequence(0, 6) + "...");
        } else {
            fragment.payWayView.setText(((AppsPopupBean) fragment.payWayOptions.get(position)).getName());
        }

    }
}
