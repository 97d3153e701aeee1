/*
 * Forwards a click on a row's area-strategy view to the adapter's listener as option "area", with
 * the row position fixed at bind time.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.view.View;

class StrategyAreaClickListener implements View.OnClickListener {

    private final int position;

    final SeatEditAdapter adapter;

    StrategyAreaClickListener(SeatEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onOptionClick(position, "area");
    }
}
