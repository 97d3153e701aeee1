package cn.talvotor.base.views;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item long-click callback with the AdapterView long-click signature.
 */
public interface OnItemLongClickCallback {

	boolean onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong);
}
