package cn.talvotor.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows in list and the context used to inflate them.
 * Subclasses supply getView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	public List list;
	public Context context;

	public BaseListAdapter(List list, Context context) {
		this.list = list;
		this.context = context;
	}

	/**
	 * Replaces the rows with the given list (kept as it is, not copied) and redraws.
	 */
	public void setData(ArrayList data) {
		list = data;
		notifyDataSetChanged();
	}

	// The other names adapters override for the same job.
	public void setItems(ArrayList items) {
		setData(items);
	}

	public void setList(ArrayList list) {
		setData(list);
	}

	public void updateItems(ArrayList items) {
		setData(items);
	}

	public void updateList(ArrayList list) {
		setData(list);
	}

	public void replaceData(ArrayList data) {
		setData(data);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
