/*
 * Handles the reply that loads a dictionary. It parses "resultMap" into one of three info objects
 * chosen by dictionaryType, then fills dataList from the list chosen by operation. Finally it
 * switches visibility between the empty view and the list with its default layout. The stored info
 * objects are later reused by TitleItemClickListener to switch operation without a new request. On
 * session expiry requestData runs again.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.AccountInitInfos;
import cn.talvotor.base.vo.nh.SaleOppTypeInfos;
import cn.talvotor.base.vo.nh.ServiceTypeInfos;

import org.json.JSONException;
import org.json.JSONObject;

class LoadRequestCallback implements AppsHttpDelegate {
    final Data_DictionaryNewDetailFragment fragment;

    LoadRequestCallback(Data_DictionaryNewDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest appsHttpRequest, String message) {
        // On failure the empty view is shown and the list and default layout are hidden.
        this.fragment.onCancelLoadingDialog();
        this.fragment.emptyView.setVisibility(View.VISIBLE);
        this.fragment.listView.setVisibility(View.GONE);
        this.fragment.defaultLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(AppsHttpRequest appsHttpRequest, String tag, String response) {
        this.fragment.onCancelLoadingDialog();

        try {
            JSONObject json = new JSONObject(response);
            // Only status 1 fills the list; any other status is treated like an error.
            if (json.getInt("status") == 1) {
                json = json.getJSONObject("resultMap");
                // dataList is cleared before refilling, so each load replaces the rows. A type and
                // operation pair with no branch leaves dataList empty and calls no setData.
                this.fragment.dataList.clear();
                // Types 0 and 1 both parse AccountInitInfos. Type 0 with "0" uses
                // getCustomerSource and with "1" uses getCustomerCategory. Type 1 has only "0",
                // which uses getLinkmanCategory.
                if (this.fragment.dictionaryType == 0) {
                    this.fragment.accountInitInfos = AccountInitInfos.createFromJson(json);
                    // operation must be non-null here, as equals is called on it.
                    if (this.fragment.operation.equals("0")) {
                        this.fragment.populateDataList(this.fragment.accountInitInfos.getCustomerSource());
                        this.fragment.adapter.setData(this.fragment.dataList);
                    } else if (this.fragment.operation.equals("1")) {
                        this.fragment.populateDataList(this.fragment.accountInitInfos.getCustomerCategory());
                        this.fragment.adapter.setData(this.fragment.dataList);
                    }
                } else if (this.fragment.dictionaryType == 1) {
                    this.fragment.accountInitInfos = AccountInitInfos.createFromJson(json);
                    if (this.fragment.operation.equals("0")) {
                        this.fragment.populateDataList(this.fragment.accountInitInfos.getLinkmanCategory());
                        this.fragment.adapter.setData(this.fragment.dataList);
                    }
                } else if (this.fragment.dictionaryType == 2) {
                    // Type 2 parses SaleOppTypeInfos and supports three operations: "0", "1" and
                    // "2".
                    this.fragment.saleOppTypeInfos = SaleOppTypeInfos.createFromJson(json);
                    if (this.fragment.operation.equals("0")) {
                        this.fragment.populateDataList(this.fragment.saleOppTypeInfos.getSaleTypeList());
                        this.fragment.adapter.setData(this.fragment.dataList);
                    } else if (this.fragment.operation.equals("1")) {
                        this.fragment.populateDataList(this.fragment.saleOppTypeInfos.getSaleStageList());
                        this.fragment.adapter.setData(this.fragment.dataList);
                    } else if (this.fragment.operation.equals("2")) {
                        this.fragment.populateDataList(this.fragment.saleOppTypeInfos.getSaleStatusList());
                        this.fragment.adapter.setData(this.fragment.dataList);
                    }
                } else if (this.fragment.dictionaryType == 3) {
                    // Type 3 parses ServiceTypeInfos and supports operations "0" and "1".
                    this.fragment.serviceTypeInfos = ServiceTypeInfos.createFromJson(json);
                    if (this.fragment.operation.equals("0")) {
                        this.fragment.populateDataList(this.fragment.serviceTypeInfos.getServiceTypeList());
                        this.fragment.adapter.setData(this.fragment.dataList);
                    } else if (this.fragment.operation.equals("1")) {
                        this.fragment.populateDataList(this.fragment.serviceTypeInfos.getServiceStatusList());
                        this.fragment.adapter.setData(this.fragment.dataList);
                    }
                }
                // These run after any status-1 reply, even one where no branch matched or the list
                // is empty.
                this.fragment.emptyView.setVisibility(View.GONE);
                this.fragment.listView.setVisibility(View.VISIBLE);
                this.fragment.defaultLayout.setVisibility(View.VISIBLE);
            } else {
                this.fragment.emptyView.setVisibility(View.VISIBLE);
                this.fragment.listView.setVisibility(View.GONE);
                this.fragment.defaultLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A parse failure takes the error path, so the empty view is shown.
            onError(appsHttpRequest, e.getMessage());
        }

    }

    @Override
    public void onSessionExpired(AppsHttpRequest appsHttpRequest, String message) {
        // The load request is made again.
        this.fragment.requestData();
    }
}
