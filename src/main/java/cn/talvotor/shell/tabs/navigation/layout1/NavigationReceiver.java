/*
 * Listens for the "navigation" broadcast, which SeatEditDoneCallback sends after a save when the
 * edit fragment has child navigation, and marks the list fragment as needing a refresh.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NavigationReceiver extends BroadcastReceiver {

    final NavigationSeatLayout1Fragment fragment;

    NavigationReceiver(NavigationSeatLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("navigation")) {
            fragment.needsRefresh = true;
        }
    }

}
