/*
 * Shows a list of sale opportunities, each row with a selection marker. getView inflates a row
 * only when no recycled view is passed in, keeps the row's views in a holder stored as the view
 * tag, and reuses that holder later. bindView then copies the record at the given position into
 * the row. setData swaps in a whole new list and triggers a redraw.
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

public class SaleOpportunityLayout1Adapter2 extends BaseListAdapter {

	public SaleOpportunityLayout1Adapter2(List list, Context context) {
		super(list, context);
	}

	/**
	 * Each element must be a SaleOppInfos, or the cast throws. Every field is written on each
	 * call, and the select image is always shown while the detail icon is always hidden, so a
	 * recycled row never keeps an earlier row's state.
	 */
	private void bindView(int position, SaleOpportunityViewHolder holder) {
		holder.titleText.setText(((SaleOppInfos) list.get(position)).getSaleTitle());
		holder.statusText.setText(((SaleOppInfos) list.get(position)).getSaleStatusName());
		holder.typeText.setText(((SaleOppInfos) list.get(position)).getSaleTypeName());
		holder.stageText.setText(((SaleOppInfos) list.get(position)).getSaleStageName());
		holder.dateText.setText(((SaleOppInfos) list.get(position)).getSaleCreateDate());
		holder.selectImage.setVisibility(View.VISIBLE);
		holder.detailIcon.setVisibility(View.GONE);
		// isSelect chooses between the two drawables, so the marker follows the record's own
		// selection flag.
		if (((SaleOppInfos) list.get(position)).isSelect()) {
			holder.selectImage.setImageResource(R.drawable.rmb_pwd);
		}else {
			holder.selectImage.setImageResource(R.drawable.unrmb_pwd);
		}
	}

	/**
	 * The passed list is stored by reference, so later changes made by the caller appear on the
	 * next redraw.
	 */
	public void setData(List list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SaleOpportunityViewHolder holder;
		if (convertView == null) {
			holder = new SaleOpportunityViewHolder(this);
			// The row is inflated with no parent, so layout parameters on the row layout's root
			// are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sale_opportunity_layout1, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.sale_title);
			holder.statusText = (TextView) convertView.findViewById(R.id.sale_status);
			holder.stageText = (TextView) convertView.findViewById(R.id.sale_stage);
			holder.typeText = (TextView) convertView.findViewById(R.id.sale_type);
			holder.dateText = (TextView) convertView.findViewById(R.id.sale_create_date);
			holder.selectImage = (ImageView) convertView.findViewById(R.id.select_image);
			holder.detailIcon = (ImageView) convertView.findViewById(R.id.sale_detail_icon);
			// The tag is the only link to the holder, so every recycled view reaching the else
			// branch must come from this adapter.
			convertView.setTag(holder);
		} else {
			holder = (SaleOpportunityViewHolder) convertView.getTag();
		}
		bindView(position, holder);
		return convertView;
	}

}
