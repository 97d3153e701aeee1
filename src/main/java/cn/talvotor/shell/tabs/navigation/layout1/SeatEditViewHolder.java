/*
 * Caches the four text views of one SeatEditAdapter row, stored as the row's tag for reuse.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.widget.TextView;

class SeatEditViewHolder {

    final SeatEditAdapter adapter;

    TextView seatName;

    TextView waitTime;

    TextView strategyTime;

    TextView strategyArea;

    SeatEditViewHolder(SeatEditAdapter adapter) {
        this.adapter = adapter;
    }
}
