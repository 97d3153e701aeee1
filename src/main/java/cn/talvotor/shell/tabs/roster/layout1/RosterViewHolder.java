/*
 * Holds the child views of one roster row so that getView can refill a recycled row without
 * calling findViewById again.
 */
package cn.talvotor.shell.tabs.roster.layout1;

import android.widget.RelativeLayout;
import android.widget.TextView;

class RosterViewHolder {
    final RosterPhoneAdapter adapter;
    TextView phoneText;
    TextView localeText;
    TextView remarkText;
    RelativeLayout frontLayout;
    RelativeLayout rightLayout;

    RosterViewHolder(RosterPhoneAdapter adapter) {
        this.adapter = adapter;
    }
}
