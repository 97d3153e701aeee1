/*
 * Caches the row views of the delete list, including the select mark, so reused rows skip view
 * lookups.
 */
package cn.talvotor.shell.tabs.order.layout1;

import android.widget.ImageView;
import android.widget.TextView;

class DeleteViewHolder {
	TextView name;
	TextView status;
	TextView money;
	TextView payWay;
	TextView shipDate;
	ImageView detailIcon;
	ImageView selectImage;

	final OrderDeleteAdapter adapter;

	DeleteViewHolder(OrderDeleteAdapter adapter) {
		this.adapter = adapter;
	}
}
