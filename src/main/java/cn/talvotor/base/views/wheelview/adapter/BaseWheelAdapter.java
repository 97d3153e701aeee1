/*
 * Default base for wheel adapters: it provides no empty-item view and keeps a lazily created
 * observer list.
 */
package cn.talvotor.base.views.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseWheelAdapter implements WheelAdapter {

	// Observers
	private List observers;
	
	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// The list exists from the first registration; duplicates are kept, and each unregister
		// removes one occurrence.
		if (observers == null) {
			observers = new LinkedList();
		}
		observers.add(observer);
	}	

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}
}
