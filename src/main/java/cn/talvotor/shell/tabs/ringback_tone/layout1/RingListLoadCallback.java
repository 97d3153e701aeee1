/*
 * Turns the server reply for one page of rings into the list fragment's dataList and view state.
 * Every reply closes the loading dialog and stops the list's load-more and refresh indicators. On
 * status 1, the first page replaces the data and later pages append to it. pageIndex then advances
 * by one, and load-more stays enabled only when exactly 10 rings arrived. Any failure on the first
 * page hides the list and shows the empty view; on later pages the list is left as it is.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.RingInfos;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page of the ring list. requestedPage is the page index that was requested, and 1
 * means the first page.
 */
class RingListLoadCallback implements AppsHttpDelegate {
    final Ringback_ToneLayout1Fragment owner;
    private final int requestedPage;

    RingListLoadCallback(
            Ringback_ToneLayout1Fragment fragment, int requestedPage) {
        owner = fragment;
        this.requestedPage = requestedPage;
    }

    @Override
    public void onError(AppsHttpRequest request, String action) {
        owner.onCancelLoadingDialog();
        if (requestedPage == 1) {
            owner.listView.setVisibility(View.GONE);
            owner.emptyView
                    .setEmptyText("暂无彩铃");
            owner.emptyView.setVisibility(View.VISIBLE);
        }
        owner.listView.stopLoadMore();
        owner.listView.stopRefresh();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String action,
                          String response) {
        owner.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            switch (status) {
                default: {
                    if (requestedPage == 1) {
                        owner.listView.setVisibility(View.GONE);
                        owner.emptyView
                                .setEmptyText("暂无彩铃");
                        owner.emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 1: {
                    if (requestedPage == 1) {
                        owner.dataList.clear();
                    }

                    Ringback_ToneLayout1Fragment fragment = owner;
                    // pageIndex moves forward after each successful page. After page 1 loads it is
                    // 2, which is the page PageRefreshListener.onStop then requests.
                    fragment.pageIndex = fragment.pageIndex + 1;

                    JSONArray rings = json.getJSONObject(
                            "resultMap").getJSONArray("data");

                    // A page of exactly 10 counts as full, so another page may follow. Any other
                    // count, including 0, turns load-more off.
                    if (rings.length() != 10) {
                        owner.listView.setLoadMoreEnabled(false);
                    } else {
                        owner.listView.setLoadMoreEnabled(true);
                    }

                    for (int j = 0; j < rings.length(); j++) {
                        RingInfos ring = RingInfos
                                .createFromJson((JSONObject) rings
                                        .get(j));

                        owner.dataList.add(ring);
                    }

                    owner.adapter
                            .setData(owner.dataList);

                    // The empty check runs only for the first page, because a short later page
                    // still leaves the earlier rows in place.
                    if (requestedPage == 1) {
                        if (owner.dataList.size() == 0) {
                            owner.listView.setVisibility(View.GONE);
                            owner.emptyView
                                    .setEmptyText("暂无彩铃");
                            owner.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            owner.listView.setVisibility(View.VISIBLE);
                            owner.emptyView.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
            }
        } catch (JSONException e) {
            if (requestedPage == 1) {
                owner.listView.setVisibility(View.GONE);
                owner.emptyView
                        .setEmptyText("暂无彩铃");
                owner.emptyView.setVisibility(View.VISIBLE);
            }

        }

        // Reached both after the status switch and after a JSON error, so both indicators stop in
        // those cases.
        owner.listView.stopLoadMore();
        owner.listView.stopRefresh();
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        // Retries the same requested page rather than the current pageIndex.
        owner.loadRingList(requestedPage);
    }
}
