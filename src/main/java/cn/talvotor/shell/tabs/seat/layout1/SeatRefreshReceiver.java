/*
 * Broadcast receiver that only sets refreshFlag on SeatLayout1Fragment. It ignores the intent's
 * contents and leaves any reload to code that reads the flag.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SeatRefreshReceiver extends BroadcastReceiver {
    final SeatLayout1Fragment fragment;

    SeatRefreshReceiver(SeatLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.refreshFlag = true;
    }
}
