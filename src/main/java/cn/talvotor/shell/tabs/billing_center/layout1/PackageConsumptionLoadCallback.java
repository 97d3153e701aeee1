/*
 * Turns the per-day package usage reply into a bar chart of total durations plus a pie chart of
 * one day's call durations in minutes. onSuccess parses entries into the fragment's packageList
 * and builds billList from each date and total duration. It then computes the scale and adds a
 * Billing_CenterChartView with a PackageChartClickListener that reads those same fragment lists.
 * The fragment's packageList, billList, chartLayout and roundView are shared between this callback
 * and the listener. A non-success status, an empty array or any exception shows the empty view,
 * and an expired session resends the package request.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.BillChartInfo;
import cn.talvotor.base.vo.nh.BillPackageConsumptionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PackageConsumptionLoadCallback implements AppsHttpDelegate {
    final Billing_CenterLayout1Fragment fragment;

    PackageConsumptionLoadCallback(Billing_CenterLayout1Fragment owner) {
        fragment = owner;
    }

    /**
     * Only the dialog is dismissed; the earlier packageList and charts stay as they were.
     */
    @Override
    public void onError(final AppsHttpRequest request, final String error) {

        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(final AppsHttpRequest request, final String message, final String data) {
        // Closed first, so the dialog goes away on every success path, including the catch.
        fragment.onCancelLoadingDialog();
        // Clearing before parsing means a failed reply shows the empty view rather than an old
        // chart.
        fragment.packageList.clear();
        fragment.chartLayout.removeAllViews();
        fragment.roundView.removeAllViews();
        try {
            final JSONObject response = new JSONObject(data);
            // A missing status field throws here and is handled by the catch.
            if (response.getInt("status") != 1) {
                fragment.chartContainer.setVisibility(View.GONE);
                fragment.rechargeListView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                final JSONObject resultMap = response.getJSONObject("resultMap");
                final JSONArray infoArray = resultMap.getJSONArray("data");
                for (int i = 0; i < infoArray.length(); ++i) {
                    // A non-object array element fails this cast and goes to the catch.
                    final JSONObject infoJson = (JSONObject) infoArray.get(i);
                    final BillPackageConsumptionInfo info = BillPackageConsumptionInfo
                            .createFronJson(infoJson);
                    // createFronJson is the factory name BillPackageConsumptionInfo exposes here.
                    fragment.packageList.add(info);
                }
                if (fragment.packageList.size() != 0) {
                    fragment.chartContainer.setVisibility(View.VISIBLE);
                    fragment.rechargeListView.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.GONE);
                    // Width grows 150 pixels per day: 5 entries make both layouts 750 wide.
                    fragment.calculateChartLayout.setLayoutParams(new FrameLayout.LayoutParams(
                            fragment.packageList.size() * 150, ViewGroup.LayoutParams.MATCH_PARENT));
                    fragment.chartLayout.setLayoutParams(new LinearLayout.LayoutParams(
                            fragment.packageList.size() * 150, ViewGroup.LayoutParams.MATCH_PARENT));
                    // The largest total duration sets the chart scale, starting from 0. A
                    // non-numeric duration throws, and the catch below shows the empty view
                    // instead.
                    float max = 0;
                    for (int i2 = 0; i2 < fragment.packageList.size(); ++i2) {
                        if (Float.valueOf(fragment.packageList.get(i2)
                                .getTotalduration()) > max) {
                            max = Float.valueOf(fragment.packageList.get(i2)
                                    .getTotalduration());
                        }
                    }
                    // The three labels line up with received, missed and voice durations, in the
                    // order countList is filled below and in the listener.
                    final List<String> labels = new ArrayList<String>();
                    labels.add("已接来电");
                    labels.add("未接来电");
                    labels.add("语音信箱");
                    // Rebuilt only when data is present, in packageList order, so the chart's
                    // index i refers to packageList entry i.
                    fragment.billList.clear();
                    for (int j = 0; j < fragment.packageList.size(); ++j) {
                        final BillChartInfo temp = new BillChartInfo();
                        temp.setDate(fragment.packageList.get(j).getDate());
                        temp.setTotal(fragment.packageList.get(j).getTotalduration());
                        fragment.billList.add(temp);
                    }
                    // The scale is sent as text: durations 40, 95.5 and 12 give max 95.5, passed
                    // as "95.5".
                    fragment.chartLayout.addView(new Billing_CenterChartView(fragment
                            .getActivity(), fragment.billList, String.valueOf(max),
                            new PackageChartClickListener(this,
                                    labels)));
                    // The first day is shown initially, matching what the listener builds for
                    // index 0.
                    final List<String> countList = new ArrayList<String>();
                    countList.add(fragment.packageList.get(0).getReceiveduration());
                    countList.add(fragment.packageList.get(0).getMissduration());
                    countList.add(fragment.packageList.get(0).getVoiceduration());
                    // Expects yyyy-MM-dd, shown as MM月dd日. A date with fewer than three parts
                    // throws, and the catch below shows the empty view.
                    final String[] date = fragment.packageList.get(0).getDate()
                            .split("-");
                    fragment.roundView.addView(new PieChartView(fragment.getActivity(),
                            countList, labels, fragment.packageList.get(0)
                            .getTotalduration(), date[1] + "月" + date[2] + "日", "分钟"));
                } else {
                    // A successful status with no entries still shows the empty view.
                    fragment.chartContainer.setVisibility(View.GONE);
                    fragment.rechargeListView.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Entries parsed before a failure stay in packageList, but both charts were already
            // cleared, so only the empty view shows.
            fragment.chartContainer.setVisibility(View.GONE);
            fragment.rechargeListView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSessionExpired(final AppsHttpRequest request, final String error) {
        // On an expired session the package consumption request is sent again.
        fragment.requestPackageConsumption();
    }
}
