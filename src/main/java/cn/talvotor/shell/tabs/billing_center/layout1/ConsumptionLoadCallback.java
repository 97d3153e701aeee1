/*
 * Turns the per-day consumption reply into a horizontally sized bar chart plus a pie chart for one
 * day. onSuccess parses the JSON into the fragment's consumptionList and derives billList (date
 * and total per day) and a chart scale from it. It then adds a Billing_CenterChartView whose
 * ConsumptionChartClickListener reads the same fragment lists to swap the pie chart. All state
 * lives on the fragment, and this callback and the listener read and write it directly. A
 * non-success status, an empty array or any exception ends in the empty view, and an expired
 * session resends the request.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.BillCenterConsumptionInfo;
import cn.talvotor.base.vo.nh.BillChartInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ConsumptionLoadCallback implements AppsHttpDelegate {
    final Billing_CenterLayout1Fragment fragment;

    ConsumptionLoadCallback(Billing_CenterLayout1Fragment owner) {
        fragment = owner;
    }

    /**
     * Only the loading dialog is dismissed; the lists and charts keep whatever the previous load
     * left.
     */
    @Override
    public void onError(final AppsHttpRequest request, final String error) {

        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(final AppsHttpRequest request, final String message, final String data) {
        // Dismissed before parsing, so it closes even when the code below throws.
        fragment.onCancelLoadingDialog();
        // Old entries and both charts are dropped before parsing, so a failed reply never leaves a
        // stale chart behind.
        fragment.consumptionList.clear();
        fragment.chartLayout.removeAllViews();
        fragment.roundView.removeAllViews();
        try {
            final JSONObject response = new JSONObject(data);
            // getInt throws when status is missing, which also ends in the empty view through the
            // catch.
            if (response.getInt("status") != 1) {
                fragment.chartContainer.setVisibility(View.GONE);
                fragment.rechargeListView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                final JSONObject resultMap = response.getJSONObject("resultMap");
                final JSONArray rechargeArray = resultMap.getJSONArray("data");
                for (int i = 0; i < rechargeArray.length(); ++i) {
                    // An element that is not a JSON object fails this cast and is handled by the
                    // catch.
                    final JSONObject rechargeJson = (JSONObject) rechargeArray.get(i);
                    final BillCenterConsumptionInfo info = BillCenterConsumptionInfo
                            .createFromJson(rechargeJson);
                    fragment.consumptionList.add(info);
                }
                if (fragment.consumptionList.size() != 0) {
                    fragment.chartContainer.setVisibility(View.VISIBLE);
                    fragment.rechargeListView.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.GONE);
                    // Each day gets 150 pixels of width, so 7 entries make both layouts 1050 wide.
                    fragment.calculateChartLayout.setLayoutParams(new FrameLayout.LayoutParams(
                            fragment.consumptionList.size() * 150, ViewGroup.LayoutParams.MATCH_PARENT));
                    fragment.chartLayout.setLayoutParams(new LinearLayout.LayoutParams(
                            fragment.consumptionList.size() * 150, ViewGroup.LayoutParams.MATCH_PARENT));
                    // The largest total sets the chart scale. Because max starts at 0, totals at
                    // or below 0 never raise it. A non-numeric total throws, and the catch below
                    // shows the empty view instead.
                    float max = 0;
                    for (int i2 = 0; i2 < fragment.consumptionList.size(); ++i2) {
                        if (Float.valueOf(fragment.consumptionList.get(i2).getTotalcost()) > max) {
                            max = Float.valueOf(fragment.consumptionList.get(i2).getTotalcost());
                        }
                    }
                    // The legend order must match the order of the four costs added to countList
                    // below and in the listener: email, fax, outbound call, SMS.
                    final List<String> labels = new ArrayList<String>();
                    labels.add("邮件");
                    labels.add("传真");
                    labels.add("外呼");
                    labels.add("短信");
                    // billList is rebuilt only on this branch. Because it follows consumptionList
                    // order, chart index i maps to consumptionList entry i.
                    fragment.billList.clear();
                    for (int j = 0; j < fragment.consumptionList.size(); ++j) {
                        final BillChartInfo temp = new BillChartInfo();
                        temp.setDate(fragment.consumptionList.get(j).getDate());
                        temp.setTotal(fragment.consumptionList.get(j).getTotalcost());
                        fragment.billList.add(temp);
                    }
                    // The scale is passed as text: totals 12.5, 30 and 8 give max 30.0, passed as
                    // "30.0".
                    fragment.chartLayout.addView(new Billing_CenterChartView(fragment
                            .getActivity(), fragment.billList, String.valueOf(max),
                            new ConsumptionChartClickListener(this,
                                    labels)));
                    // The pie chart starts on the first entry, matching what the listener builds
                    // for index 0.
                    final List<String> countList = new ArrayList<String>();
                    countList.add(fragment.consumptionList.get(0).getEmailcost());
                    countList.add(fragment.consumptionList.get(0).getFaxcost());
                    countList.add(fragment.consumptionList.get(0).getOutcallcost());
                    countList.add(fragment.consumptionList.get(0).getSmscost());
                    // Expects yyyy-MM-dd, shown as MM月dd日. A date with fewer than three parts
                    // throws, and the catch below shows the empty view.
                    final String[] dates = fragment.consumptionList.get(0).getDate()
                            .split("-");
                    fragment.roundView.addView(new PieChartView(fragment.getActivity(),
                            countList, labels, fragment.consumptionList.get(0)
                            .getTotalcost(), dates[1] + "月" + dates[2] + "日", "元"));
                } else {
                    // A status of 1 with an empty data array also shows the empty view.
                    fragment.chartContainer.setVisibility(View.GONE);
                    fragment.rechargeListView.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any JSON, cast, number or index failure lands here, and consumptionList may still
            // hold the entries parsed before the failure.
            fragment.chartContainer.setVisibility(View.GONE);
            fragment.rechargeListView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSessionExpired(final AppsHttpRequest request, final String error) {
        // On an expired session the consumption request is sent again through the fragment.
        fragment.requestConsumption();
    }
}
