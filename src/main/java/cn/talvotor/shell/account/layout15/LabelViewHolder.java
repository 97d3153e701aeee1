/*
 * Keeps a row's label text view so getView can find it through the tag.
 */
package cn.talvotor.shell.account.layout15;

import android.widget.TextView;

class LabelViewHolder {
	final LabelAdapter adapter;
	TextView labelText;
	LabelViewHolder(LabelAdapter adapter){
		this.adapter=adapter;
	}
}
