package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.views.SeatSelectListener;

/**
 * Called when the user picks a seat tips voice option.
 *
 * <p>Holds a back-reference to the host fragment so we can update its {@code sitRingId} /
 * {@code seatTipsVoiceName} fields.
 */
class EditChildSelectListener implements SeatSelectListener {

    final NavigationLayout1EditFragment fragment;

    EditChildSelectListener(NavigationLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int position) {
        fragment.sitRingId = fragment.soundList.get(position).getId();
        fragment.seatTipsVoiceName.setText(fragment.soundList.get(position).getName());
    }
}
