/*
 * Applies a finished drag on the sort list to the fragment's seat list, then hands that list back
 * to the adapter.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import cn.talvotor.base.views.dragsortlistview.SortListener;
import cn.talvotor.base.vo.nh.NavigationSeatInfos;

class DragMoveListener implements SortListener {

    final NavigationSeatSortLayout1Fragment fragment;
    
    DragMoveListener(NavigationSeatSortLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int from, int to) {
        // A move to the same slot or to a negative index changes nothing. A move from 3 to 0 takes
        // out the seat at 3 and inserts it at 0.
        if (from != to && to >=0) {
            NavigationSeatInfos temp = (NavigationSeatInfos) fragment.seatList.remove(fragment.sortAdapter
                    .getMappedPosition(from));
            fragment.seatList.add(fragment.sortAdapter.getMappedPosition(to), temp);
            fragment.sortAdapter.setSeats(fragment.seatList);
        }
    }
}
