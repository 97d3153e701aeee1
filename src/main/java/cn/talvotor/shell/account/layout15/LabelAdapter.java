/*
 * Shows AccountLabelInfors flag values as list rows. Rather than relying on the list's recycled
 * views, getView keeps its own map from position to inflated row, so each position is built once
 * and reused later. Each call also sizes the label from a width cached in shared preferences,
 * defaulting to 100dp. It clears the text when the value is empty or the literal "null".
 */
package cn.talvotor.shell.account.layout15;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.AccountLabelInfors;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LabelAdapter extends BaseListAdapter {
	@SuppressLint("UseSparseArrays")
	HashMap viewCache = new HashMap();

	public LabelAdapter(List items, Context context) {
		super(items, context);
	}

	public AccountLabelInfors getLabelAt(int position) {
		return (AccountLabelInfors) list.get(position);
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
		return getLabelAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LabelViewHolder holder;
		// The convertView passed in is ignored; a row is inflated only the first time its position
		// is seen.
		if (viewCache.get(position) == null) {
			holder = new LabelViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_filter_label_layout15, null);
			holder.labelText = (TextView) convertView
					.findViewById(R.id.account_filter);
			convertView.setTag(holder);
			viewCache.put(position, convertView);
		} else {
			convertView = (View) viewCache.get(position);
			holder = (LabelViewHolder) convertView.getTag();
		}
		// The width comes from the "cache.data" preferences under "textwidthdialog"; when it is
		// absent, 100dp converted to pixels is used.
		int width = (Integer) cn.talvotor.base.utilities.SharedPrefsUtil
				.getPreference(context, "cache.data", "textwidthdialog",
						cn.talvotor.base.utilities.DensityUtils.dip2px(context, 100.0F),
						1);
		// The label is 51dp tall with a 28dp left margin. It is set on every call, so a changed
		// stored width also reaches cached rows.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, cn.talvotor.base.utilities.DensityUtils
				.dip2px(context, 51.0F));
		lp.leftMargin = cn.talvotor.base.utilities.DensityUtils.dip2px(context, 28.0F);
		holder.labelText.setLayoutParams(lp);

		// Text is set only for a non-empty value that is not the literal string "null". Otherwise
		// the row's text is cleared.
		if (!TextUtils.isEmpty(((AccountLabelInfors) list.get(position))
				.getFLAGVALUE())
				&& !((AccountLabelInfors) list.get(position)).getFLAGVALUE()
						.equals("null")) {
			holder.labelText.setText(((AccountLabelInfors) list.get(position))
					.getFLAGVALUE());
		} else {
			holder.labelText.setText("");
		}
		return convertView;
	}
}
