/*
 * Builds rows for a seat report list in the same way as ReportItemAdapter, using
 * report_list_seat_item and a holder kept in the view tag. Each row also sets its name column
 * width from a value cached in shared preferences, falling back to 100dp. It draws a bar from the
 * call-count percentage against a 160dp maximum, and shows the percentage with the count as text.
 */
package cn.talvotor.shell.tabs.report.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.utilities.DensityUtils;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.vo.nh.ReportInfors;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

/**
 * 坐席适配器
 */
public class ReportSeatAdapter extends BaseListAdapter {
    public ReportSeatAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReportSeatHolder reportSeatHolder;
        // Inflation and child lookup happen only for a new row; a recycled row reuses the
        // ReportSeatHolder in its tag.
        if (view == null) {
            reportSeatHolder = new ReportSeatHolder(this);
            view = LayoutInflater.from(this.context).inflate(R.layout.report_list_seat_item, null);
            reportSeatHolder.nameView = (TextView) view.findViewById(R.id.report_item_tv_name);
            reportSeatHolder.barView = (LinearLayout) view.findViewById(R.id.num_line);
            reportSeatHolder.countView = (TextView) view.findViewById(R.id.num_text);
            reportSeatHolder.lineView = (LinearLayout) view.findViewById(R.id.line2);
            view.setTag(reportSeatHolder);
        } else {
            reportSeatHolder = (ReportSeatHolder) view.getTag();
        }

        ReportInfors reportInfors = (ReportInfors) list.get(i);
        // Name width comes from the "textwidth" entry in "cache.data", defaulting to 100dp in
        // pixels; the stored value must be an Integer for the cast.
        Integer width = (Integer) SharedPrefsUtil.getPreference(this.context, "cache.data", "textwidth", Integer.valueOf(DensityUtils.dip2px(this.context, 100.0F)), 1);
        // Every row gets this same width, 62dp height and 10dp left margin, so the names and bars
        // line up in columns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, DensityUtils.dip2px(this.context, 62.0F));
        params.leftMargin = DensityUtils.dip2px(this.context, 10.0F);
        reportSeatHolder.nameView.setLayoutParams(params);
        float scaleCount = 0f;
        // Cut at the last "%" and divided by 100, "40%" gives 0.4; an empty or null value leaves 0
        // and a zero-width bar. A non-empty value with no "%" makes substring throw.
        if (!TextUtils.isEmpty(((ReportInfors) this.list.get(i)).getCALL_COUNT_SCALE())) {
            String callTimeScale = ((ReportInfors) this.list.get(i)).getCALL_COUNT_SCALE();
            int lastIndex_callTimeScale = callTimeScale.lastIndexOf("%");
            String callTimeScale2 = callTimeScale.substring(0, lastIndex_callTimeScale);
            scaleCount = Float.parseFloat(callTimeScale2) / 100;
        }
        // With 0.4 and dip2px turning 160dp into 320 px, the bar is 128 px wide and 11dp tall.
        int pixels = (int) (scaleCount * DensityUtils.dip2px(this.context, 160.0F));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(pixels, DensityUtils.dip2px(this.context, 11.0F));
        reportSeatHolder.lineView = (LinearLayout) view.findViewById(R.id.line2);
        params2.gravity = Gravity.CENTER_VERTICAL;
        reportSeatHolder.barView.setLayoutParams(params2);
        reportSeatHolder.nameView.setText(((ReportInfors) this.list.get(i)).getTitle());
        // Shows the percentage followed by the count and the uc_Secondary string in brackets.
        String count = new StringBuilder().append(reportInfors.getCALL_COUNT_SCALE()).append("(").append(reportInfors.getCALL_COUNT()).append(this.context.getResources().getString(R.string.uc_Secondary)).append(")").toString();
        reportSeatHolder.countView.setText(count);
        return view;
    }
}
