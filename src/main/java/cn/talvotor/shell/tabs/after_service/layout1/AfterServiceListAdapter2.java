/*
 * Binds after-service records to list rows for a selection screen. getView inflates a row only
 * when no recycled view is given, caches its five views in an AfterServiceListViewHolder stored as
 * the view's tag, and hands it to bindItem. bindItem fills the title, status and type text and a
 * selected or unselected check icon, and always hides the detail arrow. updateData swaps in a new
 * list and asks the list to redraw.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.AfterServiceInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

/**
 * 售后列表选择界面使用的适配器
 */
public class AfterServiceListAdapter2 extends BaseListAdapter {
    public AfterServiceListAdapter2(List list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AfterServiceListViewHolder holder;
        if (view == null) {
            holder = new AfterServiceListViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.adapter_after_service_layout1, null);
            holder.titleText = (TextView) view.findViewById(R.id.after_service_title);
            holder.statusText = (TextView) view.findViewById(R.id.after_service_status);
            holder.typeText = (TextView) view.findViewById(R.id.after_service_type);
            holder.selectIcon = (ImageView) view.findViewById(R.id.select_image);
            holder.detailIcon = (ImageView) view.findViewById(R.id.after_service_detail_icon);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder as its tag, so the findViewById lookups
            // are skipped.
            holder = (AfterServiceListViewHolder) view.getTag();
        }
        bindItem(i, holder);
        return view;
    }

    /**
     * Keeps the caller's list reference instead of a copy, so it must not be changed elsewhere
     * without another redraw.
     */
    public void updateData(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Each element must be an AfterServiceInfos, or the cast fails. Visibility and icon are set on
     * every call, so a recycled row never keeps the previous item's state.
     */
    private void bindItem(int i, AfterServiceListViewHolder holder) {
        holder.titleText.setText(((AfterServiceInfos) list.get(i)).getServiceTitle());
        holder.statusText.setText(((AfterServiceInfos) list.get(i)).getServiceStatusName());
        holder.typeText.setText(((AfterServiceInfos) list.get(i)).getServiceTypeName());
        holder.selectIcon.setVisibility(View.VISIBLE);
        if (((AfterServiceInfos) list.get(i)).isSelect()) {
            holder.selectIcon.setImageResource(R.drawable.rmb_pwd);
        } else {
            holder.selectIcon.setImageResource(R.drawable.unrmb_pwd);
        }
        holder.detailIcon.setVisibility(View.GONE);
    }
}
