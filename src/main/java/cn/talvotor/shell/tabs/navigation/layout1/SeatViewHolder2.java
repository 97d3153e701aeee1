/*
 * Caches a sort row's name and number views, so SeatSortAdapter can set their text without finding
 * them again.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.widget.TextView;

class SeatViewHolder2 {
    TextView seatNameView; //座席名字
    TextView seatCodeView; //座席号
    
    final SeatSortAdapter adapter;
    
    SeatViewHolder2(SeatSortAdapter adapter) {
        this.adapter = adapter;
    }
}
