/*
 * Base LinearLayout for custom views that keeps its context as an Activity, so each such view must
 * be created from an Activity.
 */
package cn.talvotor.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class AppsBaseView extends LinearLayout {
	protected Activity activity;
	public AppsBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity)context;
	}

}
