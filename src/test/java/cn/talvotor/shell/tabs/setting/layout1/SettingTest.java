/*
 * Robolectric tests of the More menu and the Setting screen, both driven through MoreRun against
 * the app started by AppRun. The first test walks each More row to its screen, checks the title
 * bar and goes back, then checks that user 8001 does not see the centre-settings row. The second
 * test toggles the Wi-Fi-only switch and checks that the value is saved in the cache.data
 * preferences and restored when the screen reopens. It then confirms logout and checks that the
 * login flags and the switch are cleared and that the login activity is started next.
 */
package cn.talvotor.shell.tabs.setting.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.shell.more.layout2.MoreLayout2Fragment;
import cn.talvotor.shell.tabs.about.layout1.AboutLayout1Fragment;
import cn.talvotor.shell.tabs.unicomcenter_setting.layout1.UnicomCenter_SettingLayout1Fragment;
import cn.talvotor.shell.tabs.user_feedback.layout1.User_FeedbackLayout1Fragment;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.LoginActivity;
import cn.talvotor.shell.unicomcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The More menu and the Setting screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@Test
	public void eachMoreRowOpensItsEntry() throws Exception {
		AppsFragmentContainerActivity more = MoreRun.more("boss");
		int[] rows = { R.id.about_relative, R.id.feedback_relative, R.id.setting_relative, R.id.version_relative,
				R.id.unicomcenter_setting_relative };
		// The rows, screens and titles arrays are read in parallel by index, so all three must
		// keep the same length and order. The version row opens AboutLayout1Fragment just as the
		// about row does, and only the title tells them apart.
		Class<?>[] screens = { AboutLayout1Fragment.class, User_FeedbackLayout1Fragment.class,
				SettingLayout1Fragment.class, AboutLayout1Fragment.class, UnicomCenter_SettingLayout1Fragment.class };
		String[] titles = { "关于我们", "意见反馈", "设置", "版本信息", "中心设置" };
		for (int i = 0; i < rows.length; i++) {
			MoreRun.open(more, rows[i], screens[i]);
			assertEquals(titles[i], ((TextView) more.findViewById(R.id.titleTextView)).getText().toString());
			// Each pass must return to the More root before the next row, because every row is
			// found on the More layout.
			MoreRun.back(more, MoreLayout2Fragment.class);
		}
		// A fresh session as user 8001 hides the centre-settings row that boss sees.
		assertEquals(View.GONE, MoreRun.more("8001").findViewById(R.id.unicomcenter_setting_relative).getVisibility());
	}

	@Test
	public void wifiSwitchIsStoredAndLogoutClearsTheLoginFlags() throws Exception {
		AppsFragmentContainerActivity more = MoreRun.more("8001");
		MoreRun.open(more, R.id.setting_relative, SettingLayout1Fragment.class);
		SwitchButton wifiOnly = (SwitchButton) more.findViewById(R.id.play_in_wifi_switch);
		assertFalse(wifiOnly.getState());
		wifiOnly.performClick();
		assertTrue((Boolean) SharedPrefsUtil.getPreference(more, "cache.data", "playinwifi", false, 2));
		MoreRun.back(more, MoreLayout2Fragment.class);
		MoreRun.open(more, R.id.setting_relative, SettingLayout1Fragment.class);
		assertTrue(((SwitchButton) more.findViewById(R.id.play_in_wifi_switch)).getState());

		// Logout asks for confirmation first; the dialog's message is checked before confirming.
		more.findViewById(R.id.logout_relative).performClick();
		assertEquals("确定要退出吗？",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_message)).getText().toString());
		MoreRun.confirm();
		// The defaults passed here are true, so a false result proves each key was actually
		// written as false and not just left absent.
		assertFalse((Boolean) SharedPrefsUtil.getPreference(more, "cache.data", "app_user_is_login", true, 2));
		assertFalse((Boolean) SharedPrefsUtil.getPreference(more, "cache.data", "app_user_is_login_auto", true, 2));
		assertFalse((Boolean) SharedPrefsUtil.getPreference(more, "cache.data", "playinwifi", true, 2));
		// The More container runs inside the home activity, so logout finishes its parent;
		// getParent relies on ShadowChildActivity to find it.
		assertTrue(more.getParent().isFinishing());
		// AppRun.next builds the activity the container started last, or returns null if none was
		// started.
		Activity login = AppRun.next(more);
		assertTrue(login instanceof LoginActivity);
	}
}
