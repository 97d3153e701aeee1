/*
 * List adapter that shows owner names, one row per AccountOwnerInfors, for SingleSelectDialog's
 * list. Row views are built once per position and kept in viewCache. Each getView call then
 * resizes the row's label to a width read from shared preferences.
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
import cn.talvotor.base.utilities.DensityUtils;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.vo.nh.AccountOwnerInfors;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OwnerAdapter extends BaseListAdapter {

    public OwnerAdapter(List mList, Context context) {
        super(mList, context);
    }

    /**
     * The cast is unchecked, so the list must hold only AccountOwnerInfors.
     */
    public AccountOwnerInfors getOwnerAt(int position) {
        return (AccountOwnerInfors) list.get(position);
    }

    @Override
    public void setData(ArrayList items) {
        // Swaps in the caller's list object rather than copying it, then redraws.
        this.list = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return getOwnerAt(arg0);
    }

    // 按位置缓存已创建的条目视图
    @SuppressLint("UseSparseArrays")
    HashMap viewCache = new HashMap();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FilterViewHolder holder;
        // The cached view for a position is reused and the convertView from the list is ignored.
        // Nothing here clears the cache, so after a data change a position keeps its old row view
        // with the new text set on it.
        if (viewCache.get(position) == null) {
            holder = new FilterViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_filter_label_layout15, null);
            holder.labelView = (TextView) convertView
                    .findViewById(R.id.account_filter);
            convertView.setTag(holder);
            viewCache.put(position, convertView);
        } else {
            convertView = (View) viewCache.get(position);
            holder = (FilterViewHolder) convertView.getTag();
        }

        // The width comes from the "textwidthdialog" preference in "cache.data" and defaults to
        // 100dp in pixels. The row height is fixed at 51dp and the left margin at 28dp.
        int chartwidth = (Integer) SharedPrefsUtil.getPreference(context, "cache.data",
                "textwidthdialog", DensityUtils.dip2px(context, 100.0F), 1);

        RelativeLayout.LayoutParams itemLp2 = new RelativeLayout.LayoutParams(chartwidth,
                DensityUtils.dip2px(context, 51.0F));
        itemLp2.leftMargin = DensityUtils.dip2px(context, 28.0F);
        holder.labelView.setLayoutParams(itemLp2);

        final AccountOwnerInfors item = (AccountOwnerInfors) list.get(position);
        // An empty name or the text "null" is not written. The row's label is then cleared.
        if (!TextUtils.isEmpty(item.getUSERNAME()) && !item.getUSERNAME().equals("null")) {
            holder.labelView.setText(item.getUSERNAME());
        } else {
            holder.labelView.setText("");
        }
        return convertView;
    }

}
