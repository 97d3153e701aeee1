/*
 * Handles a tap on a sale row's detail icon. It looks up that row's sale in the adapter's list by
 * the bound position and passes the sale id to the adapter's itemListener.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.view.View;
import android.view.View.OnClickListener;

import cn.talvotor.base.vo.nh.SaleOppInfos;

class DetailIconClickListener implements OnClickListener {
	final SaleOpportunityLayout1Adapter adapter;
	private final int position;

	DetailIconClickListener(final SaleOpportunityLayout1Adapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

    @Override
    public void onClick(View v) {
    	adapter.itemListener.onSelect(((SaleOppInfos)adapter.list.get(position)).getSaleId());
    }
 }
