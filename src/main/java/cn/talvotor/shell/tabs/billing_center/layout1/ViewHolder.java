/*
 * Holds the three TextViews of one recharge row, so getView reuses them instead of searching for
 * them again.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

import android.widget.TextView;

class ViewHolder {
	final RechargeAdapter adapter;
	
	ViewHolder(RechargeAdapter adapter) {
		this.adapter = adapter;
	}

	TextView timeClassify;
	TextView rechargeTime;
	TextView rechargeMoney;
}
