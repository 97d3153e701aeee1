/*
 * Loads the payment-method and status option lists for ContractLayout1CreateFragment. A status-1
 * reply parses resultMap into the fragment's payWayOptions and statusOptions. It then checks the
 * option named "现金支付", records that option's id in paymentMethod, shows its name in payWayView and
 * unchecks all the others. Errors and parse failures only close the loading dialog, and session
 * expiry calls loadInitData again.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.ContractTypeInfos;

import org.json.JSONException;
import org.json.JSONObject;

class ContractTypesCallback implements AppsHttpDelegate {
    final ContractLayout1CreateFragment fragment;

    ContractTypesCallback(ContractLayout1CreateFragment contractLayout1CreateFragment) {
        fragment = contractLayout1CreateFragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String message) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String path, String data) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(data);
            int status = json.getInt("status");
            if (status == 1) {
                ContractTypeInfos info = ContractTypeInfos.createFromJson(json.getJSONObject("resultMap"));
                fragment.payWayOptions = info.getPaymentMethodList();
                // Statuses keep their check flags as parsed; no status is preselected here.
                fragment.statusOptions = info.getContractStatusList();

                // cash payment is preselected
                for (int i = 0; i < fragment.payWayOptions.size(); i++) {
                    // Matching is by exact name. If no option has that name, none is checked and
                    // paymentMethod and payWayView keep their earlier values; if several match,
                    // the last one sets both.
                    if (((AppsPopupBean) fragment.payWayOptions.get(i)).getName().equals("现金支付")) {
                        ((AppsPopupBean) fragment.payWayOptions.get(i)).setCheck(true);
                        fragment.paymentMethod = ((AppsPopupBean) fragment.payWayOptions.get(i)).getId();
                        fragment.payWayView.setText(((AppsPopupBean) fragment.payWayOptions.get(i)).getName());
                    } else {
                        ((AppsPopupBean) fragment.payWayOptions.get(i)).setCheck(false);
                    }
                }

            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String message) {
        // Session expiry reruns loadInitData without closing the loading dialog here.
        fragment.loadInitData();
    }
}
