/*
 * Caches the container, name, title and date views of one AccountRecordAdapter row, for reuse when
 * the row is recycled.
 */
package cn.talvotor.shell.account.layout15;

import android.widget.RelativeLayout;
import android.widget.TextView;

class InfoViewHolder
{
    RelativeLayout container;
    TextView nameView;
    TextView titleView;
    TextView dateView;
    final AccountRecordAdapter adapter;


    InfoViewHolder( AccountRecordAdapter aAccountRecordAdapter )
    {
        adapter = aAccountRecordAdapter;
    }
}
