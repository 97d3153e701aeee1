/*
 * Holds the label text view of a row built by OwnerAdapter.
 */
package cn.talvotor.shell.account.layout15;

import android.widget.TextView;

class FilterViewHolder {
	final OwnerAdapter adapter;
	TextView labelView;
	
	FilterViewHolder(OwnerAdapter adapter){
		this.adapter=adapter;
	}
}
