/*
 * Caches one row's icon and label views, with a link back to its NavigationAreaAdapter.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

    final NavigationAreaAdapter adapter;

    ImageView icon;

    TextView label;

    ItemViewHolder(NavigationAreaAdapter adapter) {
        this.adapter = adapter;
    }
}
