/*
 * Handles a refreshed recharge reply with the same parsing and day grouping used for the initial
 * load. It fills the fragment's rechargeList, labels the first entry of each run of same-day
 * entries, and passes the list to the fragment's adapter. fragment.dateString holds the date of
 * the run being labelled while the loop walks the list. An expired session calls the fragment's
 * requestPackageRecharge.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.base.vo.nh.BillingRechargeInfo;

import org.json.JSONArray;
import org.json.JSONObject;

class RechargeRefreshCallback implements AppsHttpDelegate {
    final Billing_CenterLayout1Fragment fragment;

    RechargeRefreshCallback(Billing_CenterLayout1Fragment owner) {
        fragment = owner;
    }

    @Override
    public void onError(final AppsHttpRequest request, final String error) {
        // The dialog is dismissed and nothing else changes, so the list shown before the refresh
        // stays.
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(final AppsHttpRequest request, final String message, final String data) {

        // Dismissed first, so the dialog closes even if parsing throws below.
        fragment.onCancelLoadingDialog();
        // Resetting both means headings are computed only from this reply.
        fragment.rechargeList.clear();
        fragment.dateString = "";
        try {
            final JSONObject response = new JSONObject(data);
            if (response.getInt("status") != 1) {
                fragment.chartContainer.setVisibility(View.GONE);
                fragment.rechargeListView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                final JSONObject resultMap = response.getJSONObject("resultMap");
                final JSONArray rechargeArray = resultMap.getJSONArray("data");
                // Each element must be a JSON object; anything else throws in the cast and ends in
                // the catch.
                for (int i = 0; i < rechargeArray.length(); ++i) {
                    final JSONObject rechargeJson = (JSONObject) rechargeArray.get(i);
                    final BillingRechargeInfo info = BillingRechargeInfo
                            .createFromJson(rechargeJson);
                    fragment.rechargeList.add(info);
                }
                // Label the first recharge of each day; later ones on the same day get an empty label
                for (int i = 0; i < fragment.rechargeList.size(); ++i) {
                    // The first entry has no earlier group, so it always gets a heading and sets
                    // dateString.
                    if (i == 0) {
                        // The heading match is exact, so todayMillis must be the same value the
                        // yyyy-MM-dd parse gives for today's date.
                        if (DateUtils2
                                .toMillis(DateUtils2
                                        .parseDateWithPattern(fragment.rechargeList.get(i).getRechargedate(),
                                                "yyyy-MM-dd")) == fragment.todayMillis) {
                            fragment.rechargeList.get(i).setRechargeClassfy("今天");
                        } else if (DateUtils2
                                .toMillis(DateUtils2
                                        .parseDateWithPattern(fragment.rechargeList.get(i).getRechargedate(),
                                                "yyyy-MM-dd")) == fragment.monthEndMillis) {
                            // The second special heading, 昨天, is used when the parsed date equals
                            // fragment.monthEndMillis.
                            fragment.rechargeList.get(i).setRechargeClassfy("昨天");
                        } else {
                            // Otherwise the raw date text becomes the heading.
                            fragment.rechargeList.get(i).setRechargeClassfy(fragment.rechargeList.get(i).getRechargedate());
                        }
                        fragment.dateString = fragment.rechargeList.get(i).getRechargedate();
                    } else if (DateUtils2.isSameDay(
                            DateUtils2.toMillis(DateUtils2.parseDateWithPattern(
                                    fragment.dateString, "yyyy-MM-dd")),
                            DateUtils2.toMillis(DateUtils2.parseDateWithPattern(
                                    fragment.rechargeList
                                            .get(i).getRechargedate(),
                                    "yyyy-MM-dd")))) {
                        // Comparison is against the current run's date only, so for dates D1, D2,
                        // D2 the labels are a heading, a heading, then empty.
                        fragment.rechargeList.get(i).setRechargeClassfy("");
                    } else {
                        // The new day becomes the run date before its heading is chosen.
                        fragment.dateString = fragment.rechargeList.get(i).getRechargedate();
                        if (DateUtils2
                                .toMillis(DateUtils2
                                        .parseDateWithPattern(fragment.rechargeList.get(i).getRechargedate(),
                                                "yyyy-MM-dd")) == fragment.todayMillis) {
                            fragment.rechargeList.get(i).setRechargeClassfy("今天");
                        } else if (DateUtils2
                                .toMillis(DateUtils2
                                        .parseDateWithPattern(fragment.rechargeList.get(i).getRechargedate(),
                                                "yyyy-MM-dd")) == fragment.monthEndMillis) {
                            fragment.rechargeList.get(i).setRechargeClassfy("昨天");
                        } else {
                            fragment.rechargeList.get(i).setRechargeClassfy(fragment.rechargeList.get(i).getRechargedate());
                        }
                    }

                }
                // The list view becomes visible after any success status, even when no entries
                // arrived.
                fragment.adapter.setItems(fragment.rechargeList);
                fragment.chartContainer.setVisibility(View.GONE);
                fragment.rechargeListView.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Clears any partially parsed entries and pushes the empty list to the adapter before
            // showing the empty view.
            fragment.rechargeList.clear();
            fragment.adapter.setItems(fragment.rechargeList);
            fragment.chartContainer.setVisibility(View.GONE);
            fragment.rechargeListView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSessionExpired(final AppsHttpRequest request, final String error) {
        // An expired session calls requestPackageRecharge on the fragment.
        fragment.requestPackageRecharge();
    }
}
