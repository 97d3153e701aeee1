/*
 * Holds one outgoing-call row's views, found once at inflation and kept as the row view's tag.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.widget.ImageView;
import android.widget.TextView;

class OutCallViewHolder {

	final OutCallAdapter owner;
	
	TextView nameView;
	TextView companyView;
	TextView timeView;
	TextView phoneView;
	ImageView phoneImage;
	
	OutCallViewHolder(OutCallAdapter owner)
	{
		this.owner=owner;
	}
	
}
