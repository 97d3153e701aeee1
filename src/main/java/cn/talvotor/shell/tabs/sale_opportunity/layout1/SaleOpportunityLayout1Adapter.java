/*
 * Adapter that shows SaleOppInfos rows from the inherited list. getView inflates a row once and
 * caches its views in a ViewHolder kept as the row's tag, so recycled rows skip the lookups.
 * bindView fills the texts and attaches a DetailIconClickListener. That listener reports the row's
 * sale id to itemListener. setData swaps in the list and redraws.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.SaleOppInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class SaleOpportunityLayout1Adapter extends BaseListAdapter {
	
	/**
	 * Must be set before any detail icon is tapped, because DetailIconClickListener calls it with
	 * no null check.
	 */
	OnSaleSelectedListener itemListener;
	
	public SaleOpportunityLayout1Adapter(List data, Context context) {
		super(data, context);
	}
	public void setItemListener(OnSaleSelectedListener itemListener) {
		this.itemListener = itemListener;
	}
	
	/**
	 * Replaces the backing list and redraws. The list fragment passes the same saleOpps instance
	 * each time.
	 */
	public void setData(List data) {
		list = data;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated and its views are cached in the tag only once. Recycled rows read
		// the cached holder back.
		if (convertView == null) {
			viewHolder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sale_opportunity_layout1, null);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.sale_title);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.sale_status);
			viewHolder.stageText = (TextView) convertView.findViewById(R.id.sale_stage);
			viewHolder.typeText = (TextView) convertView.findViewById(R.id.sale_type);
			viewHolder.createDateText = (TextView) convertView.findViewById(R.id.sale_create_date);
			viewHolder.detailIcon = (ImageView) convertView.findViewById(R.id.sale_detail_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		bindView(position, viewHolder);
		
		return convertView;
	}
	
	private void bindView(int position, ViewHolder viewHolder) {

		// Titles longer than 6 characters show their first 6 plus "...". For example, a
		// 9-character title shows 6 characters and the dots.
		if (((SaleOppInfos)list.get(position)).getSaleTitle().length()>6){
			viewHolder.titleText.setText(((SaleOppInfos)list.get(position)).getSaleTitle().subSequence(0, 6) + "...");
		}
		else {
			viewHolder.titleText.setText(((SaleOppInfos)list.get(position)).getSaleTitle());
		}
		viewHolder.statusText.setText(((SaleOppInfos)list.get(position)).getSaleStatusName());
		viewHolder.typeText.setText(((SaleOppInfos)list.get(position)).getSaleTypeName());
		viewHolder.stageText.setText(((SaleOppInfos)list.get(position)).getSaleStageName());
		// Only the text before the first space is shown. A value with no space shows in full.
		viewHolder.createDateText.setText(((SaleOppInfos)list.get(position)).getSaleCreateDate().split(" ")[0]);
		// A fresh listener on each bind keeps a recycled row tied to its current position rather
		// than the one it was first built for.
		viewHolder.detailIcon.setOnClickListener(new DetailIconClickListener(this, position));
	}        
}
