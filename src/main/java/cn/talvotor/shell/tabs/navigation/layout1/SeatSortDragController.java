/*
 * Customizes drag handling for the seat sort list. d builds the floating row for a dragged
 * position from the fragment's sortAdapter and gives it the section handle background. The other
 * overrides pass through to the base controller or do nothing.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import cn.talvotor.base.views.dragsortlistview.DragSortListView;
import cn.talvotor.base.views.dragsortlistview.DragListController;
import cn.talvotor.shell.unicomcenter.R;

class SeatSortDragController extends DragListController{

    final NavigationSeatSortLayout1Fragment fragment;
    /**
     * Passed to getView as the parent of the floating row.
     */
    private DragSortListView dragListView;
    
    public SeatSortDragController(NavigationSeatSortLayout1Fragment fragment,
            DragSortListView dragSortListView) {
        super(dragSortListView);
        this.fragment = fragment;
        dragListView = dragSortListView;
    }

    @Override
    public void a(View view, Point touchPoint, Point screenPoint) {
        super.a(view, touchPoint, screenPoint);

    }

    @Override
    public View d(int position) {
        // the dragged row is drawn with the section handle background
        View v = fragment.sortAdapter
                .getView(position, null, dragListView);
        v.setBackgroundResource(R.drawable.bg_handle_section);
        // 10000 is the highest drawable level, so a level-based background draws at its full
        // extent.
        v.getBackground().setLevel(10000);
        return v;
    }

    @Override
    public int a(MotionEvent ev) {
        return super.a(ev);
    }

    @Override
    public void a(View floatView) {
        
    }
}
