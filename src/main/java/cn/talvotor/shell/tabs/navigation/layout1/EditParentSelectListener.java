package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.views.SeatSelectListener;

/**
 * Called when the user picks a ring option.
 *
 * <p>Holds a back-reference to the host fragment so we can update its {@code ringId} /
 * {@code ringtoneName} fields.
 */
class EditParentSelectListener implements SeatSelectListener {

    final NavigationLayout1EditFragment fragment;

    EditParentSelectListener(NavigationLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeatSelected(int position) {
        fragment.ringId = fragment.soundList.get(position).getId();
        fragment.ringtoneName.setText(fragment.soundList.get(position).getName());
    }
}
