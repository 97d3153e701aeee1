/*
 * Forwards a click on a row's action area to the adapter's current item action listener, passing
 * the position fixed when the row was bound. Nothing happens if no listener is set.
 */
package cn.talvotor.shell.tabs.roster.layout1;

import android.view.View;

class RosterItemClickListener implements View.OnClickListener {

    final RosterPhoneAdapter adapter;
    private final int position;

    RosterItemClickListener(RosterPhoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, not at construction, so one set later on the adapter
        // still receives the click.
        if (adapter.itemActionListener != null) {
            adapter.itemActionListener.onItemAction(view, position);
        }
    }
}
