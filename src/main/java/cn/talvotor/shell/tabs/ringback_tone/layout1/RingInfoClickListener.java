/*
 * Click handler tied to one row position. On click it passes the RingInfos at that position in the
 * adapter's list to the adapter's itemListener.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.view.View;

import cn.talvotor.base.vo.nh.RingInfos;

class RingInfoClickListener implements View.OnClickListener {
    final RingInfoAdapter adapter;
    private final int position;

    RingInfoClickListener(RingInfoAdapter ringInfoAdapter, int itemIndex) {
        adapter = ringInfoAdapter;
        position = itemIndex;
    }

    @Override
    public void onClick(View v) {
        adapter.itemListener.onSelect((RingInfos)adapter.list.get(position));
    }
}
