/*
 * Caches one row's views after inflation. The adapter stores it as the row's tag so recycled rows
 * skip the view lookups.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.widget.ImageView;
import android.widget.TextView;

 class ViewHolder {
    TextView titleText;
    TextView statusText;
    TextView stageText;
    TextView typeText;
    TextView createDateText;
    ImageView detailIcon;
    private final SaleOpportunityLayout1Adapter adapter;
 	ViewHolder(SaleOpportunityLayout1Adapter adapter) {
		this.adapter = adapter;
	}
}
