/*
 * Caches the row views of the order list so a reused row is filled without new view lookups.
 */
package cn.talvotor.shell.tabs.order.layout1;

import android.widget.ImageView;
import android.widget.TextView;

class EditViewHolder {
	TextView name;
	TextView status;
	TextView money;
	TextView payWay;
	TextView shipDate;
	ImageView detailIcon;

	final OrderEditAdapter adapter;

	EditViewHolder(OrderEditAdapter adapter) {
		this.adapter = adapter;
	}
}
