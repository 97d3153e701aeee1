/*
 * Fills the filter screen's label choices from the server reply, then starts loading the owner
 * choices, so the two lists load one after the other. A reply with status 1 adds a "不限" entry with
 * an empty id ahead of the server's labels and shows the scroll view. Errors leave whatever labels
 * are already held. An expired session restarts the label load.
 */
package cn.talvotor.shell.account.layout15;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.AccountLabelInfors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LabelFilterLoadCallback implements AppsHttpDelegate {
    final AccountLayout15FilterFragment fragment;

    LabelFilterLoadCallback(AccountLayout15FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String method, String data) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject jo = new JSONObject(data);
            int status = jo.getInt("status");
            // Any other status, or a reply that fails to parse, adds nothing and does not go on to
            // loadUserList, so the owner list is not requested.
            if (status == 1) {
                JSONObject resultObject = jo.getJSONObject("resultMap");
                JSONArray feeds = resultObject.getJSONArray("data");
                // Its empty id marks the "不限" entry. Because it is always added, the list is
                // non-empty and the empty-view branch below is not reached on this path.
                AccountLabelInfors defaultInfor = new AccountLabelInfors();
                defaultInfor.setID("");
                defaultInfor.setFLAGVALUE("不限");
                fragment.labelList.add(defaultInfor);
                for (int i = 0; i < feeds.length(); i++) {
                    AccountLabelInfors perInfors = AccountLabelInfors
                            .createFormJson((JSONObject) feeds.get(i));
                    fragment.labelList.add(perInfors);
                }
                if (fragment.labelList.size() > 0) {
                    fragment.scrollView.setVisibility(View.VISIBLE);
                    fragment.emptyView.setVisibility(View.GONE);
                } else {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.scrollView.setVisibility(View.GONE);
                }
                fragment.loadUserList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(AppsHttpRequest request, String errorMessage) {
        fragment.onCancelLoadingDialog();
        // This checks that the list object exists and has entries.
        if (fragment.labelList != null && fragment.labelList.size() > 0) {
            fragment.scrollView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        fragment.loadStateFlags();
    }

}
