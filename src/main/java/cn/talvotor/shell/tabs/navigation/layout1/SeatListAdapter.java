/*
 * Shows the read-only seat rows. For each NavigationSeatInfos it fills the name, bound phone and
 * seat number views, reusing row views through a SeatViewHolder kept as the view's tag. A value
 * that is the literal text "null" is shown as an empty string.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.NavigationSeatInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class SeatListAdapter extends BaseListAdapter {

    public SeatListAdapter(List data, Context context) {
        super(data, context);
    }

    /**
     * 绑定座席信息
     */
    private void bindHolder(int position, SeatViewHolder holder) {
        // 座席姓名
        if (!"null".equals(((NavigationSeatInfos) list.get(position)).getSitName())) {
            // Only the four-letter string "null" is blanked; e.g. "null" shows as "" while "A01"
            // shows as is.
            holder.nameView.setText(((NavigationSeatInfos) list.get(position)).getSitName());
        } else {
            holder.nameView.setText("");
        }

        // 绑定电话
        if (!"null".equals(((NavigationSeatInfos) list.get(position)).getSitPhone())) {
            holder.phoneView.setText(((NavigationSeatInfos) list.get(position)).getSitPhone());
        } else {
            holder.phoneView.setText("");
        }

        // 座席工号
        if (!"null".equals(((NavigationSeatInfos) list.get(position)).getSitNo())) {
            holder.noView.setText(((NavigationSeatInfos) list.get(position)).getSitNo());
        } else {
            holder.noView.setText("");
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SeatViewHolder holder;
        // A new row is inflated and its three views are looked up only when there is no row to
        // recycle.
        if (convertView == null) {
            holder = new SeatViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_navigation_seat_layout1, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.navigation_seat_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.navigation_seat_bind_phone);
            holder.noView = (TextView) convertView.findViewById(R.id.navigation_seat_no);
            // The tag carries the holder, so a reused row skips findViewById.
            convertView.setTag(holder);
        } else {
            holder = (SeatViewHolder) convertView.getTag();
        }
        // Binding runs on new and recycled rows alike, so stale text from a recycled row is always
        // overwritten.
        bindHolder(position, holder);
        return convertView;
    }
}
