/*
 * Caches a filter row's label and horizontal name list, so FilterInfoAdapter can rebind a recycled
 * row without looking up the views again.
 */
package cn.talvotor.shell.account.layout15;

import android.widget.TextView;

import cn.talvotor.base.views.HorizontalListView;

public class FilterInfoViewHolder
{
    TextView typeNameView;
    HorizontalListView listView;

    final FilterInfoAdapter adapter;


    public FilterInfoViewHolder( FilterInfoAdapter aFilterInfoAdapter )
    {
        adapter = aFilterInfoAdapter;
    }
}
