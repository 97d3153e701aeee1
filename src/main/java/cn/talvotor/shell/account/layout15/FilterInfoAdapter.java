/*
 * Lists link man groups. Each row shows a group's VALUE as its label and a horizontal strip with
 * the names of that group's link men. A click on a name goes through FilterItemClickListener,
 * which resolves the link man from the row position and the name position. It then passes that
 * link man to the LinkManSelectCallback given to this adapter.
 */
package cn.talvotor.shell.account.layout15;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.views.HorizontalListView;
import cn.talvotor.base.vo.nh.AccountDetailFilterInofs;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class FilterInfoAdapter extends BaseListAdapter
{
    LinkManSelectCallback callback;


    public FilterInfoAdapter( List aList, Context aContext, LinkManSelectCallback aLinkManSelectCallback )
    {
        super( aList, aContext );
        callback = aLinkManSelectCallback;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent )
    {
        FilterInfoViewHolder viewHolder;
        if ( convertView == null )
        {
            viewHolder = new FilterInfoViewHolder( FilterInfoAdapter.this );
            // Inflated with a null parent, so the root's layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from( context ).inflate( R.layout.adapter_account_detail_filter_infos, null );

            viewHolder.typeNameView = ( TextView ) convertView.findViewById( R.id.type_name );
            viewHolder.listView = ( HorizontalListView ) convertView.findViewById( R.id.listview );

            convertView.setTag( viewHolder );
        }

        else
        {
            viewHolder = ( FilterInfoViewHolder ) convertView.getTag();
        }

        viewHolder.typeNameView.setText( ( ( AccountDetailFilterInofs ) list.get( position ) ).getVALUE() );
        // The name adapter and click listener are replaced on every call, not only when the row is
        // created. A recycled row may now show another group at another position.
        LinkManNameAdapter nameAdapter =
                new LinkManNameAdapter( ( ( AccountDetailFilterInofs ) list.get( position ) ).getACCOUNTLINKMANINFOS(), context );
        viewHolder.listView.setAdapter( nameAdapter );
        viewHolder.listView.setOnItemClickListener( new FilterItemClickListener( this, position ) );

        return convertView;
    }
}
