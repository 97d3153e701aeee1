/*
 * Holds the tag text view of one FlagAdapter row for reuse.
 */
package cn.talvotor.shell.account.layout15;

import android.widget.TextView;

public class FlagViewHolder
{
    TextView flagView;

    final FlagAdapter adapter;


    public FlagViewHolder( FlagAdapter aFlagAdapter )
    {
        adapter = aFlagAdapter;
    }
}
