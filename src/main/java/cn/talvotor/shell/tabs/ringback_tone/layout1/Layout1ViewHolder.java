/*
 * Holds the views of one list row so an adapter can bind them again without looking them up, and
 * keeps the RingInfoAdapter that created it.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.widget.ImageView;
import android.widget.TextView;

class Layout1ViewHolder {
    public TextView nameView;
    public TextView endView;
    public ImageView selectView;
    public TextView startView;
    public TextView typeView;
    final RingInfoAdapter adapter;
    public TextView rangeView;

    Layout1ViewHolder(RingInfoAdapter infoAdapter) {
        adapter = infoAdapter;
    }
}
