package cn.talvotor.base.views.pinnedlistview;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener of a PinnedHeaderListView: reports a tap on an item row with its section and its
 * position in that section, and a tap on a header row with its section.
 */
public abstract class OnPinnedItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
		SectionedBaseAdapter adapter = (SectionedBaseAdapter) parent.getAdapter();
		int section = adapter.getSectionForPosition(rawPosition);
		int position = adapter.getPositionInSectionForPosition(rawPosition);
		if (position == -1) {
			onSectionClick(parent, view, section, id);
		} else {
			onItemClick(parent, view, section, position, id);
		}
	}

	public abstract void onItemClick(AdapterView<?> parent, View view, int section, int position, long id);

	public abstract void onSectionClick(AdapterView<?> parent, View view, int section, long id);
}
