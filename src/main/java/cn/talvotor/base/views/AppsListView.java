/*
 * ListView subclass that adds only the two attribute constructors and changes no behaviour.
 */
package cn.talvotor.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AppsListView extends ListView {

	public AppsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public AppsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
