/*
 * Holds the area text view of one row, stored as the row view's tag by AreaAdapter.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.widget.TextView;

class AreaViewHolder {
    TextView areaText;
    final AreaAdapter adapter;

    AreaViewHolder(AreaAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
