/*
 * Builds each row of a report list: a title, a horizontal bar whose width follows the item's
 * call-count percentage, and a text giving that percentage with the call count. Rows are recycled
 * through a ReportItemHolder stored in the view tag, so findViewById runs only when a row is first
 * inflated. ReportView creates this adapter over its own list and hands it new data through
 * setList.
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
import cn.talvotor.base.vo.nh.ReportInfors;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

/**
 * 自定义Item适配器
 */
public class ReportItemAdapter extends BaseListAdapter {

    public ReportItemAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReportItemHolder reportItemsHolder;
        // A null view means a new row: inflate report_list_item and cache its children in the tag;
        // otherwise reuse the cached holder.
        if (view == null) {
            reportItemsHolder = new ReportItemHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.report_list_item, null);
            reportItemsHolder.nameView = (TextView) view.findViewById(R.id.report_item_tv_name);
            reportItemsHolder.barView = (LinearLayout) view.findViewById(R.id.num_line);
            reportItemsHolder.countView = (TextView) view.findViewById(R.id.num_text);
            reportItemsHolder.lineView = (LinearLayout) view.findViewById(R.id.line2);
            view.setTag(reportItemsHolder);
        } else {
            reportItemsHolder = (ReportItemHolder) view.getTag();
        }

        // Every list element must be a ReportInfors, or the cast fails.
        ReportInfors reportInfors = (ReportInfors) list.get(i);

        float scaleCount = 0f;
        // A percent string is cut at its last "%" and divided by 100, so "25.5%" gives 0.255; an
        // empty or null value leaves the scale at 0. A non-empty value must contain "%", because
        // lastIndexOf then returns -1 and substring(0, -1) throws.
        if (!TextUtils.isEmpty(((ReportInfors) list.get(i)).getCALL_TIME_SCALE())) {
            String callTimeScale = ((ReportInfors) list.get(i)).getCALL_TIME_SCALE();
            int lastIndex_callTimeScale = callTimeScale.lastIndexOf("%");
            String callTimeScale2 = callTimeScale.substring(0, lastIndex_callTimeScale);
            scaleCount = Float.parseFloat(callTimeScale2) / 100;
        }
        int pixels = (int) (scaleCount * DensityUtils.dip2px(context, 140.0F));

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(pixels, DensityUtils.dip2px(context, 11.0F));
        param.gravity = Gravity.CENTER_VERTICAL;

        float scaleCount2 = 0f;
        // The call-count percentage is parsed the same way and sets the width of the bar that is
        // shown.
        if (!TextUtils.isEmpty(((ReportInfors) list.get(i)).getCALL_COUNT_SCALE())) {
            String callCoutScale2 = ((ReportInfors) list.get(i)).getCALL_COUNT_SCALE();
            int lastIndex_CALL_COUNT_SCALE = callCoutScale2.lastIndexOf("%");
            String calCoutScale = callCoutScale2.substring(0, lastIndex_CALL_COUNT_SCALE);
            scaleCount2 = Float.parseFloat(calCoutScale) / 100;
        }
        // Bar width scales 140dp by that fraction: if dip2px turns 140dp into 280 px and the scale
        // is 0.255, the width is (int) 71.4 = 71 px; "100%" fills the whole 140dp.
        pixels = (int) (DensityUtils.dip2px(context, 140.0F) * scaleCount2);

        // Bar height stays fixed at 11dp and is centred vertically in the row.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(pixels, DensityUtils.dip2px(context, 11.0F));
        reportItemsHolder.lineView = (LinearLayout) view.findViewById(R.id.line2);
        params2.gravity = Gravity.CENTER_VERTICAL;
        reportItemsHolder.barView.setLayoutParams(params2);
        reportItemsHolder.nameView.setText(((ReportInfors) list.get(i)).getTitle());
        // Text is the raw percentage, then the count and the uc_Secondary string in brackets, e.g.
        // "25.5%(12" followed by that string and ")".
        String count = new StringBuilder().append(
                reportInfors.getCALL_COUNT_SCALE()).append("(")
                .append(reportInfors.getCALL_COUNT()).append(context.getResources().getString(R.string.uc_Secondary)).append(")")
                .toString();
        reportItemsHolder.countView.setText(count);
        return view;
    }
}
