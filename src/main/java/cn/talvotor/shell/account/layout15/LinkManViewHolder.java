/*
 * Caches the name text and divider image of one LinkManNameAdapter row for reuse.
 */
package cn.talvotor.shell.account.layout15;

import android.widget.ImageView;
import android.widget.TextView;

public class LinkManViewHolder
{
    TextView nameView;
    ImageView dividerView;

    final LinkManNameAdapter adapter;


    public LinkManViewHolder( LinkManNameAdapter aLinkManNameAdapter )
    {
        adapter = aLinkManNameAdapter;
    }
}
