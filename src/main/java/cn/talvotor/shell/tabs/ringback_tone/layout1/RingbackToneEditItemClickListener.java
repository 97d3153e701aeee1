/*
 * Flips the checked flag of the tapped entry in the edit fragment's weekList. It then hands the
 * same list back to the adapter so the row is redrawn with its new state.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.talvotor.base.vo.nh.SmsContentInfo;

class RingbackToneEditItemClickListener implements AdapterView.OnItemClickListener {

    final Ringback_toneEditLayout1Fragment fragment;

    RingbackToneEditItemClickListener(Ringback_toneEditLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ((SmsContentInfo) fragment.weekList.get(i)).setCheck(!((SmsContentInfo) fragment.weekList.get(i)).getCheck());
        // The same list object goes back into setData, so the adapter picks up the flipped flag.
        fragment.adapter.setData(fragment.weekList);
    }
}
