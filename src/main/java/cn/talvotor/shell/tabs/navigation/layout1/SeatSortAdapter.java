/*
 * Supplies the rows of the seat sort list, each showing a seat's name and number. DragMoveListener
 * passes drag positions through getMappedPosition, which returns them unchanged. It then reorders
 * the fragment's list and hands it back through setSeats, which swaps the list in and redraws.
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

public class SeatSortAdapter extends BaseListAdapter {

    public SeatSortAdapter(List list, Context context) {
        super(list, context);
    }

    public int getMappedPosition(int position){
        return position;
    }

    /**
     * Replaces the adapter's list reference and refreshes, so the rows read from the list passed
     * in from then on.
     */
    public void setSeats(List seat) {
        this.list = seat;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeatViewHolder2 holder;
        // A new row inflates the layout and caches its two text views in a SeatViewHolder2 tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            holder = new SeatViewHolder2(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_navigation_seat_sort_layout1, null);
            holder.seatNameView = (TextView) convertView.findViewById(R.id.seat_name);
            holder.seatCodeView = (TextView) convertView.findViewById(R.id.seat_code);
            convertView.setTag(holder);
        } else {
            holder = (SeatViewHolder2) convertView.getTag();
        }
        holder.seatNameView.setText(((NavigationSeatInfos) list.get(position)).getSitName());
        holder.seatCodeView.setText(((NavigationSeatInfos) list.get(position)).getSitNo());

        return convertView;

    }
}
