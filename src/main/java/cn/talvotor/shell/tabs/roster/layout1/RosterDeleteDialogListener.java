/*
 * Reacts to the buttons of the roster delete confirmation dialog. Every callback closes the
 * dialog; only onOk goes on to ask the roster fragment to delete the row at the position captured
 * when the dialog was opened.
 */
package cn.talvotor.shell.tabs.roster.layout1;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.ButtonDialogListener;

class RosterDeleteDialogListener implements ButtonDialogListener {

    final RosterDeleteClickListener parent;
    private final ButtonDialog dialog;
    private final int position;

    RosterDeleteDialogListener(RosterDeleteClickListener parent, ButtonDialog dialog, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onOk() {
        dialog.dismissDialog();
        // deleteRoster reads rosterList at this stored position, so it relies on the list still
        // having that index when OK is pressed.
        parent.fragment.deleteRoster(position);
    }

    @Override
    public void onCancel() {
        dialog.dismissDialog();
    }

    @Override
    public void onSubmit() {
        dialog.dismissDialog();
    }

    @Override
    public void onBack() {
        dialog.dismissDialog();
    }
}
