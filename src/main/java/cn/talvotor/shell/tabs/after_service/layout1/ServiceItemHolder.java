/*
 * Holder for one row of AfterServiceListAdapter, keeping references to the row's four text views
 * and its icon.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 售后列表适配器的holder
 */
class ServiceItemHolder {
    final AfterServiceListAdapter adapter;
    TextView nameText;
    TextView subtitleText;
    TextView statusText;
    TextView timeText;
    ImageView iconImage;

    ServiceItemHolder(AfterServiceListAdapter adapter) {
        this.adapter = adapter;
    }
}
