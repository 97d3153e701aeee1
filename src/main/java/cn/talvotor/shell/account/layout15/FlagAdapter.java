/*
 * Shows one text row per tag string, as built by DetailLoadCallback from the comma-separated state
 * flag, and recycles rows through FlagViewHolder.
 */
package cn.talvotor.shell.account.layout15;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talvotor.base.BaseListAdapter;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

public class FlagAdapter extends BaseListAdapter
{


    public FlagAdapter( List aList, Context aContext )
    {
        super( aList, aContext );
    }

    @Override
    public View getView( int i, View view, ViewGroup viewGroup )
    {
        FlagViewHolder viewHolder;
        if ( view == null )
        {
            viewHolder = new FlagViewHolder( FlagAdapter.this );
            // Inflated without a parent view, so no layout parameters come from the list.
            view = LayoutInflater.from( context ).inflate( R.layout.adapter_flag_item, null );
            viewHolder.flagView = ( TextView ) view.findViewById( R.id.owner_permission );
            view.setTag( viewHolder );
        }

        else
        {
            viewHolder = ( FlagViewHolder ) view.getTag();
        }

        // The list items must be CharSequence, such as the String tags DetailLoadCallback passes;
        // anything else fails the cast.
        viewHolder.flagView.setText( ( CharSequence ) list.get( i ) );

        return view;
    }



}
