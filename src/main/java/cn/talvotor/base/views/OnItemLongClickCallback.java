/*
 * Receives a long click on an adapter view item with its position and id, returning a flag.
 */
package cn.talvotor.base.views;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemLongClickCallback {

	boolean onItemLongClick(AdapterView parent, View view, int position, long id);
}
