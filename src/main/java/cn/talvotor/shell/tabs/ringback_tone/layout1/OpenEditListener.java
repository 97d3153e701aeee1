/*
 * Opens the edit screen for a chosen ring. A new edit fragment receives the RingInfos under the
 * "ring_info" key of its arguments and is pushed onto the list fragment's navigation stack.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.os.Bundle;

import cn.talvotor.base.vo.nh.RingInfos;

class OpenEditListener implements RingInfoSelectListener {
    final Ringback_ToneLayout1Fragment owner;

    OpenEditListener(Ringback_ToneLayout1Fragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSelect(RingInfos ring) {
        Ringback_toneEditLayout1Fragment fragment = new Ringback_toneEditLayout1Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ring_info", ring);
        fragment.setArguments(bundle);
        owner.navigationFragment.pushNext(fragment, true);
    }
}
