/*
 * Shows the name of the picked entry of PopupDataFactory's numbered list in
 * nextKeypressLengthText; no id is stored, so only the shown text records the choice.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.utilities.PopupDataFactory;
import cn.talvotor.base.views.SeatSelectListener;

class NameSelectCallback implements SeatSelectListener {

    final NavigationSeatLayout1EditFragment fragment;

    NameSelectCallback(NavigationSeatLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int position) {
        fragment.nextKeypressLengthText
                .setText(PopupDataFactory.createNumberedList().get(position)
                        .getName());
    }
}
