/*
 * Handles the reply to an account list page request for the list fragment. Each callback first
 * closes the loading dialog and stops the list's refresh and load-more indicators. A success for
 * page 1 replaces the held list, and a later page appends to it. The view then shows either the
 * list or the empty view. On an expired session the same page is requested again through the
 * fragment.
 */
package cn.talvotor.shell.account.layout15;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.AccountInfors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountListLoadCallback implements AppsHttpDelegate{
    final AccountLayout15Fragment fragment;
    /**
     * Page this request asked for; page 1 means a fresh search, so the shared list is cleared
     * before the reply is parsed.
     */
    private final int pageIndex;

    AccountListLoadCallback(AccountLayout15Fragment fragment, int page){
        this.fragment = fragment;
        this.pageIndex = page;
    }


    @Override
    public void onSuccess(AppsHttpRequest request, String method, String content) {
        fragment.onCancelLoadingDialog();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if (pageIndex == 1) {
            fragment.accountList.clear();
        }
        try {
            JSONObject jo = new JSONObject(content);
            JSONObject resultMap = jo.getJSONObject("resultMap");
            // A missing data field makes get throw and falls into the catch; a JSON null reads
            // back as the text "null" and adds nothing, leaving the list as it is.
            if (resultMap.get("data") != null
                    && !resultMap.getString("data").equals("null")) {
                JSONArray infors = (JSONArray) resultMap.get("data");
                if(infors!=null && infors.length()>0){
                    for (int i = 0; i < infors.length(); i++) {
                        AccountInfors perInfors = AccountInfors.createFromJSON((JSONObject)infors.get(i));
                        fragment.accountList.add(perInfors);
                    }
                }
            }
            // The adapter gets the whole accumulated list, not only the new page: if page 1
            // brought 20 rows and page 2 brings 15, it receives 35.
            fragment.adapter.setData(fragment.accountList);
            if (fragment.accountList.size() > 0) {
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);
            } else {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
                fragment.emptyView.refreshText();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An unreadable reply still shows what the list holds: a cleared first page shows the
            // empty view.
            fragment.adapter.setData(fragment.accountList);
            if (fragment.accountList.size() == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
                fragment.emptyView.refreshText();
            }
        }
    }

    @Override
    public void onError(AppsHttpRequest request, String errorMessage) {
        fragment.onCancelLoadingDialog();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        // A failed request keeps rows already loaded on screen; the no-connection message appears
        // only when the list holds none.
        if (fragment.accountList.size() > 0) {
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyView.showNoConnect();
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        fragment.onCancelLoadingDialog();
        fragment.loadList(pageIndex);
    }
}
