/*
 * Base tab-container activity with no title bar that keeps protected fields for subclasses: a
 * LocalActivityManager for hosted activities plus the tab host, tab widget, tab bar and content
 * frame.
 */
package cn.talvotor.base;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

/**
 * Forwards each lifecycle callback to activityManager, which must be created before these
 * callbacks run.
 */
public class AppsTabFragmentContainerActivity extends AppsFragmentActivity {
	protected LocalActivityManager activityManager;
	protected TabHost tabHost;
	protected TabWidget tabWidget;
	protected LinearLayout tabBarLayout;
	protected FrameLayout tabContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature only takes effect before any content view is set, so the superclass
		// onCreate must not set one.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void onDestroy() {
		// Dispatching before super ends the hosted activities first and tells them whether this
		// one is finishing.
		activityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}

	@Override
	public void onPause() {
		activityManager.dispatchPause(isFinishing());
		super.onPause();
	}

	@Override
	public void onResume() {
		activityManager.dispatchResume();
		super.onResume();
	}

	@Override
	public void onStop() {
		activityManager.dispatchStop();
		super.onStop();
	}
}
