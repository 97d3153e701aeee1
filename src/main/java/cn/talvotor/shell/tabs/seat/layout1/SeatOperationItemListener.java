/*
 * Acts on a tap in the seat screen's operations popup. The popup is closed, the tapped position is
 * looked up in the fragment's operations list, and that entry's id chooses which screen is pushed
 * onto the navigation stack.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.vo.nh.OperationInfos;

/**
 * The seat list's operations popup: "add_seat" opens the add screen, "seat_status" the status
 * screen.
 */
class SeatOperationItemListener implements AdapterView.OnItemClickListener {
    final SeatLayout1Fragment fragment;
    private final AppsOperationView operationView;

    SeatOperationItemListener(SeatLayout1Fragment fragment, AppsOperationView operationView) {
        this.fragment = fragment;
        this.operationView = operationView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The popup closes on every tap, even when the id matches neither branch below.
        operationView.dismiss();
        // Position i must index fragment.operations, so the popup has to list those same entries
        // in the same order.
        String id = ((OperationInfos) fragment.operations.get(i)).getId();
        if (id.equals("add_seat")) {
            fragment.navigationFragment.pushNext(new SeatLayout1AddFragment(), true);
        } else if (id.equals("seat_status")) {
            fragment.navigationFragment.pushNext(new SeatLayout1StatusFragment(), true);
        }
    }
}
