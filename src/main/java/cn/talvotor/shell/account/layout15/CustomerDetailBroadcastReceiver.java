/*
 * Flags the detail fragment for a forced reload when a "customer_detail" broadcast arrives, such
 * as the one EditSaveCallback sends after a successful edit.
 */
package cn.talvotor.shell.account.layout15;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CustomerDetailBroadcastReceiver extends BroadcastReceiver
{
    final AccountLayout15DetailFragment fragment;

    CustomerDetailBroadcastReceiver( AccountLayout15DetailFragment aAccountLayout15DetailFragment )
    {
        fragment = aAccountLayout15DetailFragment;
    }

    @Override
    public void onReceive( Context context, Intent aIntent )
    {
        if ( aIntent.getAction().equals( "customer_detail" ) )
        {
            // Only the flag is set; nothing is reloaded inside the receiver itself.
            fragment.forceReload = true;
        }
    }
}
