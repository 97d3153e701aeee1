/*
 * Caches the views of one navigation child row; it is kept in the row's tag so a recycled row is
 * rebound without looking its views up again.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChildViewHolder{
	TextView nameView;
	TextView keyPressView;
	TextView ringNameView;
	ImageView ringListenView;
	LinearLayout layoutView;
	final NavigationChildAdapter adapter;
	ChildViewHolder(NavigationChildAdapter adapter){
		this.adapter=adapter;
	}
}
