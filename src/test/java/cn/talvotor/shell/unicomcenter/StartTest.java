/*
 * Robolectric tests of the app's start: a good login reaching home with its four tabs, a wrong
 * password that leaves the login screen up, and auto login. AppRun starts the launcher against the
 * server and returns the first screen it leads to. Auto login is arranged by writing the saved
 * credentials and the login flag to the cache.data preferences before the start.
 */
package cn.talvotor.shell.unicomcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: launcher, login, auto login and the home tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void goodLoginOpensHomeWithTheTabsOfDataInfo() throws Exception {
		Home_PageLayout15FragmentActivity home = AppRun.home("boss");
		// AppRun.texts collects visible texts depth-first, so this list is the tab bar's labels in
		// layout order.
		assertEquals(Arrays.asList("客户", "通话记录", "座席", "更多"), AppRun.texts(home.findViewById(R.id.tabLayout)));
		TabHost tabHost = (TabHost) home.findViewById(android.R.id.tabhost);
		// Home opens on tab 0, whose text has the selected colour while tab 1's text has the
		// normal colour.
		assertEquals(0, tabHost.getCurrentTab());
		assertEquals(home.getResources().getColor(R.color.activity_select),
				((TextView) home.findViewById(R.id.home_page_text)).getCurrentTextColor());
		assertEquals(home.getResources().getColor(R.color.activity_normal),
				((TextView) home.findViewById(R.id.two_information_textview)).getCurrentTextColor());
	}

	@Test
	public void wrongPasswordShowsTheServersDescAndStays() throws Exception {
		final Activity login = AppRun.start();
		AppRun.login(login, AppRun.COMPANY, "boss", "wrong");
		// The refusal arrives as a toast carrying the server's description, so the test waits for
		// any toast before reading it.
		AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("企业名称、工号或密码错误", ShadowToast.getTextOfLatestToast());
		// No activity is started after the refusal, and the login screen is not finishing.
		assertNull(AppRun.next(login));
		assertFalse(login.isFinishing());
	}

	@Test
	public void autoLoginOpensHomeWithoutTheForm() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		SharedPrefsUtil.putPreference(app, "cache.data", "username", AppRun.COMPANY, 5, true);
		SharedPrefsUtil.putPreference(app, "cache.data", "usercode", "8001", 5, true);
		SharedPrefsUtil.putPreference(app, "cache.data", "uc_password", "123456", 5, true);
		// With the credentials saved and the login flag true, the launcher goes straight to home,
		// skipping the login form.
		SharedPrefsUtil.putPreference(app, "cache.data", "app_user_is_login", true, 2, true);
		assertTrue(AppRun.start() instanceof Home_PageLayout15FragmentActivity);
	}
}
