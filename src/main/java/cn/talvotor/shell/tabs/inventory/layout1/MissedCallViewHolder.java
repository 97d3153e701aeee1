/*
 * Holds the views that MissedCallAdapter looks up once per inflated row, kept as the row view's
 * tag.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.widget.ImageView;
import android.widget.TextView;

class MissedCallViewHolder {

	final MissedCallAdapter owner;
	
	TextView nameView;
	TextView sourceView;
	TextView timeView;
	TextView seatView;
	ImageView phoneImage;
	
	MissedCallViewHolder(MissedCallAdapter owner)
	{
		this.owner=owner;
	}
	
	
}
