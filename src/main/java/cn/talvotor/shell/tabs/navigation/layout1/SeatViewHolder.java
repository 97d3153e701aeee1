/*
 * Caches one SeatListAdapter row's name, phone and number views, stored as the row's tag for
 * reuse.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.widget.TextView;

class SeatViewHolder {
    TextView nameView;

    TextView phoneView;

    TextView noView;

    final SeatListAdapter adapter;

    SeatViewHolder(SeatListAdapter adapter) {
        this.adapter = adapter;
    }
}
