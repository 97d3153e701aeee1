/*
 * Loads the type and status dictionaries for the edit screen. On status 1 it parses resultMap into
 * ServiceTypeInfos and replaces the fragment's typeOptions and statusOptions. It then checks
 * exactly the options whose id equals the current serviceTypeId or serviceStatusId and unchecks
 * all others. The loading dialog is closed first on both success and error. Other statuses and
 * parse failures leave the lists as they were, with no message. An expired session reloads through
 * loadDictionary.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.ServiceTypeInfos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑时访问售后类型和状态的接口回调
 */
class EditServiceTypesLoadCallback implements AppsHttpDelegate {
    final AfterServiceLayout1EditFragment fragment;

    EditServiceTypesLoadCallback(AfterServiceLayout1EditFragment fragment) {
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
                fragment.typeOptions = info.getServiceTypeList();
                fragment.statusOptions = info.getServiceStatusList();
                for (int i = 0; i < fragment.typeOptions.size(); i++) {
                    // serviceTypeId and serviceStatusId must be non-null before this reply
                    // arrives, because equals is called on them. The typeText and statusText
                    // labels are not touched here.
                    if (fragment.serviceTypeId.equals(fragment.typeOptions.get(i).getId())) {
                        fragment.typeOptions.get(i).setCheck(true);
                    } else {
                        fragment.typeOptions.get(i).setCheck(false);
                    }
                }
                for (int i = 0; i < fragment.statusOptions.size(); i++) {
                    if (fragment.serviceStatusId.equals(fragment.statusOptions.get(i).getId())) {
                        fragment.statusOptions.get(i).setCheck(true);
                    } else {
                        fragment.statusOptions.get(i).setCheck(false);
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
