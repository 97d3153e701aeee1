package cn.talvotor.base.views.pinnedlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a list made of sections: each section shows its header row followed by its item rows.
 * Subclasses answer per section; this class maps the flat list positions onto them.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

	private static final int ITEM_VIEW_TYPE = 0;
	private static final int HEADER_VIEW_TYPE = 1;

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	@Override
	public final int getCount() {
		int count = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			count += getCountForSection(i) + 1;
		}
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
	}

	@Override
	public final long getItemId(int position) {
		return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (isSectionHeader(position)) {
			return getSectionHeaderView(getSectionForPosition(position), convertView, parent);
		}
		return getItemView(getSectionForPosition(position), getPositionInSectionForPosition(position), convertView, parent);
	}

	/**
	 * Headers and items are recycled apart, so each gets back a view of its own kind.
	 */
	@Override
	public final int getItemViewType(int position) {
		return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	final int getSectionForPosition(int position) {
		int start = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			start += getCountForSection(i) + 1;
			if (position < start) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * The position inside its section, or -1 for the section's header.
	 */
	final int getPositionInSectionForPosition(int position) {
		int start = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			int end = start + getCountForSection(i) + 1;
			if (position < end) {
				return position - start - 1;
			}
			start = end;
		}
		return 0;
	}

	final boolean isSectionHeader(int position) {
		return getPositionInSectionForPosition(position) == -1;
	}
}
