/*
 * Forwards a click on a row's wait-time view to the adapter's listener as option "duration", with
 * the row position fixed at bind time.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.view.View;

class WaitDurationClickListener implements View.OnClickListener {

    private final int position;

    final SeatEditAdapter adapter;

    WaitDurationClickListener(SeatEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // SeatOptionHandler answers this option by opening the duration input dialog.
        adapter.listener.onOptionClick(position, "duration");
    }
}
