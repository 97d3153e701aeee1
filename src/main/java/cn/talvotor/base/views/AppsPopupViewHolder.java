/*
 * Holds the label and selection icon of one popup row, plus the adapter that created it.
 */
package cn.talvotor.base.views;

import android.widget.ImageView;
import android.widget.TextView;

class AppsPopupViewHolder {
	TextView label;
	ImageView selectIcon;

	final AppsPopupAdapter adapter;

	AppsPopupViewHolder(AppsPopupAdapter adapter) {
		this.adapter = adapter;
	}
}
