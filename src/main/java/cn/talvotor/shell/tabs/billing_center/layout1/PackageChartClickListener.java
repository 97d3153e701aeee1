/*
 * Rebuilds the pie chart for one selected day of the package chart from that day's received,
 * missed and voice durations, with the total shown in minutes. It reads the fragment's
 * packageList, billList and roundView through the PackageConsumptionLoadCallback that created it.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

import cn.talvotor.base.vo.nh.BillPackageConsumptionInfo;

import java.util.ArrayList;
import java.util.List;

class PackageChartClickListener implements ChartIndexListener {
    final PackageConsumptionLoadCallback parent;
    private final List<String> legendLabels;

    PackageChartClickListener(PackageConsumptionLoadCallback callback, List<String> labels) {
        parent = callback;
        legendLabels = labels;
    }

    @Override
    public void onIndexSelected(final int index) {
        // The bound uses billList, which that callback fills to the same length as packageList.
        if (index < parent.fragment.billList.size()) {
            final List<String> countList = new ArrayList<String>();
            // The duration order must match the three legend labels passed in.
            countList.add(parent.fragment.packageList.get(index).getReceiveduration());
            countList.add(parent.fragment.packageList.get(index).getMissduration());
            countList.add(parent.fragment.packageList.get(index).getVoiceduration());
            final String[] dates = parent.fragment.packageList.get(index)
                    .getDate().split("-");
            // Clearing first keeps a single pie chart in roundView.
            parent.fragment.roundView.removeAllViews();
            parent.fragment.roundView.addView(new PieChartView(parent.fragment.getActivity(), countList,
                    legendLabels, parent.fragment.packageList.get(index)
                    .getTotalduration(), dates[1] + "月" + dates[2] + "日", "分钟"));
        }
    }
}
