/*
 * Opens the detail screen for a seat tapped in the status list by pushing it onto the status
 * fragment's navigation stack.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.os.Bundle;

class SeatDetailNavigator implements OnSeatSelectedListener {
    final SeatLayout1StatusFragment owner;

    SeatDetailNavigator(SeatLayout1StatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSeatSelected(String seatId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("sitId", seatId);
        // Only the seat id is known here, so group and department go in as empty strings.
        bundle.putSerializable("group", "");
        bundle.putSerializable("deptId", "");
        SeatLayout1DetailFragment seatDetailFragment = new SeatLayout1DetailFragment();
        seatDetailFragment.setArguments(bundle);
        owner.navigationFragment.pushNext(seatDetailFragment, true);        
    }
}
