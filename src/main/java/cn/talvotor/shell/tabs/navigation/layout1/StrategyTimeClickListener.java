/*
 * Forwards a click on a row's time-strategy view to the adapter's listener as option "time", with
 * the row position fixed at bind time.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.view.View;

class StrategyTimeClickListener implements View.OnClickListener {

    private final int position;

    final SeatEditAdapter adapter;

    StrategyTimeClickListener(SeatEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onOptionClick(position, "time");
    }
}
