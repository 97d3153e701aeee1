/*
 * Holds the name, number and phone text views of one seat row, kept as the row view's tag.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.widget.TextView;

class SeatViewHolder {
    TextView usernameText;
    TextView numberText;
    TextView phoneText;
    final SeatAdapter adapter;

    SeatViewHolder(SeatAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
