/*
 * Broadcast receiver that stores a department selection on the add fragment. The deptIdStr extra
 * goes to deptId, and the list under mSelectUCGroupList in the group bundle goes to
 * selectedGroups.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

class SeatAddSelectReceiver extends BroadcastReceiver {
    final SeatLayout1AddFragment fragment;

    SeatAddSelectReceiver(SeatLayout1AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.deptId = intent.getStringExtra("deptIdStr");
        Bundle group = intent.getBundleExtra("group");
        // The received list replaces selectedGroups as a whole instead of being merged into it.
        this.fragment.selectedGroups = (ArrayList) group.getSerializable("mSelectUCGroupList");
    }
}
