/*
 * Applies a payment-method choice from a popup to ContractLayout1EditFragment. It clears every
 * check flag in paymentMethods, checks the entry at the chosen position, stores that entry's id in
 * paymentMethodId and shows its name in payWayText.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import cn.talvotor.base.views.SeatSelectListener;
import cn.talvotor.base.vo.AppsPopupBean;

class EditPaymentMethodSelectListener implements SeatSelectListener {
    final ContractLayout1EditFragment fragment;

    EditPaymentMethodSelectListener(ContractLayout1EditFragment contractLayout1EditFragment) {
        fragment = contractLayout1EditFragment;
    }

    @Override
    public void onSeatSelected(int position) {
        for (int i = 0; i < fragment.paymentMethods.size(); i++) {
            ((AppsPopupBean) fragment.paymentMethods.get(i)).setCheck(false);
        }

        ((AppsPopupBean) fragment.paymentMethods.get(position)).setCheck(true);
        fragment.paymentMethodId = ((AppsPopupBean) fragment.paymentMethods.get(position)).getId();
        // position must be a valid index into paymentMethods. A name over 6 characters shows its
        // first 6 plus "...", so an 8-character name becomes 9 characters of text.
        if (((AppsPopupBean) fragment.paymentMethods.get(position)).getName().length() > 6) {
            fragment.payWayText.setText(((AppsPopupBean) fragment.paymentMethods.get(position)).getName().subSequence(0, 6) + "...");
        } else {
            fragment.payWayText.setText(((AppsPopupBean) fragment.paymentMethods.get(position)).getName());
        }

    }
}
