/*
 * Holds one content row's text and icon views, so they are looked up once per inflated row.
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import android.widget.ImageView;
import android.widget.TextView;

class SmsContentViewHolder {
    TextView contentText;
    ImageView selectImage;
    final SmsContentAdapter adapter;

    SmsContentViewHolder(SmsContentAdapter adapter) {
        this.adapter = adapter;
    }
}
