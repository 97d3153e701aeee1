package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.views.SeatSelectListener;

/**
 * Called when the user picks an indication-ring option in the new-navigation seat spinner.
 *
 * <p>Holds a back-reference to the host so we can mutate the fragment's
 * {@code sitRingId}/{@code seatTipsVoiceText} fields.
 */
class CreateParentSelectListener implements SeatSelectListener {

    final NavigationLayout1CreateFragment fragment;

    CreateParentSelectListener(NavigationLayout1CreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int position) {
        fragment.sitRingId = fragment.options.get(position).getId();
        fragment.seatTipsVoiceText.setText(fragment.options.get(position).getName());
    }
}
