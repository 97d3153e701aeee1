/*
 * Handles the reply to the label list query: it closes the loading dialog, refills the fragment's
 * shared labels list from resultMap.data, redraws the grid and shows either the grid or the empty
 * view depending on whether any labels came back.
 */
package cn.talvotor.shell.tabs.label_setting.layout1;

import android.view.View;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.AccountLabelInfors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class QueryLabelsCallback implements AppsHttpDelegate {
    final Label_SettingLayout1Fragment owner;

    QueryLabelsCallback(Label_SettingLayout1Fragment owner) {
        this.owner = owner;
    }
    @Override
    public void onError(AppsHttpRequest request, String action) {
        // On a failed request the current list is left as it is; which view shows rests only on
        // whether labels is null.
        owner.onCancelLoadingDialog();
        if (owner.labels != null) {
            owner.labelLayout.setVisibility(View.VISIBLE);
            owner.emptyView.setVisibility(View.GONE);
        } else {
            owner.emptyView.setVisibility(View.VISIBLE);
            owner.labelLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String url, String response) {
        owner.onCancelLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A status other than 1 changes nothing: no toast, and the dialog is already closed.
            if (jsonObject.getInt("status") == 1) {
                JSONObject resultJsonObject = jsonObject.getJSONObject("resultMap");
                JSONArray jsonArray = resultJsonObject.getJSONArray("data");
                // The list is replaced only after every entry has parsed, so a reply without
                // resultMap or data, or with a bad entry, keeps the old labels.
                List<AccountLabelInfors> parsed = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    AccountLabelInfors labelInfors = AccountLabelInfors.createFormJson((JSONObject) jsonArray.get(i));
                    parsed.add(labelInfors);
                }
                owner.labels.clear();
                owner.labels.addAll(parsed);
                owner.labelAdapter.setLabels(owner.labels);
                // For example, a reply with an empty data array clears labels and shows the empty
                // view in place of the grid.
                if (owner.labels.size() > 0) {
                    owner.labelLayout.setVisibility(View.VISIBLE);
                    owner.emptyView.setVisibility(View.GONE);
                } else {
                    owner.emptyView.setVisibility(View.VISIBLE);
                    owner.labelLayout.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // Reached on unparsable text or a missing status, resultMap or data.
            Toast.makeText(owner.getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        // Session expiry repeats the whole query, including the loading dialog.
        owner.loadLabels();
    }

}
