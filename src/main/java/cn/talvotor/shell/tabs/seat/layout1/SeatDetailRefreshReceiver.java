/*
 * Broadcast receiver that only raises the detail fragment's pendingRefresh flag. Nothing reloads
 * here, and the intent's action and extras are ignored.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SeatDetailRefreshReceiver extends BroadcastReceiver {
    final SeatLayout1DetailFragment fragment;

    SeatDetailRefreshReceiver(SeatLayout1DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.pendingRefresh = true;
    }
}
