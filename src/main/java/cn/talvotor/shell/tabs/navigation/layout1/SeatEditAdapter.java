/*
 * Binds the seat rows of the edit screen. Each row shows the seat number and the maximum wait
 * duration. Its wait-time, time-strategy and area-strategy views get click listeners that pass the
 * row position and an option type to the listener set by setListener, which SeatOptionHandler
 * implements.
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

public class SeatEditAdapter extends BaseListAdapter {

    /**
     * The click listeners read this field at click time, so it must be set before any row is
     * clicked, and replacing it also changes rows already shown.
     */
    SeatOptionListener listener;

    public SeatEditAdapter(List data, Context context) {
        super(data, context);
    }

    private void bindEditHolder(int position, SeatEditViewHolder holder) {
        // 座席名称
        holder.seatName.setText(((NavigationSeatInfos) list.get(position)).getSitNo());

        // 最长等待时长
        holder.waitTime.setText(((NavigationSeatInfos) list.get(position)).getWaitDuration() + "秒");
        // A new listener is made on each bind, so a recycled row always carries the position it
        // now shows.
        holder.waitTime.setOnClickListener(new WaitDurationClickListener(this, position));

        // 时间策略
        holder.strategyTime.setOnClickListener(new StrategyTimeClickListener(this, position));

        // 地域策略
        holder.strategyArea.setOnClickListener(new StrategyAreaClickListener(this, position));
    }

    public void setListener(SeatOptionListener listener) {
        this.listener = listener;
    }

    public void setSeats(List seats) {
        // Swaps the list reference and redraws; passing the same list object again, as
        // SeatEditCallback does, still refreshes every row.
        list = seats;
        SeatEditAdapter.this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeatEditViewHolder holder;
        // A null convertView means no row is free for reuse, so a new row is inflated and its four
        // views are looked up once.
        if (convertView == null) {
            holder = new SeatEditViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_navigation_seat_edit_layout1,
                    null);
            holder.seatName = (TextView) convertView.findViewById(R.id.seat_name);
            holder.waitTime = (TextView) convertView.findViewById(R.id.seat_wait_time);
            holder.strategyTime = (TextView) convertView.findViewById(R.id.seat_strategy_time);
            holder.strategyArea = (TextView) convertView.findViewById(R.id.seat_strategy_area);
            // Keeping the holder as the tag lets a recycled row skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (SeatEditViewHolder) convertView.getTag();
        }
        bindEditHolder(position, holder);
        return convertView;
    }
}
