/*
 * Loads the seat shown by SeatLayout1DetailFragment and switches between its scroll view and its
 * empty view. A reply with status "1" builds a Seat from resultMap and calls fillSeatInfo(). Every
 * other outcome keeps any seat already held: the scroll view stays visible if there is one,
 * otherwise the empty view appears. That empty view calls showNoConnect() on transport errors and
 * refreshText() on bad replies. An expired session calls loadSeatDetail() again.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.text.TextUtils;
import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.Seat;

import org.json.JSONException;
import org.json.JSONObject;

class SeatDetailLoadCallback implements AppsHttpDelegate {
    final SeatLayout1DetailFragment fragment;

    SeatDetailLoadCallback(SeatLayout1DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest request, String tag) {
        this.fragment.onCancelLoadingDialog();
        // If an earlier load succeeded, the error keeps that seat on screen instead of replacing
        // it with the no-connection view.
        if (this.fragment.seat == null) {
            this.fragment.scrollView.setVisibility(View.GONE);
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.emptyView.showNoConnect();
        } else {
            this.fragment.scrollView.setVisibility(View.VISIBLE);
            this.fragment.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String tag) {
        this.fragment.loadSeatDetail();
    }

    @Override
    public void onSuccess(AppsHttpRequest request, String tag, String result) {
        this.fragment.onCancelLoadingDialog();
        if (!TextUtils.isEmpty(result)) {
            JSONObject json;
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
            try {
                // A null json fails the first test, so getString is never called on it. A missing
                // status throws into the catch below.
                if (json != null && json.getString("status").equals("1")) {
                    // getJSONObject throws when resultMap is missing or is not an object, and that
                    // sends control to the fallback visibility step.
                    JSONObject resultMap = json.getJSONObject("resultMap");
                    if (resultMap != null) {
                        // seat takes whatever createFromJSON returns, and fillSeatInfo() runs only
                        // when that value is non-null.
                        this.fragment.seat = Seat.createFromJSON(resultMap);
                    }
                    if (this.fragment.seat != null) {
                        this.fragment.fillSeatInfo();
                    }
                    // Success returns before the visibility switch, so scrollView and emptyView
                    // keep the state they already had.
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached for an empty body, bad JSON, a missing field, or a status other than "1".
        if (this.fragment.seat == null) {
            this.fragment.scrollView.setVisibility(View.GONE);
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.emptyView.refreshText();
        } else {
            this.fragment.scrollView.setVisibility(View.VISIBLE);
            this.fragment.emptyView.setVisibility(View.GONE);
        }
    }
}
