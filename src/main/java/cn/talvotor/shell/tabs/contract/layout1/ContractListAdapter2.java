/*
 * Renders a list of ContractInfos as selectable rows built from the adapter_contract_layout1
 * layout. getView inflates a row only when no view is recycled, caches its subviews in a
 * ContractAdapterViewHolder stored as the view tag, and then calls bindView. bindView copies the
 * contract's name, amount, times and status into that row. Every row shows the select image, with
 * a drawable that follows the contract's isSelect flag, and hides the detail icon.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.ContractInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

/**
 * 合同  adapter
 */
public class ContractListAdapter2 extends BaseListAdapter
{

	public ContractListAdapter2(List list, Context context)
	{
		super(list, context);
	}

	/**
	 * Each field casts list.get(i) to ContractInfos, so the list must hold only ContractInfos and
	 * i must be a valid position.
	 */
	private void bindView(ContractAdapterViewHolder viewholder, int i)
	{
		viewholder.titleText.setText(((ContractInfos)list.get(i)).getContractName());
		viewholder.amountText.setText(((ContractInfos)list.get(i)).getContractAmount());
		// A literal "null" time becomes an empty field. Both branches set the text, so a recycled
		// row never keeps the previous contract's time.
		if (!"null".equals(((ContractInfos)list.get(i)).getContractStartTime()))
		{
            viewholder.startTimeText.setText(((ContractInfos)list.get(i)).getContractStartTime());
        } else
        {
            viewholder.startTimeText.setText("");
        }
		if (!"null".equals(((ContractInfos)list.get(i)).getContractEndTime()))
		{
            viewholder.endTimeText.setText(((ContractInfos)list.get(i)).getContractEndTime());
        } else
        {
            viewholder.endTimeText.setText("");
        }
		viewholder.statusText.setText(((ContractInfos)list.get(i)).getContractStatusName());
		// Visibility is set on every bind, so the row does not depend on what the layout or a
		// recycled view left there.
		viewholder.selectImage.setVisibility(View.VISIBLE);
		// The drawable is chosen from isSelect on each bind, so toggling that flag and redrawing
		// the list updates the mark.
		if (((ContractInfos)list.get(i)).isSelect())
		{
            viewholder.selectImage.setImageResource(R.drawable.rmb_pwd);
        } else
        {
            viewholder.selectImage.setImageResource(R.drawable.unrmb_pwd);
        }
		viewholder.detailIcon.setVisibility(View.GONE);
	}

	/**
	 * Keeps the given list reference itself rather than a copy, so later changes to that list show
	 * on the next redraw.
	 */
	public void setContracts(List list)
	{
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup)
	{
		ContractAdapterViewHolder viewHolder;
		// A null convertView means there is no row to reuse, so one is inflated and its subviews
		// are looked up once. Otherwise the holder comes back from the tag set below.
		if (view == null)
		{
			viewHolder = new ContractAdapterViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.adapter_contract_layout1, null);
			viewHolder.selectImage = (ImageView)view.findViewById(R.id.select_image);
			viewHolder.titleText = (TextView)view.findViewById(R.id.contract_title);
			viewHolder.amountText = (TextView)view.findViewById(R.id.contract_total_money);
			viewHolder.startTimeText = (TextView)view.findViewById(R.id.contract_start_time);
			viewHolder.endTimeText = (TextView)view.findViewById(R.id.contract_end_time);
			viewHolder.statusText = (TextView)view.findViewById(R.id.contract_status);
			viewHolder.detailIcon = (ImageView)view.findViewById(R.id.contract_detail_icon);
            view.setTag(viewHolder);
        } else
        {
            viewHolder = (ContractAdapterViewHolder)view.getTag();
        }
		bindView(viewHolder, position);
		return view;
	}
}
