/*
 * Flips the check flag of the tapped row's entry in the owning fragment's weekItems list, then
 * passes the whole list back to the fragment's adapter so the row redraws.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.talvotor.base.vo.nh.SmsContentInfo;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final Ringback_ToneCreateLayout1Fragment owner;

    ContactItemClickListener(Ringback_ToneCreateLayout1Fragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        ((SmsContentInfo) owner.weekItems.get(i))
                .setCheck(!((SmsContentInfo) owner.weekItems.get(i))
                        .getCheck());

        // Position i indexes weekItems directly, so the list and the adapter must keep the same
        // order.
        owner.adapter.setData(owner.weekItems);
    }
}
