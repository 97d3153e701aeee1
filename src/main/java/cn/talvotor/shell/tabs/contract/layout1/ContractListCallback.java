/*
 * Handles one page of the contract-list request for ContractLayout1Fragment, identified by the
 * page number it was created with. A status-1 reply clears fragment.contracts on page 1, appends
 * the parsed rows, hands the list to the adapter and switches between the list and the empty view
 * by size. Failures on page 1 show the empty view, while a failed later page rolls fragment.page
 * back by one. Error and success paths stop the list's refresh and load-more indicators; session
 * expiry instead reloads the page.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.ContractInfos;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ContractListCallback implements AppsHttpDelegate {
    final ContractLayout1Fragment fragment;
    /**
     * The page this request fetched: 1 means a fresh load that replaces the list, and higher
     * numbers append to it.
     */
    private final int page;

    ContractListCallback(ContractLayout1Fragment contractLayout1Fragment, int page) {
        fragment = contractLayout1Fragment;
        this.page = page;
    }

    @Override
    public void onError(AppsHttpRequest request, String message) {
        fragment.onCancelLoadingDialog();
        if (page == 1) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
        } else {
            // For example, a failed page 3 sets fragment.page back to 2, the last page that
            // loaded.
            fragment.page = page - 1;
        }
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String path, String data) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(data);
            int status = json.getInt("status");
            if (status == 1) {
                if (page == 1) {
                    // The list is cleared only after status 1 is confirmed, so a refresh that
                    // fails keeps the old rows in memory.
                    fragment.contracts.clear();
                }

                JSONArray array = json.getJSONObject("resultMap").getJSONArray("data");
                // a full page of 10 means more pages may follow
                if (array.length() == 10) {
                    fragment.listView.setLoadMoreEnabled(true);
                } else {
                    // With 7 rows, load-more is turned off. With exactly 10 it stays on even if
                    // nothing follows, and the next page then comes back short and turns it off.
                    fragment.listView.setLoadMoreEnabled(false);
                }

                for (int i = 0; i < array.length(); i++) {
                    // A malformed element throws into the catch, leaving the rows of this page
                    // parsed before it in contracts.
                    ContractInfos info = ContractInfos.createFromJson((JSONObject) array.get(i));
                    fragment.contracts.add(info);
                }

                fragment.adapter.setData(fragment.contracts);
                // The size check covers the whole accumulated list, so an empty later page still
                // shows the rows already loaded.
                if (fragment.contracts.size() == 0) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.GONE);
                } else {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-1 status on a later page changes nothing on screen and does not roll back
                // fragment.page.
                if (page == 1) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // An unreadable first page shows the empty view; rows parsed so far are kept in sync.
            if (page == 1) {
                fragment.contracts.clear();
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
            }
            fragment.adapter.setData(fragment.contracts);
        }

        // These run after both the success and the parse-failure paths, so the indicators stop
        // whatever the reply held.
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String message) {
        // Session expiry retries the same page through loadPage, without closing the dialog or
        // stopping the indicators here.
        fragment.loadPage(page);
    }
}
