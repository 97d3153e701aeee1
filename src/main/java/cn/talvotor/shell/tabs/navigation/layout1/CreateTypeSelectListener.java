package cn.talvotor.shell.tabs.navigation.layout1;

import android.view.View;

import cn.talvotor.base.utilities.PopupDataFactory;
import cn.talvotor.base.views.SeatSelectListener;

/**
 * Called when the user picks a 按键 / 分流 option in the new-navigation type spinner.
 *
 * <p>Holds a back-reference to the host fragment so we can update its UI /
 * {@code enterNavigationWay} field.
 */
class CreateTypeSelectListener implements SeatSelectListener {

    final NavigationLayout1CreateFragment fragment;

    CreateTypeSelectListener(NavigationLayout1CreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int position) {
        fragment.enterNavigationWay = PopupDataFactory.createPressOrSplitList().get(position).getId();
        fragment.putNextNavigationText.setText(PopupDataFactory.createPressOrSplitList().get(position).getName());
        // lineHasChild is shown for every choice, not only for id "0".
        fragment.lineHasChild.setVisibility(View.VISIBLE);
        // Id "0" shows both the next-line row and the key-length row. Any other id hides both.
        if (PopupDataFactory.createPressOrSplitList().get(position).getId().equals("0")) {
            fragment.pushNextLine.setVisibility(View.VISIBLE);
        } else {
            fragment.pushNextLine.setVisibility(View.GONE);
        }
        if (PopupDataFactory.createPressOrSplitList().get(position).getId().equals("0")) {
            fragment.keyLengthLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.keyLengthLayout.setVisibility(View.GONE);
        }

    }
}
