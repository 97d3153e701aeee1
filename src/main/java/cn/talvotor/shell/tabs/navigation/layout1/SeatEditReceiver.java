/*
 * Updates the edit fragment from three broadcasts. "navigation_time" and "navigation_area" set
 * needsRefresh. "seat_sort" clears needsRefresh and replaces seatList with the sorted list from
 * the extras.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

class SeatEditReceiver extends BroadcastReceiver {

    final NavigationSeatLayout1EditFragment fragment;

    SeatEditReceiver(NavigationSeatLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("navigation_time")) {
            intent.getExtras();
            fragment.needsRefresh = true;
        } else if (intent.getAction().equals("navigation_area")) {
            intent.getExtras();
            fragment.needsRefresh = true;
        } else if (intent.getAction().equals("seat_sort")) {
            // Clearing the flag means a seat_sort arriving after a time or area broadcast cancels
            // the pending refresh.
            fragment.needsRefresh = false;
            Bundle bundle = intent.getExtras();
            // A missing seat_sort_list key gives null, and seatList becomes null.
            fragment.seatList = (List) bundle.getSerializable("seat_sort_list");
        }
    }

}
