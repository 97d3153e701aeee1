/*
 * Takes the link man picked on the filter screen. On a "link_man" broadcast, such as the one
 * LinkManSelectHandler sends, it stores the attached link man on the detail fragment and clears
 * forceReload.
 */
package cn.talvotor.shell.account.layout15;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.talvotor.base.vo.nh.AccountLinkManInfos;

class LinkManBroadcastReceiver extends BroadcastReceiver
{
    final AccountLayout15DetailFragment fragment;

    LinkManBroadcastReceiver( AccountLayout15DetailFragment aAccountLayout15DetailFragment )
    {
        fragment = aAccountLayout15DetailFragment;
    }

    @Override
    public void onReceive( Context context, Intent aIntent )
    {
        if ( aIntent.getAction().equals( "link_man" ) )
        {
            fragment.forceReload = false;
            // getSerializableExtra returns null when the intent has no "link_man_info" extra, and
            // that null is stored.
            fragment.linkManInfo =
                    ( AccountLinkManInfos ) aIntent.getSerializableExtra( "link_man_info" );
        }
    }
}
