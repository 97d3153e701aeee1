/*
 * Caches the name text and delete icon of one grid cell, stored as the cell's tag by LabelAdapter.
 */
package cn.talvotor.shell.tabs.label_setting.layout1;

import android.widget.ImageView;
import android.widget.TextView;

class LabelViewHolder {

    TextView label;
    ImageView deleteIcon;
    final LabelAdapter owner;

    LabelViewHolder(LabelAdapter adapter) {
        owner = adapter;
    }
}
