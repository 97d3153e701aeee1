/*
 * Receives selections made on other screens and writes them into the time fragment. time_week and
 * navigation_time_week replace weekInfos with the select_list extra, and navigation_time_week also
 * clears isHoliday. navigation_holiday_week sets isHoliday and takes the start_time and end_time
 * extras. After the action checks, firstLoad is set to false whichever branch ran, or none.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

class TimeWeekReceiver extends BroadcastReceiver {

    final NavigationTimeLayout1Fragment fragment;
    
    TimeWeekReceiver(NavigationTimeLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("time_week")) {
            Bundle b = intent.getExtras();
            fragment.weekInfos = (List) b.getSerializable("select_list");
        } else if (intent.getAction().equals("navigation_time_week")) {
            Bundle b = intent.getExtras();
            fragment.weekInfos = (List) b.getSerializable("select_list");
            // Picking weeks turns holiday mode off, and the holiday action below turns it back on.
            fragment.isHoliday = false;
        } else if (intent.getAction().equals("navigation_holiday_week")) {
            fragment.isHoliday = true;
            Bundle b = intent.getExtras();
            fragment.startTime = b.getString("start_time");
            fragment.endTime = b.getString("end_time");
        }
        fragment.firstLoad = false;
    }
}
