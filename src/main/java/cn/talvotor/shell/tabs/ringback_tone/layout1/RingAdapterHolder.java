/*
 * Caches the views of one row inflated by RingInfoAdapter2; it is stored as the row's tag so that
 * recycled rows skip findViewById.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.widget.ImageView;
import android.widget.TextView;

class RingAdapterHolder {

    public TextView nameView;
    public TextView endView;
    public ImageView selectView;
    public TextView startView;
    public TextView typeView;
    final RingInfoAdapter2 adapter;
    public TextView rangeView;

    RingAdapterHolder(RingInfoAdapter2 infoAdapter) {
        adapter = infoAdapter;
    }
}
