/*
 * Checks the account information page, reached from the More tab's account row for the boss user.
 * It fills number, company and package from the account query, and a button reveals the package
 * details. A pull gesture on the refresh view queries again. A shared text reader and a synthetic
 * drag gesture support the single test.
 */
package cn.talvotor.shell.tabs.page.layout1;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account info (More, account row; boss only). */
@RunWith(RobolectricTestRunner.class)
public class PageTest {

	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Fakes a downward drag: press at y=10, move in 30-pixel steps through y=40, 70 … 1000 (34
	 * moves), then release at 1000. Every event carries the same timestamp.
	 */
	static void pull(View view) throws Exception {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 10; y <= 1000; y += 30) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
	}

	@Test
	public void showsTheAccountAndPackageExpandsTheDetailAndReloadsOnPull() throws Exception {
		Home_PageLayout15FragmentActivity home = AppRun.home("boss");
		home.findViewById(R.id.more_information_layout).performClick();
		AppsFragmentContainerActivity more = AppRun.tab(home, 3);
		more.findViewById(R.id.account_relative).performClick();
		AppRun.waitFor(() -> more.getCurrentFragment() instanceof PageLayout1Fragment);
		PageLayout1Fragment f = (PageLayout1Fragment) more.getCurrentFragment();
		View screen = f.getView();
		// The fields are empty until the account query answers, so the wait keys on the account
		// number appearing.
		AppRun.waitFor(() -> text(screen, R.id.account_show).length() > 0);
		assertEquals("4008001234", text(screen, R.id.account_show));
		assertEquals("联通测试", text(screen, R.id.uc_company_name));
		assertEquals("400商务套餐A", text(screen, R.id.uc_package_show));
		// The package details start hidden, and the show/hide button makes them visible.
		assertEquals(View.GONE, screen.findViewById(R.id.pakage_detail_linear).getVisibility());

		screen.findViewById(R.id.show_hide_bt).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.pakage_detail_linear).getVisibility());
		assertEquals("3600元/年", text(screen, R.id.minimum_consumption_text));
		assertEquals("0.1元/分钟", text(screen, R.id.standard_tariff_text));
		assertEquals("2025-01-01~2027-12-31", text(screen, R.id.max_deadline_text));
		assertEquals("10000分钟/年", text(screen, R.id.time_length__show));
		assertEquals("来电转接   语音留言   通话录音", text(screen, R.id.uc_opne_function_1));
		assertEquals("彩铃   IVR导航", text(screen, R.id.uc_close_function_1));

		// a close list with no names leaves the open functions as they are
		AppRun.server.inventory.accounts.getJSONObject(AppRun.COMPANY).put("combo", "400商务套餐B").put("colseFunction", ",");
		// Only a new query can show the changed package name, so this also checks that the pull
		// refetches.
		pull(f.pullToRefreshView);
		AppRun.waitFor(() -> text(screen, R.id.uc_package_show).equals("400商务套餐B"));
		// Two account queries: the first load and the pull.
		assertEquals(2, AppRun.server.hits.get("query/accountInfo.do").intValue());
		assertEquals("来电转接   语音留言   通话录音", text(screen, R.id.uc_opne_function_1));
		assertEquals(",", text(screen, R.id.uc_close_function_1));
	}
}
