/*
 * Robolectric tests of the centre-settings screen that boss reaches from More, and of the Manage
 * menu under it. The centre helper opens the screen and waits until the server's status reply has
 * been applied. The tests then check the ringback refusal, walk the Manage rows, and finally
 * expire the server sessions to show that the app logs in again and repeats the status query
 * exactly once.
 */
package cn.talvotor.shell.tabs.unicomcenter_setting.layout1;

import static org.junit.Assert.assertEquals;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.shell.tabs.data_dictionary.layout1.Data_DictionaryLayout1Fragment;
import cn.talvotor.shell.tabs.default_setting.layout1.Default_SettingLayout1Fragment;
import cn.talvotor.shell.tabs.label_setting.layout1.Label_SettingLayout1Fragment;
import cn.talvotor.shell.tabs.manage.layout1.ManageLayout1Fragment;
import cn.talvotor.shell.tabs.setting.layout1.MoreRun;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Centre settings (boss) and the Manage menu it opens. */
@RunWith(RobolectricTestRunner.class)
public class UnicomCenterSettingTest {

	/**
	 * Opens the centre-settings row and returns the fragment that MoreRun.open hands back. It
	 * waits until ringtoneStatus reads 0, so callers see the status loaded from the server;
	 * AppRun.waitFor fails after 10 s.
	 */
	static UnicomCenter_SettingLayout1Fragment centre(AppsFragmentContainerActivity more) throws Exception {
		UnicomCenter_SettingLayout1Fragment centre = MoreRun.open(more, R.id.unicomcenter_setting_relative,
				UnicomCenter_SettingLayout1Fragment.class);
		AppRun.waitFor(() -> centre.ringtoneStatus == 0);
		return centre;
	}

	@Test
	public void readsTheStatusRefusesRingbackWhenNotOpenAndOpensManage() throws Exception {
		AppsFragmentContainerActivity more = MoreRun.more("boss");
		UnicomCenter_SettingLayout1Fragment centre = centre(more);
		assertEquals(1, centre.ivrStatus);
		// With ringtoneStatus at 0, tapping ringback only shows a toast, and the current fragment
		// stays the centre screen.
		more.findViewById(R.id.ringback_tone_relative).performClick();
		assertEquals("您未开通炫铃功能", ShadowToast.getTextOfLatestToast());
		assertEquals(centre, more.getCurrentFragment());
		MoreRun.open(more, R.id.manage_relative, ManageLayout1Fragment.class);
	}

	@Test
	public void manageOpensDefaultSettingLabelsAndDataDictionary() throws Exception {
		AppsFragmentContainerActivity more = MoreRun.more("boss");
		centre(more);
		MoreRun.open(more, R.id.manage_relative, ManageLayout1Fragment.class);
		MoreRun.open(more, R.id.default_setting_relative, Default_SettingLayout1Fragment.class);
		MoreRun.back(more, ManageLayout1Fragment.class);
		MoreRun.open(more, R.id.label_setting_relative, Label_SettingLayout1Fragment.class);
		MoreRun.back(more, ManageLayout1Fragment.class);
		MoreRun.open(more, R.id.data_dictionary_relative, Data_DictionaryLayout1Fragment.class);
	}

	@Test
	public void anExpiredSessionLogsInAgainAndRepeatsTheRequestOnce() throws Exception {
		AppsFragmentContainerActivity more = MoreRun.more("boss");
		UnicomCenter_SettingLayout1Fragment centre = centre(more);
		MoreRun.open(more, R.id.manage_relative, ManageLayout1Fragment.class);
		// Sets the server's ringtone status to 1 for the test company, so a fresh query can be
		// told apart from the first one.
		AppRun.server.settings.companies.getJSONObject(AppRun.COMPANY).getJSONObject("ivr").put("ringtoneStatus", 1);
		AppRun.server.expireSessions();
		// Clears the hit counts after the sessions are expired, so only the requests made on
		// returning are counted.
		AppRun.server.hits.clear();
		// Returning to the centre screen sends the status query again, which meets the expired
		// session.
		MoreRun.back(more, UnicomCenter_SettingLayout1Fragment.class);
		AppRun.waitFor(() -> centre.ringtoneStatus == 1);
		// The extra 300 ms lets any further retry reach the server before the counts are checked.
		AppRun.settle(300);
		// One login plus two status queries means the first query failed, the app logged in again
		// and repeated it once. A retry loop would raise the query count above 2.
		assertEquals(Integer.valueOf(1), AppRun.server.hits.get("common/login.do"));
		assertEquals(Integer.valueOf(2), AppRun.server.hits.get("sitSet/qureyIvrStatus.do"));
	}
}
