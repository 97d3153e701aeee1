/*
 * Binds AccountInfors records to list rows that show each record's linkman name and customer name.
 * getView inflates a row only when no recycled view is offered, and it keeps an AccountViewHolder
 * in the view's tag so reused rows skip the findViewById lookups. updateItems swaps the backing
 * list and asks the list to redraw.
 */
package cn.talvotor.shell.account.layout15;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.AccountInfors;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends BaseListAdapter {
	public AccountAdapter(List items, Context context) {
		super(items, context);
	}

	public AccountInfors getAccountAt(int position) {
		// The cast assumes every element is an AccountInfors; a position outside 0 to size minus 1
		// throws.
		return (AccountInfors) list.get(position);
	}

	@Override
	public void updateItems(ArrayList items) {
		this.list = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return getAccountAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountViewHolder holder;
		// A null convertView means there is nothing to recycle; otherwise the holder stored in the
		// tag by an earlier call is read back.
		if (convertView == null) {
			holder = new AccountViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_account_layout15, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.companyText = (TextView) convertView.findViewById(R.id.company_name);
			convertView.setTag(holder);
		} else {
			holder = (AccountViewHolder) convertView.getTag();
		}
		// Each field is written when non-empty and cleared otherwise, so a reused view keeps
		// no text from an earlier row.
		if (!TextUtils.isEmpty(((AccountInfors) list.get(position)).getLINKMAN_NAME())) {
			holder.nameText.setText(((AccountInfors) list.get(position)).getLINKMAN_NAME());
		} else {
			holder.nameText.setText("");
		}
		if (!TextUtils.isEmpty(((AccountInfors) list.get(position)).getCUSTOMER_NAME())) {
			holder.companyText.setText(((AccountInfors) list.get(position)).getCUSTOMER_NAME());
		} else {
			holder.companyText.setText("");
		}
		return convertView;
	}
}
