/*
 * Binds AppsPopupBean rows into a list whose items each have a front layout and a back layout of
 * fixed width. Taps on a row's icon, edit and delete views go to per-position click listeners,
 * which read this adapter's toggleListener and actionListener fields. The owner should therefore
 * set those listeners before rows can be tapped. setData swaps the backing list and redraws the
 * rows.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class ContentAdapter extends BaseListAdapter {

    /**
     * Read by DefaultToggleListener with no null check, so it must be set before any row icon is
     * tapped.
     */
    ToggleListener toggleListener;
    /**
     * Read by the edit and delete click listeners, which skip the call when this is null.
     */
    RowActionListener actionListener;
    /**
     * Width in pixels given to every row's back layout; it comes from the constructor and stays
     * fixed after that.
     */
    private int backWidth = 0;

    public ContentAdapter(List dataList, Context context, int width) {
        super(dataList, context);
        this.backWidth = width;
    }

    /**
     * New listeners are made on each bind and capture the position, so a recycled row view always
     * reports the row it now shows. The icon image follows the row's isDefalut flag.
     */
    private void bindView(ViewHolder holder, final int position) {
        holder.icon.setVisibility(View.VISIBLE);
        if (((AppsPopupBean) list.get(position)).isDefalut()) {
            holder.icon.setImageResource(R.drawable.filter_delete);
        } else {
            holder.icon.setImageResource(R.drawable.filter_add);
        }
        holder.icon.setOnClickListener(new DefaultToggleListener(this, position));
        holder.nameView.setText(((AppsPopupBean) list.get(position)).getName());
        holder.editView.setOnClickListener(new EditClickListener(this, position));
        holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
    }

    public void setToggleListener(ToggleListener listener) {
        this.toggleListener = listener;
    }

    public void setActionListener(RowActionListener listener) {
        this.actionListener = listener;
    }

    public void setData(List dataList) {
        // The field now refers to the caller's list itself, so later changes the caller makes to
        // that list show up on the next redraw.
        this.list = dataList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // The row layout is inflated and looked up only for a new view; a recycled view gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_data_dictionary_content_view, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.add_default);
            holder.nameView = (TextView) convertView.findViewById(R.id.data_dictionary_name);
            holder.editView = (TextView) convertView.findViewById(R.id.edit_view);
            holder.deleteView = (TextView) convertView.findViewById(R.id.delete_view);
            holder.frontLayout = (RelativeLayout) convertView.findViewById(R.id.front_layout);
            holder.backLayout = (LinearLayout) convertView.findViewById(R.id.back_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are 60 dp high, turned into pixels by screen density: at a density of 2.0 that
        // gives 120 px. The layout params are rebuilt on every call, recycled rows included.
        float scale = this.context.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (60 * scale));
        holder.frontLayout.setLayoutParams(lp);

        // The back layout uses the fixed backWidth and the same height as the front layout.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(backWidth, (int) (60 * scale));
        holder.backLayout.setLayoutParams(lp2);

        bindView(holder, position);

        return convertView;
    }
}
