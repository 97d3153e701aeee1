/*
 * Applies a pick from choiceList to the seat tips voice: the entry's id goes to sitRingId and its
 * name to seatTipsVoiceText; index 0 is the empty-id placeholder.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.views.SeatSelectListener;

class SeatSelectCallback implements SeatSelectListener {

    final NavigationSeatLayout1EditFragment fragment;

    SeatSelectCallback(NavigationSeatLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int position) {
        fragment.sitRingId = ((AppsPopupBean) fragment.choiceList.get(position)).getId();
        fragment.seatTipsVoiceText.setText(((AppsPopupBean) fragment.choiceList.get(position)).getName());
    };
}
