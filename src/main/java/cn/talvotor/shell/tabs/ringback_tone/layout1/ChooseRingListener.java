/*
 * Makes a picked ring the only checked entry in the fragment's chooseRingList, then stores its id
 * in ringtoneId, which saveRing sends as chooseRing, and shows its name in chooseText.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.views.SeatSelectListener;

/**
 * Single choice over the fragment's chooseRingList; itemIndex must be a valid index of that list.
 */
class ChooseRingListener implements SeatSelectListener {
    final Ringback_toneEditLayout1Fragment fragment;
    ChooseRingListener(Ringback_toneEditLayout1Fragment ringback_toneEditLayout1Fragment) {
        fragment = ringback_toneEditLayout1Fragment;
    }

    @Override
    public void onSeatSelected(int itemIndex) {
        // Clears every entry first, so at most one ring stays checked after a pick.
        for(int j = 0; j < (fragment.chooseRingList).size(); j++)
        {
            ((AppsPopupBean)(fragment.chooseRingList.get(j))).setCheck(false);
        }

        AppsPopupBean chosen = (AppsPopupBean)(fragment.chooseRingList.get(itemIndex));
        boolean check;
        // The loop above has just cleared this item, so it reads unchecked here and ends up
        // checked.
        if(!((AppsPopupBean)(fragment.chooseRingList.get(itemIndex))).isCheck())
            check = true;
        else
            check = false;
        chosen.setCheck(check);
        // Only the id and the label change here; the request itself is built later by saveRing.
        fragment.ringtoneId = ((AppsPopupBean)(fragment.chooseRingList.get(itemIndex))).getId();
        fragment.chooseText .setText(((AppsPopupBean)(fragment.chooseRingList.get(itemIndex))).getName());
    }
}
