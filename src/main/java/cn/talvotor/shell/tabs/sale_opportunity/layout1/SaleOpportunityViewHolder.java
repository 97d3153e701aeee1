/*
 * Holds the views of one list row so the adapter can rebind a recycled row without looking them up
 * again. getView fills the fields once for each inflated row.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.widget.ImageView;
import android.widget.TextView;

class SaleOpportunityViewHolder {
	final SaleOpportunityLayout1Adapter2 adapter;

	ImageView selectImage;
	TextView titleText;
	TextView statusText;
	TextView stageText;
	TextView typeText;
	TextView dateText;
	ImageView detailIcon;

	SaleOpportunityViewHolder(SaleOpportunityLayout1Adapter2 adapter) {
		this.adapter = adapter;
	}
}
