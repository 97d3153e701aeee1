/*
 * Holds the six views of one inflated row so ContentAdapter can get them back through the row's
 * tag instead of looking them up again.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
    RelativeLayout frontLayout;
    LinearLayout backLayout;
    ImageView icon;
    TextView nameView;
    TextView editView;
    TextView deleteView;
    final ContentAdapter adapter;

    ViewHolder(ContentAdapter adapter) {
        this.adapter = adapter;
    }
}
