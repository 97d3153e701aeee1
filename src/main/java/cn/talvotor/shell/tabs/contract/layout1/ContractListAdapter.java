/*
 * Renders each ContractInfos in the list as a row with name, amount, start and end dates, and
 * status. Rows are reused through a ContractItemViewHolder kept in the view's tag. Each row's
 * detail icon gets a ContractItemClickListener for its position. itemClickListener is set by the
 * list fragment, and setData replaces the backing list and redraws.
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

public class ContractListAdapter extends BaseListAdapter {
	
	ContractSelectListener itemClickListener;

	public ContractListAdapter(List list, Context context) {
		super(list, context);
	}
	
	public void setItemClickListener(ContractSelectListener listener){
		this.itemClickListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ContractItemViewHolder viewHolder;
		// A holder and row are built only when no recycled view is offered; otherwise the holder
		// stored in the tag is reused.
		if (null == convertView) {
			viewHolder = new ContractItemViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_contract_layout1, null);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.contract_title);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.contract_total_money);
			viewHolder.startTimeText = (TextView) convertView.findViewById(R.id.contract_start_time);
			viewHolder.endTimeText = (TextView) convertView.findViewById(R.id.contract_end_time);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.contract_status);
			
			viewHolder.selectImage = (ImageView)convertView.findViewById(R.id.contract_detail_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ContractItemViewHolder) convertView.getTag();
		}

		this.bindView(viewHolder, position);

		return convertView;
	}

	public void setData(List data) {
		// Replaces the reference, so a list the caller held before is no longer what the adapter
		// draws unless the same list is passed back.
		this.list = data;
		notifyDataSetChanged();
	}

	private void bindView(ContractItemViewHolder viewHolder, int position) {
		
		// Names longer than 6 characters are cut to the first 6 plus "...", so an 8-character name
		// shows 6 characters and the dots.
		if (((ContractInfos)list.get(position)).getContractName().length()>6) {
			viewHolder.titleText.setText(((ContractInfos)list.get(position)).getContractName().subSequence(0, 6)+"...");
		}else {
			viewHolder.titleText.setText(((ContractInfos)list.get(position)).getContractName());
		}
		
		viewHolder.amountText.setText(((ContractInfos)list.get(position)).getContractAmount());
		
		// A date equal to the string "null" leaves its field empty.
		if (!"null".equals(((ContractInfos)list.get(position)).getContractStartTime())) {
			viewHolder.startTimeText.setText(((ContractInfos)list.get(position)).getContractStartTime());
		} else {
			viewHolder.startTimeText.setText("");
		}
		
		if (!"null".equals(((ContractInfos)list.get(position)).getContractEndTime())) {
			viewHolder.endTimeText.setText(((ContractInfos)list.get(position)).getContractEndTime());
		} else {
			viewHolder.endTimeText.setText("");
		}
		
		viewHolder.statusText.setText(((ContractInfos)list.get(position)).getContractStatusName());
		
		// A fresh listener on every bind keeps a recycled icon reporting the row it now shows, not
		// the row it was first built for.
		viewHolder.selectImage.setOnClickListener(new ContractItemClickListener(this,position));
		
	}

}
