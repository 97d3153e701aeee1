package cn.talvotor.base.views.dragsortlistview;

/**
 * Hears a row of a DragSortListView dropped: the row at position from is to be moved to position to.
 */
public interface SortListener {

	void a(int from, int to);
}
