/*
 * Fills ContractLayout1DetailFragment with one contract's details taken from the server reply. A
 * status-1 reply swaps the empty view for the scroll view, parses resultMap into
 * fragment.contractInfo and writes each field into its labelled TextView. A failed request, any
 * other status or a parse error leaves the scroll view hidden and the empty view shown. Error and
 * success paths close the loading dialog first, while session expiry only calls loadDetail again.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.ContractInfos;

import org.json.JSONException;
import org.json.JSONObject;

class ContractDetailCallback implements AppsHttpDelegate {
    final ContractLayout1DetailFragment fragment;

    ContractDetailCallback(ContractLayout1DetailFragment contractLayout1DetailFragment) {
        fragment = contractLayout1DetailFragment;
    }

    @Override
    public void onError(AppsHttpRequest appsHttpRequest, String action) {
        fragment.onCancelLoadingDialog();
        fragment.scrollView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(AppsHttpRequest appsHttpRequest, String action, String response) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            if (status == 1) {
                // The visibility swap happens before resultMap is parsed, so the catch below must
                // hide the scroll view again if parsing fails partway.
                fragment.emptyView.setVisibility(View.GONE);
                fragment.scrollView.setVisibility(View.VISIBLE);
                JSONObject resultMap = json.getJSONObject("resultMap");
                // The parsed contract replaces any earlier value on the fragment, and every text
                // below is read from it.
                fragment.contractInfo = ContractInfos.createFromJson(resultMap);
                fragment.contractNameText.setText(fragment.contractInfo.getContractName());
                fragment.contractStatusText.setText((new StringBuilder("状态：")).append(fragment.contractInfo.getContractStatusName()).toString());
                fragment.contractMoneyText.setText((new StringBuilder("总金额：")).append(fragment.contractInfo.getContractAmount()).toString());
                fragment.payWayText.setText((new StringBuilder("付款方式：")).append(fragment.contractInfo.getPaymentMethodName()).toString());
                // The literal text "null" is treated as no value, so only the label is shown, for
                // example "开始时间：" rather than "开始时间：null".
                if (!"null".equals(fragment.contractInfo.getContractStartTime())) {
                    fragment.startTimeText.setText((new StringBuilder("开始时间：")).append(fragment.contractInfo.getContractStartTime()).toString());
                } else {
                    fragment.startTimeText.setText("开始时间：");
                }
                if (!"null".equals(fragment.contractInfo.getContractEndTime())) {
                    fragment.endTimeText.setText((new StringBuilder("结束时间：")).append(fragment.contractInfo.getContractEndTime()).toString());
                } else {
                    fragment.endTimeText.setText("结束时间：");
                }
                // only the date part of the timestamps is shown
                fragment.createTimeText.setText((new StringBuilder("创建：")).append(fragment.contractInfo.getCreateTime().split(" ")[0]).append(" ").append(fragment.contractInfo.getCreateUser()).toString());
                // split(" ")[0] keeps the text before the first space, so a time that contains no
                // space is shown whole.
                if (!"null".equals(fragment.contractInfo.getUpdateTime())) {
                    // A "null" update user drops both the user name and its separating space,
                    // leaving "更新：" followed by just the date part.
                    if (!"null".equals(fragment.contractInfo.getUpdateUser())) {
                        fragment.updateTimeText.setText((new StringBuilder("更新：")).append(fragment.contractInfo.getUpdateTime().split(" ")[0]).append(" ").append(fragment.contractInfo.getUpdateUser()).toString());
                    } else {
                        fragment.updateTimeText.setText((new StringBuilder("更新：")).append(fragment.contractInfo.getUpdateTime().split(" ")[0]).toString());
                    }
                } else {
                    // With no update time, only the label remains.
                    fragment.updateTimeText.setText("更新：");
                }
                // The remark is written every time, so a "null" remark clears any text left from
                // an earlier load.
                if (!"null".equals(fragment.contractInfo.getContractRemark())) {
                    fragment.remarkText.setText(fragment.contractInfo.getContractRemark());
                } else {
                    fragment.remarkText.setText("");
                }
            } else {
                // A non-1 status shows the empty view, even if an earlier successful load had
                // filled the fields.
                fragment.scrollView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A missing key can throw after some fields are already written; hiding the scroll
            // view keeps those partial values out of sight.
            fragment.scrollView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest appsHttpRequest, String action) {
        // Session expiry reloads via loadDetail without closing the loading dialog here.
        fragment.loadDetail();
    }
}
