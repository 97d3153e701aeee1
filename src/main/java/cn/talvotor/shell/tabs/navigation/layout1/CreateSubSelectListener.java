package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.utilities.PopupDataFactory;
import cn.talvotor.base.views.SeatSelectListener;

/**
 * Updates the key-length text when a number is selected from the spinner box.
 *
 * <p>Holds a back-reference to the host fragment so we can update its UI.
 */
class CreateSubSelectListener implements SeatSelectListener {

    final NavigationLayout1CreateFragment fragment;

    CreateSubSelectListener(NavigationLayout1CreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int position) {
        fragment.keyLengthText.setText(PopupDataFactory.createNumberedList().get(position).getName());
    }
}
