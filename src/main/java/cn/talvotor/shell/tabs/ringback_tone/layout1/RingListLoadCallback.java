package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.RingInfos;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page of the ring list. pageType is the page index that was requested, and 1 means
 * the first page.
 */
class RingListLoadCallback implements AppsHttpDelegate {
    final Ringback_ToneLayout1Fragment owner;
    private final int pageType;

    RingListLoadCallback(
            Ringback_ToneLayout1Fragment Ringback_ToneLayout1Fragment, int i) {
        owner = Ringback_ToneLayout1Fragment;
        pageType = i;
    }

    @Override
    public void onError(AppsHttpRequest customhttprequest, String s) {
        owner.onCancelLoadingDialog();
        // Only a failed first page swaps the list for the "暂无彩铃" empty view (8 is View.GONE, 0 is
        // View.VISIBLE). A failed later page keeps what is already shown.
        if (pageType == 1) {
            owner.listView.setVisibility(View.GONE);
            owner.emptyView
                    .setEmptyText("暂无彩铃");
            owner.emptyView.setVisibility(View.VISIBLE);
        }
        owner.listView.stopLoadMore();
        owner.listView.stopRefresh();
    }

    @Override
    public void onSuccess(AppsHttpRequest customhttprequest, String s,
                          String s1) {
        owner.onCancelLoadingDialog();
        try {
            JSONObject jsonobject = new JSONObject(s1);
            int i = jsonobject.getInt("status");
            switch (i) {
                default: {
                    if (pageType == 1) {
                        owner.listView.setVisibility(View.GONE);
                        owner.emptyView
                                .setEmptyText("暂无彩铃");
                        owner.emptyView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 1: {
                    if (pageType == 1) {
                        // A first-page result replaces the list; later pages append to it.
                        owner.dataList.clear();
                    }

                    Ringback_ToneLayout1Fragment fragment = owner;
                    // pageIndex moves on only after status 1, so the next load asks for a failed
                    // page again.
                    fragment.pageIndex = fragment.pageIndex + 1;

                    JSONArray jsonarray = jsonobject.getJSONObject(
                            "resultMap").getJSONArray("data");

                    // Pages hold 10 items, so a shorter page means there is nothing more to load.
                    // A last page of exactly 10 leaves loading on, and the next request comes back
                    // empty.
                    if (jsonarray.length() != 10) {
                        owner.listView.setLoadMoreEnabled(false);
                    } else {
                        owner.listView.setLoadMoreEnabled(true);
                    }

                    for (int j = 0; j < jsonarray.length(); j++) {
                        RingInfos ringinfos = RingInfos
                                .createFromJson((JSONObject) jsonarray
                                        .get(j));

                        owner.dataList.add(ringinfos);
                    }

                    owner.adapter
                            .setData((List) owner.dataList);

                    if (pageType == 1) {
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
            if (pageType == 1) {
                owner.listView.setVisibility(View.GONE);
                owner.emptyView
                        .setEmptyText("暂无彩铃");
                owner.emptyView.setVisibility(View.VISIBLE);
            }

        }

        // Both spinners are stopped whatever the outcome, including replies that fail to parse.
        owner.listView.stopLoadMore();
        owner.listView.stopRefresh();
    }

    @Override
    public void onSessionExpired(AppsHttpRequest customhttprequest, String s) {
        owner.loadRingList(pageType);
    }
}
