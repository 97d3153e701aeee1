/*
 * Receives the RingInfos of a clicked row, as RingInfoClickListener delivers it.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import cn.talvotor.base.vo.nh.RingInfos;

public interface RingInfoSelectListener {
    public void onSelect(RingInfos ringInfos);
}
