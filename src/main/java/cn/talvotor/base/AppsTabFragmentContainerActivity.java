package cn.talvotor.base;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

/**
 * Forwards each lifecycle callback to localActivityManager, which must be created before these
 * callbacks run.
 */
public class AppsTabFragmentContainerActivity extends AppsFragmentActivity {
	protected LocalActivityManager localActivityManager;
	protected TabHost tabHost;
	protected TabWidget tabWidget;
	protected LinearLayout tabContainer;
	protected FrameLayout contentContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must run before any content view is set, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void onDestroy() {
		localActivityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}

	@Override
	public void onPause() {
		localActivityManager.dispatchPause(isFinishing());
		super.onPause();
	}

	@Override
	public void onResume() {
		localActivityManager.dispatchResume();
		super.onResume();
	}

	@Override
	public void onStop() {
		localActivityManager.dispatchStop();
		super.onStop();
	}
}
