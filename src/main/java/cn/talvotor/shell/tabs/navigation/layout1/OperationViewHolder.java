package cn.talvotor.shell.tabs.navigation.layout1;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Per-row cache holding an icon and a title view.
 */
class OperationViewHolder {

    /**
     * Row views kept with a recycled row so they are looked up only once.
     */
    ImageView iconView;
    TextView titleView;
    final NavigationAreaAdapter adapter;

    OperationViewHolder(NavigationAreaAdapter adapter) {
        this.adapter = adapter;
    }
}
