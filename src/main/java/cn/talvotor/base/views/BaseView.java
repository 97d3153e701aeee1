package cn.talvotor.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the small composite views: a LinearLayout that can be built in code or from XML.
 */
public class BaseView extends LinearLayout {

	public BaseView(Context context) {
		super(context);
	}

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
