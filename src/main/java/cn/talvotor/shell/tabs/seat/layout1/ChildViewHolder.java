/*
 * Caches the four views of one seat row, so SeatStatusAdapter can rebind a recycled row without
 * looking them up again.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.widget.ImageView;
import android.widget.TextView;

public class ChildViewHolder {
    TextView nameView;
    TextView agentIdView;
    ImageView statusView;
    ImageView infoView;
    final SeatStatusAdapter adapter;

    public ChildViewHolder(SeatStatusAdapter adapter) {
        this.adapter = adapter;
    }
}
