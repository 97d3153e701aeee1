/*
 * Turns a click on a name inside one filter row into the matching link man. The stored row
 * position picks the group in the adapter's list, and the clicked item position picks the link man
 * within that group. The result goes to the adapter's callback.
 */
package cn.talvotor.shell.account.layout15;

import android.view.View;
import android.widget.AdapterView;

import cn.talvotor.base.vo.nh.AccountDetailFilterInofs;
import cn.talvotor.base.vo.nh.AccountLinkManInfos;

class FilterItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final FilterInfoAdapter adapter;
    private final int position;


    FilterItemClickListener( FilterInfoAdapter aFilterInfoAdapter, int aPosition )
    {
        adapter = aFilterInfoAdapter;
        position = aPosition;
    }

    @Override
    public void onItemClick( AdapterView adapterview, View view, int aItemPosition, long id )
    {
        adapter.callback.onLinkManSelected( ( AccountLinkManInfos ) ( ( AccountDetailFilterInofs ) adapter.list.get( position ) )
                .getACCOUNTLINKMANINFOS()
                .get( aItemPosition ) );
    }
}
