/*
 * Answers a roster row's delete action by showing a confirmation dialog with OK and cancel labels.
 * The tapped position travels into a RosterDeleteDialogListener, and only that listener asks the
 * fragment to delete.
 */
package cn.talvotor.shell.tabs.roster.layout1;

import android.view.View;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.shell.unicomcenter.R;

class RosterDeleteClickListener implements RosterItemActionListener {
    final RosterLayout1Fragment fragment;

    RosterDeleteClickListener(RosterLayout1Fragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onItemAction(View view, int position) {
        ButtonDialog dialog = new ButtonDialog(fragment.getActivity(), 2);
        dialog.show();
        dialog.setMessage(fragment.getActivity().getResources()
                .getString(R.string.is_delete_record));
        dialog.setOkText(R.string.sure);
        dialog.setCancelText(R.string.quit);
        // Each tap builds a new dialog and listener, so the position captured here belongs to that
        // one dialog only.
        dialog.setListener(new RosterDeleteDialogListener(this, dialog, position));
    }
}
