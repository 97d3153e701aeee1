/*
 * Click handler for one row's info icon. It remembers the section and row when bound. On click it
 * looks that seat up in the adapter's data and passes the seat id to the adapter's listener.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.view.View;

import cn.talvotor.base.vo.nh.SeatInfo;
import cn.talvotor.base.vo.nh.SeatStatusInfos;

class SeatInfoClickListener implements View.OnClickListener {
    final SeatStatusAdapter owner;
    private final int groupPosition;
    private final int childPosition;

    SeatInfoClickListener(SeatStatusAdapter owner, int groupPosition, int childPosition) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View arg0) {
        // The lookup happens at click time, so if setData swapped the list in the meantime, the
        // same positions refer to the new data.
        owner.listener.onSeatSelected(((SeatInfo)((SeatStatusInfos)owner.data.get(groupPosition)).getSeats().get(childPosition)).getSitId());
        
    }
    
}
