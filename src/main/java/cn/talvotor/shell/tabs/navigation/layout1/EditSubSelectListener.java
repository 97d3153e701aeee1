package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.utilities.PopupDataFactory;
import cn.talvotor.base.views.SeatSelectListener;

/**
 * Updates the key-length text when a number is picked from the popup list.
 *
 * <p>Holds a back-reference to the host fragment so we can update its UI.
 */
class EditSubSelectListener implements SeatSelectListener {

    final NavigationLayout1EditFragment fragment;

    EditSubSelectListener(NavigationLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int position) {
        fragment.keypressLengthText.setText(PopupDataFactory.createNumberedList().get(position).getName());
    }
}
