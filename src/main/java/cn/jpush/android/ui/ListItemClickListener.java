/*
 * Opens the message behind a tapped list row: the position indexes the shared list, the message is
 * marked read, and the activity starts the Intent from PushUtils.createIntent.
 */
package cn.jpush.android.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jpush.android.c.PushMessage;
import cn.jpush.android.d.PushUtils;

import java.util.List;

final class ListItemClickListener
implements AdapterView.OnItemClickListener
{
    final ListViewActivity activity;
    /**
     * Must keep the same order as the adapter's rows, because the click position indexes it
     * directly.
     */
    final List items;

    ListItemClickListener(ListViewActivity listviewactivity, List list)
    {
        activity = listviewactivity;
        items = list;
    }

    public final void onItemClick(AdapterView adapterview, View view, int position, long l)
    {
        PushMessage pushmessage = (PushMessage)items.get(position);
        // Clears the flag on the shared message object before launching, so the list sees the
        // message as read.
        pushmessage.unread = false;
        activity.startActivity(PushUtils.createIntent(activity, pushmessage, false));
    }
}
