/*
 * Loads one page of seats for a navigation into the fragment's seatList. On a status of 1 it reads
 * resultMap.sitList and clears the list first when loadType is 1, meaning a refresh. Load-more is
 * enabled only when the page holds exactly 10 entries. Each entry is appended as a
 * NavigationSeatInfos, and then the adapter is notified. Session expiry re-requests with the same
 * loadType and navigationId.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.NavigationSeatInfos;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 获取座席列表
class SeatListCallback implements AppsHttpDelegate {

    final NavigationSeatLayout1Fragment fragment;
    /**
     * A value of 1 means refresh and replaces the list; any other value appends to it.
     */
    private final int loadType;
    private final String navigationId;
    
    SeatListCallback(NavigationSeatLayout1Fragment fragment, int loadType,
            String navigationId) {
        this.fragment = fragment;
        this.loadType = loadType;
        this.navigationId = navigationId;
    }

    @Override
    public void onError(AppsHttpRequest httpReq, String message) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(AppsHttpRequest httpReq, String action, String content) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject data = new JSONObject(content);
            int status = data.getInt("status");
            if (status == 1) {
                JSONObject result = data.getJSONObject("resultMap");
                JSONArray seatListJson = result.getJSONArray("sitList");

                if (loadType == 1) {// 刷新
                    // The list is cleared only on a refresh, so any later page is appended after
                    // the seats already shown.
                    fragment.seatList.clear();
                }

                // a full page means more seats may follow
                if (seatListJson.length() == 10) {
                    // A page of 9 seats disables load-more; a page of exactly 10 keeps it on.
                    fragment.refreshListView.setLoadMoreEnabled(true);
                } else {
                    fragment.refreshListView.setLoadMoreEnabled(false);
                }

                for (int i = 0; i < seatListJson.length(); i++) {
                    JSONObject object = (JSONObject) seatListJson.get(i);
                    NavigationSeatInfos seatInfos = NavigationSeatInfos
                            .createFromJson(object);
                    fragment.seatList.add(seatInfos);
                }
                // seatList is the adapter's list, so the rows show once it is told.
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        // The retry keeps the original loadType, so a refresh stays a refresh.
        fragment.loadSeatList(loadType,
                navigationId);
    }
}
