/*
 * Robolectric tests of the home screen reached by logging in through AppRun. They cover the
 * version check against the server's version, tab selection and its text colours, which More rows
 * are shown to boss and to 8001, and the exit dialog raised by back at a tab root. Each home comes
 * from a fresh start, and tab 3 is the More tab whose container AppRun.tab fetches from the home's
 * LocalActivityManager.
 */
package cn.talvotor.shell.unicomcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.more.layout2.MoreLayout2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen: version check, tabs, the More menu and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void aHigherVersionShowsTheUpdateDialogAndTheTipsDotAnEqualOneDoesNot() throws Exception {
		Home_PageLayout15FragmentActivity home = AppRun.home("8001");
		// The check runs after home opens; the test waits for the version request, then settles
		// 300 ms so its reply is handled before the assertions.
		AppRun.waitFor(() -> AppRun.server.hits.containsKey("common/getVersion.do"));
		AppRun.settle(300);
		assertEquals(View.GONE, home.findViewById(R.id.more_infomation_version_tips).getVisibility());
		// With an equal version there is no tips dot, and either no dialog was created or it is
		// not showing.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

		// Restarts the app logged out, so the next login repeats the version check.
		android.app.Activity login = AppRun.loginScreen();
		// Raising the server's versionCode to 2 before logging in makes the new home see a higher
		// version.
		AppRun.server.common.version.put("versionCode", 2);
		final Home_PageLayout15FragmentActivity again = AppRun.home(login, "8001");
		AppRun.waitFor(() -> again.findViewById(R.id.more_infomation_version_tips).getVisibility() == View.VISIBLE);
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(update.isShowing());
		assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.txt_dialog_message)).getText().toString());
	}

	@Test
	public void tappingATabSelectsItAndRunsItsRootFragment() throws Exception {
		Home_PageLayout15FragmentActivity home = AppRun.home("8001");
		home.findViewById(R.id.more_information_layout).performClick();
		// Tapping the More entry selects tab index 3 and gives it the selected colour, while the
		// first tab's text turns back to the normal colour.
		assertEquals(3, ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
		assertEquals(home.getResources().getColor(R.color.activity_select),
				((TextView) home.findViewById(R.id.more_information_textview)).getCurrentTextColor());
		assertEquals(home.getResources().getColor(R.color.activity_normal),
				((TextView) home.findViewById(R.id.home_page_text)).getCurrentTextColor());
		assertTrue(AppRun.tab(home, 3).getCurrentFragment() instanceof MoreLayout2Fragment);
	}

	@Test
	public void theAdminRowsOfMoreShowOnlyForBoss() throws Exception {
		// Each user gets a new start and home, so the row visibility is never carried over between
		// the two runs.
		for (String user : new String[] { "boss", "8001" }) {
			Home_PageLayout15FragmentActivity home = AppRun.home(user);
			home.findViewById(R.id.more_information_layout).performClick();
			AppsFragmentContainerActivity more = AppRun.tab(home, 3);
			int expected = user.equals("boss") ? View.VISIBLE : View.GONE;
			for (int row : new int[] { R.id.statistics_relative, R.id.account_relative, R.id.unicomcenter_setting_relative }) {
				// The user name is the assertion message, so a failure names which user saw the
				// wrong row.
				assertEquals(user, expected, more.findViewById(row).getVisibility());
			}
			assertEquals(View.VISIBLE, more.findViewById(R.id.about_relative).getVisibility());
		}
	}

	@Test
	public void backAtATabRootAsksToExitAndOkFinishes() throws Exception {
		Home_PageLayout15FragmentActivity home = AppRun.home("8001");
		home.findViewById(R.id.more_information_layout).performClick();
		AppsFragmentContainerActivity more = AppRun.tab(home, 3);
		// Back at the More root does not pop a fragment; it shows the exit dialog with the
		// str_exit message.
		more.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertNotNull(exit);
		assertEquals(home.getString(R.string.str_exit), ((TextView) exit.findViewById(R.id.txt_dialog_message)).getText().toString());
		exit.findViewById(R.id.dialog_butOk).performClick();
		assertFalse(exit.isShowing());
		// OK dismisses the dialog and finishes the tab's container activity.
		assertTrue(more.isFinishing());
	}
}
