/*
 * Rebuilds the pie chart for one selected day of the consumption bar chart. It reaches the
 * fragment's consumptionList, billList and roundView through the ConsumptionLoadCallback that
 * created it. It relies on that callback having filled both lists together, one BillChartInfo per
 * consumption entry.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

import cn.talvotor.base.vo.nh.BillCenterConsumptionInfo;

import java.util.ArrayList;
import java.util.List;

class ConsumptionChartClickListener implements ChartIndexListener {
    final ConsumptionLoadCallback parent;
    private final List<String> legendLabels;

    ConsumptionChartClickListener(ConsumptionLoadCallback callback, List<String> labels) {
        parent = callback;
        legendLabels = labels;
    }

    @Override
    public void onIndexSelected(final int index) {
        // billList is built from consumptionList with the same length, so this bound also keeps
        // the consumptionList lookups below in range.
        if (index < parent.fragment.billList.size()) {
            final List<String> countList = new ArrayList<String>();
            // The cost order (email, fax, outbound call, SMS) must match the legend order the
            // callback passes in.
            countList.add(parent.fragment.consumptionList.get(index).getEmailcost());
            countList.add(parent.fragment.consumptionList.get(index).getFaxcost());
            countList.add(parent.fragment.consumptionList.get(index).getOutcallcost());
            countList.add(parent.fragment.consumptionList.get(index).getSmscost());
            final String[] dates = parent.fragment.consumptionList.get(index)
                    .getDate().split("-");
            // Clearing first leaves exactly one pie chart in roundView.
            parent.fragment.roundView.removeAllViews();
            parent.fragment.roundView.addView(new PieChartView(parent.fragment.getActivity(), countList,
                    legendLabels, parent.fragment.consumptionList.get(index).getTotalcost(),
                    dates[1] + "月" + dates[2] + "日", "元"));
        }
    }
}
