package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives {@code "navigation_detail"} broadcasts and marks the host fragment as needing a
 * refresh.
 *
 * <p>Holds a back-reference to the host fragment so we can flip its {@code needsRefresh} flag.
 */
class ChildChangeReceiver extends BroadcastReceiver {

    final NavigationLayout1Fragment fragment;

    ChildChangeReceiver(NavigationLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only sets the flag, and nothing reloads here. Other actions are ignored.
        if (intent.getAction().equals("navigation_detail")) {
            fragment.needsRefresh = true;
        }
    }
}
