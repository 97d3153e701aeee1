/*
 * Caches the title, count and queue views of one section header for reuse by SeatStatusAdapter.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.widget.TextView;

public class HeaderViewHolder {
    TextView titleView;
    TextView numView;
    TextView lineNumView;
    final SeatStatusAdapter adapter;

    public HeaderViewHolder(SeatStatusAdapter adapter) {
        this.adapter = adapter;
    }
}
