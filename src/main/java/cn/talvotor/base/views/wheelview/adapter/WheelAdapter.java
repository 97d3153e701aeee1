/*
 * Contract a wheel uses to count items, build or reuse views per index and for empty slots, and
 * attach data observers.
 */
package cn.talvotor.base.views.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelAdapter {
	int getItemsCount();
	
	View getItem(int index, View convertView, ViewGroup parent);
	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);
	void unregisterDataSetObserver(DataSetObserver observer);
}
