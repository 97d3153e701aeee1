/*
 * Caches a row's icon and name views for OperationAdapter and is stored in the row's tag.
 */
package cn.talvotor.base;

import android.widget.ImageView;
import android.widget.TextView;

class OperationViewHolder {
	ImageView icon;
	TextView name;
	final OperationAdapter adapter;
	
	OperationViewHolder(OperationAdapter adapter){
		this.adapter = adapter;
	}
}
