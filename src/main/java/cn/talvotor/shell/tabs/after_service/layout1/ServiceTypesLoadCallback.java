/*
 * Loads the type and status dictionaries for the create screen. On status 1 it parses resultMap
 * into ServiceTypeInfos and stores both option lists on the fragment. For each list it checks
 * every option flagged as default, copies that option's id to serviceType or serviceStatus, and
 * shows its name, cut to six characters plus an ellipsis when longer. The loading dialog is closed
 * first on both success and error. Other statuses and parse failures are ignored silently. An
 * expired session reloads through loadDictionary.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.ServiceTypeInfos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后创建时访问售后类型的网络回调接口
 */
class ServiceTypesLoadCallback implements AppsHttpDelegate {
    final AfterServiceLayout1CreateFragment fragment;

    ServiceTypesLoadCallback(AfterServiceLayout1CreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String message) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String message, String response) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                ServiceTypeInfos info = ServiceTypeInfos.createFromJson(json.getJSONObject("resultMap"));
                fragment.serviceTypeOptions = info.getServiceTypeList();

                fragment.serviceStatusOptions = info.getServiceStatusList();
                for (int i = 0; i < fragment.serviceTypeOptions.size(); i++) {
                    // Options not flagged as default keep whatever check state the parser gave
                    // them. If none is default, serviceType and its label stay unchanged. If
                    // several are, each is checked and the last one wins: defaults at indexes 1
                    // and 3 leave serviceType at option 3's id.
                    if (fragment.serviceTypeOptions.get(i).isDefalut()) {
                        fragment.serviceTypeOptions.get(i).setCheck(true);
                        fragment.serviceType = fragment.serviceTypeOptions.get(i).getId();
                        // This is the same six-character cut the select listeners use, so a
                        // default's label matches what picking that option later would show.
                        if (fragment.serviceTypeOptions.get(i).getName().length() > 6) {
                            fragment.serviceTypeView.setText(fragment.serviceTypeOptions.get(i).getName().substring(0, 6) + "...");
                        } else {
                            fragment.serviceTypeView.setText(fragment.serviceTypeOptions.get(i).getName());
                        }
                    }
                }
                for (int i = 0; i < fragment.serviceStatusOptions.size(); i++) {
                    // The status loop repeats the type loop's rules, writing serviceStatus and
                    // serviceStatusView instead.
                    if (fragment.serviceStatusOptions.get(i).isDefalut()) {
                        fragment.serviceStatusOptions.get(i).setCheck(true);
                        fragment.serviceStatus = fragment.serviceStatusOptions.get(i).getId();
                        if (fragment.serviceStatusOptions.get(i).getName().length() > 6) {
                            fragment.serviceStatusView.setText(fragment.serviceStatusOptions.get(i).getName().substring(0, 6) + "...");
                        } else {
                            fragment.serviceStatusView.setText(fragment.serviceStatusOptions.get(i).getName());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            return;
        }
    }
    @Override
    public void onSessionExpired(AppsHttpRequest request, String message) {
        fragment.loadDictionary();
    }
}
