/*
 * Fills the filter screen's owner choices from the server reply. With status 1 it puts a "不限"
 * entry with an empty id ahead of the owners the server returns and shows the scroll view. Any
 * other status, or a parse failure, leaves the list as it was. It runs as the second step after
 * the label load, and an expired session calls loadUserList again.
 */
package cn.talvotor.shell.account.layout15;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.AccountOwnerInfors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OwnerFilterLoadCallback implements AppsHttpDelegate {
    final AccountLayout15FilterFragment fragment;

    OwnerFilterLoadCallback(AccountLayout15FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String method, String data) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject jo = new JSONObject(data);
            int status = jo.getInt("status");
            if (status == 1) {
                JSONObject resultObject = jo.getJSONObject("resultMap");
                JSONArray feeds = resultObject.getJSONArray("data");
                // Because this entry is always added, the list holds at least one item and the
                // empty-view branch below is not reached on this path.
                AccountOwnerInfors all = new AccountOwnerInfors();
                all.setID("");
                all.setUSERNAME("不限");
                fragment.ownerList.add(all);
                for (int i = 0; i < feeds.length(); i++) {
                    AccountOwnerInfors perInfors = AccountOwnerInfors.createFormJson((JSONObject) feeds.get(i));
                    fragment.ownerList.add(perInfors);
                }
                if (fragment.ownerList.size() > 0) {
                    fragment.scrollView.setVisibility(View.VISIBLE);
                    fragment.emptyView.setVisibility(View.GONE);
                } else {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.scrollView.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(AppsHttpRequest request, String errorMessage) {
        fragment.onCancelLoadingDialog();
        // Only a null list shows the empty view; a list that exists but is empty still shows the
        // scroll view.
        if (fragment.ownerList != null) {
            fragment.scrollView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        fragment.loadUserList();
    }

}
