/*
 * Turns the seat list request's outcome into what the seat screen shows. A good reply refills the
 * fragment's seatGroups with three groups in a fixed order and hands them to the adapter. An empty
 * body, a status other than "1" or bad JSON falls through to the empty view in its refreshed form.
 * A network error shows the empty view in its no-connection form, and an expired session simply
 * starts the load again.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.text.TextUtils;
import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.SeatGroup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the seat list reply: resultMap holds the answering, outbound and unassigned seats, which
 * become the three groups of the list. Any failure shows the empty view instead of the list.
 */
class SeatListLoadCallback implements AppsHttpDelegate {
    final SeatLayout1Fragment fragment;

    SeatListLoadCallback(SeatLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String tag) {
        // The loading dialog is taken down before the error state is shown.
        this.fragment.onCancelLoadingDialog();
        this.fragment.seatListView.setVisibility(View.GONE);
        this.fragment.emptyView.setVisibility(View.VISIBLE);
        this.fragment.emptyView.showNoConnect();
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String tag) {
        // No error is shown here; the fragment is asked to request the list again.
        this.fragment.loadSeatList();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String tag, String result) {
        this.fragment.onCancelLoadingDialog();
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                // getString throws when "status" is absent, which lands in the catch and then in
                // the empty view below.
                if (json.getString("status").equals("1")) {
                    JSONObject resultMap = json.getJSONObject("resultMap");
                    // Types 0, 1 and 2 name the answering, outbound and unassigned groups.
                    this.fragment.seatGroups.clear();
                    this.fragment.seatGroups.add(SeatGroup.JSONAnalysis(resultMap.optJSONArray("inSitList"), 0));
                    this.fragment.seatGroups.add(SeatGroup.JSONAnalysis(resultMap.optJSONArray("outSitList"), 1));
                    this.fragment.seatGroups.add(SeatGroup.JSONAnalysis(resultMap.optJSONArray("noSitList"), 2));
                    this.fragment.adapter.setGroups(this.fragment.seatGroups);
                    this.fragment.emptyView.setVisibility(View.GONE);
                    this.fragment.seatListView.setVisibility(View.VISIBLE);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached on an empty body, on a status other than "1" and after a JSON error.
        this.fragment.seatListView.setVisibility(View.GONE);
        this.fragment.emptyView.setVisibility(View.VISIBLE);
        this.fragment.emptyView.refreshText();
    }
}
