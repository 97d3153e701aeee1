/*
 * Caches the icon and label views of one list row, tied to the MultiSelectAdapter that built it.
 */
package cn.talvotor.shell.account.layout15;

import android.widget.ImageView;
import android.widget.TextView;

class AdapterItemViewHolder
{
    ImageView iconView;
    TextView labelView;
    
    final MultiSelectAdapter adapter;

    
    AdapterItemViewHolder( MultiSelectAdapter aMultiSelectAdapter )
    {
        adapter = aMultiSelectAdapter;
    }
}
