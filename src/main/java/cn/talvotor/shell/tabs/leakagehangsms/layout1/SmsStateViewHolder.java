/*
 * Holds one day row's text and icon views, so they are looked up once per inflated row.
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import android.widget.ImageView;
import android.widget.TextView;

class SmsStateViewHolder {
    TextView dayText;
    ImageView selectImage;
    final SmsStateAdapter adapter;

    SmsStateViewHolder(SmsStateAdapter adapter) {
        this.adapter = adapter;
    }
}
