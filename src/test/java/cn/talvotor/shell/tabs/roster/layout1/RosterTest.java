/*
 * Drives the black and white list screen, reached from the More tab's centre settings through
 * SeatRun.centreEntry, and checks it against the stub server's seat.roster rows. Each test logs in
 * as boss and gets the More tab's container from roster once the list has rows. It then taps views
 * and compares the shown texts, toasts, dialog messages and what the stub holds afterwards.
 */
package cn.talvotor.shell.tabs.roster.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.shell.tabs.seat.layout1.SeatRun;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Black and white lists (centre settings, 黑白名单): show each, add a number, delete one. */
@RunWith(RobolectricTestRunner.class)
public class RosterTest {

	/**
	 * Returns the More tab's container rather than the fragment, because the tests look views up
	 * through it. The rosterList.size() > 0 condition keeps callers from reading the list before
	 * its first load has filled it.
	 */
	private static AppsFragmentContainerActivity roster(Activity home) throws Exception {
		final AppsFragmentContainerActivity tab = SeatRun.centreEntry(home, R.id.black_white_list_relative);
		final RosterLayout1Fragment list = SeatRun.shown(tab, RosterLayout1Fragment.class);
		AppRun.waitFor(() -> list.rosterList.size() > 0);
		AppRun.settle(100);
		return tab;
	}

	@Test
	public void showsTheBlackListThenTheWhiteList() throws Exception {
		Activity home = AppRun.home("boss");
		final AppsFragmentContainerActivity tab = roster(home);
		// The black list is the one shown first, so the header title reads 黑名单.
		assertEquals("黑名单", ((TextView) tab.findViewById(R.id.center_content)).getText().toString());
		// Texts run row by row: number, remark, place, then the 删除 label. The second row has no
		// remark, so it gives three texts, not four.
		assertEquals(Arrays.asList("13911112222", "骚扰电话", "北京", "删除", "15900001111", "上海", "删除"),
				AppRun.texts(tab.findViewById(R.id.listview)));
		tab.findViewById(R.id.center_bt).performClick();
		SeatRun.pickPopup("白名单");
		// Waits on a white-list number because switching lists loads the rows again.
		AppRun.waitFor(() -> AppRun.texts(tab.findViewById(R.id.listview)).contains("13811110000"));
		assertEquals(Arrays.asList("13811110000", "重要客户", "广州", "删除"), AppRun.texts(tab.findViewById(R.id.listview)));

		// a list with no numbers shows 无记录
		AppRun.server.seat.roster.remove(2);
		tab.findViewById(R.id.center_bt).performClick();
		SeatRun.pickPopup("白名单");
		AppRun.waitFor(() -> tab.findViewById(R.id.uc_empty).getVisibility() == View.VISIBLE);
		assertEquals("无记录", ((TextView) tab.findViewById(R.id.mybase_emtyView_text)).getText().toString());
	}

	@Test
	public void addsANumberToTheListShownRefusingEmptyAndBadNumbers() throws Exception {
		Activity home = AppRun.home("boss");
		final AppsFragmentContainerActivity tab = roster(home);
		// The same id is the add button on the list and the save button on the form, so save is
		// looked up again once the form shows.
		tab.findViewById(R.id.account_create_bt).performClick();
		SeatRun.shown(tab, RosterLayout1CreateFragment.class);
		View form = tab.getWindow().getDecorView(), save = tab.findViewById(R.id.account_create_bt);
		save.performClick();
		assertEquals("请输入号码", ShadowToast.getTextOfLatestToast());
		// A ten-digit number starting with 010 gets past the empty check but fails the
		// mobile-number check.
		SeatRun.type(form, R.id.roster_phones_edit, "0101234567");
		save.performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		SeatRun.type(form, R.id.roster_phones_edit, "13912345678");
		SeatRun.type(form, R.id.remark_edit, "推销");
		save.performClick();
		AppRun.waitFor(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));
		SeatRun.passTime(200);
		SeatRun.shown(tab, RosterLayout1Fragment.class);
		AppRun.waitFor(() -> AppRun.texts(tab.findViewById(R.id.listview)).contains("13912345678"));
		// The number went to the black list, the one that was showing, and the stub stores it with
		// type "1".
		assertEquals("1", StubServer.find(AppRun.server.seat.roster, "USER_NO", "13912345678").getString("type"));
	}

	@Test
	public void deletesANumberAfterTheConfirm() throws Exception {
		Activity home = AppRun.home("boss");
		final AppsFragmentContainerActivity tab = roster(home);
		ListView list = (ListView) tab.findViewById(R.id.listview);
		// item_right is the row's 删除 label; tapping it asks for a confirmation before anything is
		// removed.
		list.getChildAt(0).findViewById(R.id.item_right).performClick();
		assertEquals("确定删除该号码吗？", ((TextView) SeatRun.buttonDialog().findViewById(R.id.txt_dialog_message)).getText().toString());
		// Cancel comes first and the same row is tapped again. If cancelling had deleted, the
		// second OK would remove 15900001111 and the last asserts would fail.
		SeatRun.buttonDialog().findViewById(R.id.dialog_butCancel).performClick();
		list.getChildAt(0).findViewById(R.id.item_right).performClick();
		SeatRun.buttonDialog().findViewById(R.id.dialog_butOk).performClick();
		AppRun.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		AppRun.settle(100);
		assertEquals(Arrays.asList("15900001111", "上海", "删除"), AppRun.texts(list));
		assertNull(StubServer.find(AppRun.server.seat.roster, "USER_NO", "13911112222"));
	}
}
