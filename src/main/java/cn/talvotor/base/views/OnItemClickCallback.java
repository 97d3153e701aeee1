/*
 * Receives a click on an adapter view item with its position and id.
 */
package cn.talvotor.base.views;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemClickCallback {

	void onItemClick(AdapterView parent, View view, int position, long id);
}
