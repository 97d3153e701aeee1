/*
 * Lists link man names side by side, each followed by a divider line except the last, and recycles
 * rows through LinkManViewHolder.
 */
package cn.talvotor.shell.account.layout15;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.base.vo.nh.AccountLinkManInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class LinkManNameAdapter extends BaseListAdapter
{


    public LinkManNameAdapter( List aList, Context aContext )
    {
        super( aList, aContext );
    }

    @Override
    public View getView( int aPosition, View aView, ViewGroup aViewGroup )
    {
        LinkManViewHolder viewHolder;
        if ( aView == null )
        {
            viewHolder = new LinkManViewHolder( LinkManNameAdapter.this );
            aView = LayoutInflater.from( context ).inflate( R.layout.adapter_linkman_name, null );
            viewHolder.nameView = ( TextView ) aView.findViewById( R.id.linkman_name );
            viewHolder.dividerView = ( ImageView ) aView.findViewById( R.id.line );
            aView.setTag( viewHolder );
        }

        else
        {
            viewHolder = ( LinkManViewHolder ) aView.getTag();
        }

        // Each list item must be an AccountLinkManInfos; its NAME is the only field shown.
        viewHolder.nameView.setText( ( ( AccountLinkManInfos ) list.get( aPosition ) ).getNAME() );

        // the last name has no divider after it
        if ( aPosition == list.size() - 1 )
        {
            viewHolder.dividerView.setVisibility( View.GONE );
        }
        else
        {
            // Set back to VISIBLE because a recycled view may come from the last position with its
            // divider hidden. With 3 names, positions 0 and 1 show the divider and position 2 does
            // not.
            viewHolder.dividerView.setVisibility( View.VISIBLE );
        }

        return aView;
    }
}
