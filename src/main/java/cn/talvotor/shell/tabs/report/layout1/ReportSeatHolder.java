/*
 * Holds one seat row's child views so ReportSeatAdapter can refill recycled rows without repeated
 * lookups.
 */
package cn.talvotor.shell.tabs.report.layout1;

import android.widget.LinearLayout;
import android.widget.TextView;

class ReportSeatHolder {
    final ReportSeatAdapter adapter;
    LinearLayout barView;
    TextView nameView;
    LinearLayout lineView;
    TextView countView;

    ReportSeatHolder(ReportSeatAdapter reportSeatAdapter)
    {
        this.adapter = reportSeatAdapter;
    }
}
