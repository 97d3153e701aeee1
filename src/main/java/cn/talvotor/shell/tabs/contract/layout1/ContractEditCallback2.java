/*
 * Loads the option lists for ContractLayout1EditFragment. On a status-1 reply it parses resultMap,
 * stores the payment-method and status lists on the fragment, and checks the entries whose ids
 * match the fragment's current paymentMethodId and contractStatusId while unchecking the rest.
 * Errors only close the loading dialog, other statuses change nothing, parse failures are logged,
 * and session expiry calls loadInitData again.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.ContractTypeInfos;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class ContractEditCallback2 implements AppsHttpDelegate {
    final ContractLayout1EditFragment fragment;

    ContractEditCallback2(ContractLayout1EditFragment contractLayout1EditFragment) {
        fragment = contractLayout1EditFragment;
    }

    @Override
    public void onError(AppsHttpRequest appsHttpRequest, String action) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest appsHttpRequest, String action, String response) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            if (status == 1) {
                ContractTypeInfos info = ContractTypeInfos.createFromJson(json.getJSONObject("resultMap"));
                // These replace the fragment's lists outright; EditPaymentMethodSelectListener and
                // EditStatusSelectListener later index into them by popup position.
                fragment.paymentMethods = info.getPaymentMethodList();
                fragment.contractStatuses = info.getContractStatusList();
                // mark the contract's current payment method and status as checked
                int j = 0;
                while (j < fragment.paymentMethods.size()) {
                    // paymentMethodId must be non-null here, since equals is called on it. With
                    // ids A, B and C and a current id of B, only B ends up checked; every entry
                    // with a duplicate matching id would be checked too.
                    if ((fragment.paymentMethodId).equals(((AppsPopupBean) fragment.paymentMethods.get(j)).getId())) {
                        ((AppsPopupBean) fragment.paymentMethods.get(j)).setCheck(true);
                    } else {
                        ((AppsPopupBean) fragment.paymentMethods.get(j)).setCheck(false);
                    }
                    j++;
                }
                for (j = 0; j < fragment.contractStatuses.size(); j++) {
                    // The same rule applies to statuses, matched against contractStatusId, which
                    // must also be non-null.
                    if ((fragment.contractStatusId).equals(((AppsPopupBean) fragment.contractStatuses.get(j)).getId())) {
                        ((AppsPopupBean) fragment.contractStatuses.get(j)).setCheck(true);
                    } else {
                        ((AppsPopupBean) fragment.contractStatuses.get(j)).setCheck(false);
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure leaves whatever lists the fragment already had, since they are only
            // replaced after resultMap parses.
            Log.e("ContractEditCallback2", "Could not parse contract type options", e);
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest appsHttpRequest, String action) {
        // Session expiry reruns loadInitData without closing the loading dialog here.
        fragment.loadInitData();
    }
}
