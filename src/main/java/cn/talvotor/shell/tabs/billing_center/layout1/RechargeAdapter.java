/*
 * Adapter that shows one BillingRechargeInfo per row as an optional category line, a time line and
 * an amount line, reusing row views through ViewHolder tags.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.BillingRechargeInfo;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class RechargeAdapter extends BaseListAdapter {
	
	public RechargeAdapter(List items, Context context) {
		super(items, context);
	}
	
	/**
	 * Swaps the backing list reference and refreshes; later changes to the old list are no longer
	 * shown.
	 */
	public void setItems(List items) {
		this.list = items;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row view is inflated, and its three TextViews cached in a ViewHolder, only when no
		// recycled view is given.
		if(convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_billing_center_layout1, null);
			holder.timeClassify = (TextView) convertView.findViewById(R.id.time_classify);
			holder.rechargeTime = (TextView) convertView.findViewById(R.id.recharge_time);
			holder.rechargeMoney = (TextView) convertView.findViewById(R.id.recharge_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Visibility is set in both branches because a recycled row may still carry the state of
		// its previous item.
		if(TextUtils.isEmpty(((BillingRechargeInfo)this.list.get(position)).getRechargeClassfy())) {
			holder.timeClassify.setVisibility(View.GONE);
		} else {
			holder.timeClassify.setVisibility(View.VISIBLE);
			holder.timeClassify.setText(((BillingRechargeInfo)this.list.get(position)).getRechargeClassfy());
		}
		// The text "null" counts as missing, so only the label is shown.
		if(!"null".equals(((BillingRechargeInfo)this.list.get(position)).getRechargedate())) {
			holder.rechargeTime.setText("时间：" + ((BillingRechargeInfo)this.list.get(position)).getRechargedate());
		} else {
			holder.rechargeTime.setText("时间：");
		}
		if(!"null".equals(((BillingRechargeInfo)this.list.get(position)).getRechargemonry())) {
			holder.rechargeMoney.setText("金额：" + ((BillingRechargeInfo)this.list.get(position)).getRechargemonry() + "元");
		} else {
			holder.rechargeMoney.setText("金额：");
		}
		return convertView;
	}

}
