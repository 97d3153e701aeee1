/*
 * Applies a popup choice to the fragment, copying the chosen option's id into ringId and its name
 * into ringtoneNameText.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.views.SeatSelectListener;

/**
 * 弹出框选择
 */
class PopupItemSelectListener implements SeatSelectListener {
    final NavigationLayout1CreateFragment f;

    PopupItemSelectListener(NavigationLayout1CreateFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onSeatSelected(int pos) {
        // When options was filled by PopupDataCallback, position 0 is the placeholder, so ringId
        // becomes empty.
        f.ringId = f.options.get(pos).getId();
        f.ringtoneNameText.setText(f.options.get(pos).getName());
    }
}
