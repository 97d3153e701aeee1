/*
 * Applies a pick from PopupDataFactory's press-or-split list. The entry's id becomes the
 * fragment's enterWay and its name fills putNextNavigationText. The key-press length row and its
 * divider line are shown only when the chosen id is "0".
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.view.View;

import cn.talvotor.base.utilities.PopupDataFactory;
import cn.talvotor.base.views.SeatSelectListener;

class StrategySelectCallback implements SeatSelectListener {

    final NavigationSeatLayout1EditFragment fragment;

    StrategySelectCallback(NavigationSeatLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int position) {
        fragment.enterWay = PopupDataFactory.createPressOrSplitList().get(position)
                .getId();
        fragment.putNextNavigationText.setText(PopupDataFactory.createPressOrSplitList()
                .get(position).getName());
        // An id of "0" shows both views; any other id, e.g. "1", sets them to GONE, so they also
        // take no space.
        if (PopupDataFactory.createPressOrSplitList().get(position).getId().equals("0")) {
            fragment.nextKeypressLengthLayout.setVisibility(View.VISIBLE);
            fragment.keyLine.setVisibility(View.VISIBLE);
        } else {
            fragment.nextKeypressLengthLayout.setVisibility(View.GONE);
            fragment.keyLine.setVisibility(View.GONE);
        }
    }
}
