package cn.talvotor.shell.tabs.navigation.layout1;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Per-row cache for the navigation key adapter (按键 EditText + 名称 TextView).
 */
class KeyAdapterViewHolder {

    /**
     * Both views are looked up once when the row is inflated, then reused when the row is
     * recycled.
     */
    TextView nameView;
    EditText keyView;
    final NavigationKeyAdapter adapter;

    KeyAdapterViewHolder(NavigationKeyAdapter adapter) {
        this.adapter = adapter;
    }
}
