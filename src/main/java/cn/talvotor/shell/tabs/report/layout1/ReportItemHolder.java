/*
 * Caches one report row's child views so ReportItemAdapter can refill a recycled row without
 * looking them up again.
 */
package cn.talvotor.shell.tabs.report.layout1;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义item模板
 */
class ReportItemHolder {
    final ReportItemAdapter adapter;
    LinearLayout barView;
    TextView nameView;
    LinearLayout lineView;
    TextView countView;

    ReportItemHolder(ReportItemAdapter reportItemAdapter)
    {
        this.adapter = reportItemAdapter;
    }
}
