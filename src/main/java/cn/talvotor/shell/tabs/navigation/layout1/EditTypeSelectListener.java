package cn.talvotor.shell.tabs.navigation.layout1;

import android.view.View;

import cn.talvotor.base.utilities.PopupDataFactory;
import cn.talvotor.base.views.SeatSelectListener;

/**
 * Called when the user picks a 按键 / 分流 option in the edit-navigation type spinner.
 *
 * <p>Holds a back-reference to the host fragment so we can update the UI fields and refill
 * the {@code displayList}.
 */
class EditTypeSelectListener implements SeatSelectListener {

    final NavigationLayout1EditFragment fragment;

    EditTypeSelectListener(NavigationLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int position) {
        fragment.enterWay = PopupDataFactory.createPressOrSplitList().get(position).getId();
        fragment.putNextText.setText(PopupDataFactory.createPressOrSplitList().get(position).getName());
        if (PopupDataFactory.createPressOrSplitList().get(position).getId().equals("0")) {
            fragment.keypressLengthLayout.setVisibility(View.VISIBLE);
            fragment.keyLine.setVisibility(View.VISIBLE);
        } else {
            fragment.keypressLengthLayout.setVisibility(View.GONE);
            fragment.keyLine.setVisibility(View.GONE);
        }
        // Id "0" refills displayList from allChildren and shows it. Any other id empties it.
        // allChildren is never changed here, so switching back to "0" restores every child.
        if (PopupDataFactory.createPressOrSplitList().get(position).getId().equals("0")) {
            fragment.displayList.clear();
            fragment.displayList.addAll(fragment.childList);
            fragment.adapter.updateData(fragment.displayList);
            fragment.nextNavigationLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.nextNavigationLayout.setVisibility(View.GONE);
            fragment.displayList.clear();
            fragment.adapter.updateData(fragment.displayList);

        }
    }
}
