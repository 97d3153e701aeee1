/*
 * Opens About from the More screen as user 8001 and checks the page from the stub server. A pull
 * on its scroll view must cause a second getAbout request, and the help entry must open an image
 * as wide as the screen before going back.
 */
package cn.talvotor.shell.tabs.about.layout1;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.shell.tabs.setting.layout1.MoreRun;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.AppsSplashActivity;
import cn.talvotor.shell.unicomcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About: the page, pull to refresh and the help image. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/**
	 * No settle here; the test waits on the request count instead.
	 */
	static void pull(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// Nineteen moves from y = 60 to 1000 drag the view 990 px.
		for (int y = 60; y <= 1000; y += 50) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
	}

	@Test
	public void showsThePageRefreshesOnPullAndOpensTheHelpImage() throws Exception {
		AppsFragmentContainerActivity more = MoreRun.more("8001");
		AboutLayout1Fragment about = MoreRun.open(more, R.id.about_relative, AboutLayout1Fragment.class);
		AppRun.waitFor(() -> about.aboutInfo != null);
		assertEquals("示例应用", ((TextView) more.findViewById(R.id.uc_version)).getText().toString());
		assertEquals(View.VISIBLE, more.findViewById(R.id.linearcontent).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.uc_empty).getVisibility());

		pull(about.scrollView);
		// Two hits: the first load and the one the pull starts.
		AppRun.waitFor(() -> AppRun.server.hits.get("common/getAbout.do") == 2);

		MoreRun.open(more, R.id.heip_center, AboutLayout1ImageDetailFragment.class);
		assertEquals("帮助中心", ((TextView) more.findViewById(R.id.titleTextView)).getText().toString());
		// The help image is sized to the screen width.
		assertEquals(AppsSplashActivity.screenWidth, more.findViewById(R.id.imageview).getLayoutParams().width);
		MoreRun.back(more, AboutLayout1Fragment.class);
	}
}
