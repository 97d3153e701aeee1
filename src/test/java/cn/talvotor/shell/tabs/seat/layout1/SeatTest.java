/*
 * Covers the seat tab, home tab index 2: the grouped seat list, a seat's detail, the add and edit
 * forms with their checks, deleting, and the per-centre status screen. All of it runs against
 * AppRun.server.seat data. The seats helper opens the tab through SeatRun.tab and waits for the
 * list's groups. openSeat expands a group and taps one of its seats. Forms are filled with
 * SeatRun.type and dialogs are found with SeatRun.buttonDialog. Results are checked as toasts,
 * shown texts and stub rows found with StubServer.find.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.base.views.AddGroupView;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Seats (home tab 2): list, detail, add, edit, delete and status per call centre. */
@RunWith(RobolectricTestRunner.class)
public class SeatTest {

	/** Logs in as the user and opens the seat tab's list. */
	private static AppsFragmentContainerActivity seats(Activity home) throws Exception {
		final AppsFragmentContainerActivity tab = SeatRun.tab(home, 2);
		final SeatLayout1Fragment list = SeatRun.shown(tab, SeatLayout1Fragment.class);
		// Three groups: the answer seats, the outbound seats and the unassigned seats. Waiting for
		// all three keeps callers off a half-loaded adapter.
		AppRun.waitFor(() -> list.adapter.getGroupCount() == 3);
		AppRun.settle(100);
		return tab;
	}

	/** Expands the group and taps the seat in it. */
	private static void openSeat(AppsFragmentContainerActivity tab, int group, int child) throws Exception {
		ExpandableListView list = (ExpandableListView) tab.findViewById(R.id.listview);
		list.expandGroup(group);
		AppRun.settle(100);
		// A flat position counts group headers and the expanded children before it, and tapRow
		// needs one. With only group 1 expanded, group 1 child 1 is flat position 3: group 0 at 0,
		// group 1 at 1, its children at 2 and 3.
		SeatRun.tapRow(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
	}

	/**
	 * Null when no ButtonDialog has been shown yet, which is why one wait below checks for null
	 * first.
	 */
	private static ButtonDialog dialog() {
		return SeatRun.buttonDialog();
	}

	@Test
	public void listGroupsTheSeatsAndReloadsOnResume() throws Exception {
		Activity home = AppRun.home("8001");
		final AppsFragmentContainerActivity tab = seats(home);
		// For user 8001 the add button is hidden, while the boss tests below tap it.
		assertEquals(View.GONE, tab.findViewById(R.id.add_seat).getVisibility());
		List<String> texts = AppRun.texts(tab.findViewById(R.id.listview));
		// Each group header carries its seat count in brackets.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("接听坐席组(2)", "外呼坐席组(2)", "未分配坐席(1)")));
		((ExpandableListView) tab.findViewById(R.id.listview)).expandGroup(0);
		AppRun.settle(100);
		assertTrue(AppRun.texts(tab.findViewById(R.id.listview)).containsAll(Arrays.asList("张三", "8001", "13800000001", "李四")));

		// back from a seat's detail the list is loaded again
		StubServer.find(AppRun.server.seat.seats, "ID", "104").put("INAGENT", true);
		openSeat(tab, 0, 0);
		SeatRun.shown(tab, SeatLayout1DetailFragment.class);
		tab.findViewById(R.id.backButton_layout).performClick();
		SeatRun.shown(tab, SeatLayout1Fragment.class);
		AppRun.waitFor(() -> AppRun.texts(tab.findViewById(R.id.listview)).containsAll(Arrays.asList("接听坐席组(3)", "未分配坐席(0)")));
	}

	@Test
	public void detailShowsTheSeatAndItsGroupsOnce() throws Exception {
		Activity home = AppRun.home("boss");
		AppsFragmentContainerActivity tab = seats(home);
		openSeat(tab, 0, 0);
		SeatLayout1DetailFragment detail = SeatRun.shown(tab, SeatLayout1DetailFragment.class);
		AppRun.waitFor(() -> AppRun.texts(detail.getView()).contains("张三"));
		List<String> texts = AppRun.texts(detail.getView());
		// The detail sums the seat's groups as 销售部 等. show_hide_bt lists them one per child of
		// other_group.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("8001", "13800000001", "销售部 等", "接听坐席", "外呼坐席")));
		tab.findViewById(R.id.show_hide_bt).performClick();
		ViewGroup groups = (ViewGroup) tab.findViewById(R.id.other_group);
		assertEquals(2, groups.getChildCount());

		// the home screen paused and resumed (e.g. screen off and on): the same view shows each group once
		new Instrumentation().callActivityOnPause(home);
		new Instrumentation().callActivityOnResume(home);
		AppRun.settle(100);
		assertEquals(2, groups.getChildCount());
		assertEquals(Arrays.asList("销售部", "客服部"), AppRun.texts(groups));
	}

	@Test
	public void bossAddsASeatPrefilledFromTheServerWithAGroupAndChecks() throws Exception {
		Activity home = AppRun.home("boss");
		final AppsFragmentContainerActivity tab = seats(home);
		tab.findViewById(R.id.add_seat).performClick();
		SeatRun.pickPopup("新增坐席");
		final SeatLayout1AddFragment add = SeatRun.shown(tab, SeatLayout1AddFragment.class);
		// The seat number is prefilled from the server with the next free number, 8005. The name
		// 坐席8005 is built from it.
		AppRun.waitFor(() -> "8005".equals(((TextView) tab.findViewById(R.id.seat_number)).getText().toString()));
		View form = add.getView();
		assertEquals("坐席8005", ((TextView) form.findViewById(R.id.username_edit)).getText().toString());
		// What is left of each seat quota is shown on the form.
		assertTrue(AppRun.texts(form).containsAll(Arrays.asList("接听坐席剩余2个", "外呼坐席剩余1个")));

		// group picker: tick 技术部, finish, and the form shows it
		form.findViewById(R.id.to_group_list).performClick();
		final SeatLayout1SelectGroupFragment picker = SeatRun.shown(tab, SeatLayout1SelectGroupFragment.class);
		ViewGroup rows = (ViewGroup) picker.getView().findViewById(R.id.group_list);
		// The picker lists three groups. Ticking the third one gives 技术部 on the form and depts
		// ["3"] in the saved seat.
		assertEquals(3, rows.getChildCount());
		((AddGroupView) rows.getChildAt(2)).findViewById(R.id.select_group).performClick();
		tab.findViewById(R.id.complele_bt).performClick();
		// Lets the picker's delayed return to the form run.
		SeatRun.passTime(200);
		SeatRun.shown(tab, SeatLayout1AddFragment.class);
		AppRun.waitFor(() -> "技术部".equals(((TextView) tab.findViewById(R.id.frist_seat_group)).getText().toString()));

		// the seat number and the phone are checked with the server when they lose focus
		View number = tab.findViewById(R.id.seat_number), phone = tab.findViewById(R.id.seat_phone);
		// Typing 8002, a number already used, and then moving focus from the number to the phone
		// makes the number lose focus. That triggers the server check and its dialog.
		SeatRun.type(tab.getWindow().getDecorView(), R.id.seat_number, "8002");
		number.requestFocus();
		phone.requestFocus();
		AppRun.waitFor(() -> dialog() != null && dialog().isShowing());
		assertEquals("该工号已被使用", ((TextView) dialog().findViewById(R.id.txt_dialog_message)).getText().toString());
		// dialog_butSumit closes the message so the next check can show its own.
		dialog().findViewById(R.id.dialog_butSumit).performClick();
		SeatRun.type(tab.getWindow().getDecorView(), R.id.seat_number, "8005");
		SeatRun.type(tab.getWindow().getDecorView(), R.id.seat_phone, "13800000002");
		// Focus moves back to the number, so now the phone loses focus and 13800000002, already
		// bound to a seat, is refused.
		number.requestFocus();
		AppRun.waitFor(() -> dialog().isShowing());
		assertEquals("该电话已被其他坐席绑定", ((TextView) dialog().findViewById(R.id.txt_dialog_message)).getText().toString());
		dialog().findViewById(R.id.dialog_butSumit).performClick();

		SeatRun.type(tab.getWindow().getDecorView(), R.id.seat_phone, "13800000009");
		tab.findViewById(R.id.complele_bt).performClick();
		SeatRun.shown(tab, SeatLayout1Fragment.class);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JSONObject added = StubServer.find(AppRun.server.seat.seats, "USERCODE", "8005");
		assertEquals("坐席8005", added.getString("USERNAME"));
		assertEquals("13800000009", added.getString("PHONENO"));
		assertEquals("[\"3\"]", added.getJSONArray("depts").toString());
		// The new seat counts in the answer group, which goes from 2 to 3.
		AppRun.waitFor(() -> AppRun.texts(tab.findViewById(R.id.listview)).contains("接听坐席组(3)"));
	}

	@Test
	public void addRefusesAnEmptyNameAShortNumberABadOrMissingPhone() throws Exception {
		Activity home = AppRun.home("boss");
		final AppsFragmentContainerActivity tab = seats(home);
		tab.findViewById(R.id.add_seat).performClick();
		SeatRun.pickPopup("新增坐席");
		SeatRun.shown(tab, SeatLayout1AddFragment.class);
		AppRun.waitFor(() -> "8005".equals(((TextView) tab.findViewById(R.id.seat_number)).getText().toString()));
		View form = tab.getWindow().getDecorView(), save = tab.findViewById(R.id.complele_bt);
		// Each case gives name, number, phone and the toast expected. The checks run name, then a
		// 4-digit number ('' and '805' both fail), then the phone's format, then an empty phone.
		// After each refusal the save button stays enabled.
		String[][] cases = { { "", "8005", "13800000009", "请输入坐席名称" }, { "新坐席", "", "13800000009", "请输入4位坐席工号" },
				{ "新坐席", "805", "13800000009", "请输入4位坐席工号" }, { "新坐席", "8005", "1380", "请输入正确的电话号码" },
				{ "新坐席", "8005", "", "请输入绑定电话" } };
		for (String[] c : cases) {
			SeatRun.type(form, R.id.username_edit, c[0]);
			SeatRun.type(form, R.id.seat_number, c[1]);
			SeatRun.type(form, R.id.seat_phone, c[2]);
			save.performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			assertTrue(save.isEnabled());
		}
		// The last case left the phone empty, so a valid one is put back before the password is
		// tried. '12345 ' is five digits and a space, and it is refused with the 6-to-18 message.
		SeatRun.type(form, R.id.seat_phone, "13800000009");
		SeatRun.type(form, R.id.seat_initial_password, "12345 ");
		save.performClick();
		assertEquals("请输入6到18位密码", ShadowToast.getTextOfLatestToast());
		// None of the refusals reached the server: addSit.do was never requested.
		assertNull(AppRun.server.hits.get("sitSet/addSit.do"));
	}

	@Test
	public void bossEditsASeatThenDeletesItAfterTheConfirm() throws Exception {
		Activity home = AppRun.home("boss");
		final AppsFragmentContainerActivity tab = seats(home);
		// Group 0, child 1 is 李四, seat 102.
		openSeat(tab, 0, 1);
		final SeatLayout1DetailFragment detail = SeatRun.shown(tab, SeatLayout1DetailFragment.class);
		AppRun.waitFor(() -> AppRun.texts(detail.getView()).contains("李四"));
		tab.findViewById(R.id.operation_bt).performClick();
		SeatRun.shown(tab, SeatLayout1EditFragment.class);
		// Waits for the group list request so the form's group field is filled before it is read.
		AppRun.waitFor(() -> AppRun.server.hits.containsKey("sitSet/deptList.do"));
		assertEquals("客服部", ((TextView) tab.findViewById(R.id.frist_seat_group)).getText().toString());
		SeatRun.type(tab.getWindow().getDecorView(), R.id.username_edit, "李四四");
		tab.findViewById(R.id.complele_bt).performClick();
		final SeatLayout1DetailFragment again = SeatRun.shown(tab, SeatLayout1DetailFragment.class);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		AppRun.waitFor(() -> AppRun.texts(again.getView()).contains("李四四"));
		assertEquals("李四四", StubServer.find(AppRun.server.seat.seats, "ID", "102").getString("USERNAME"));
		// The seat keeps its group 客服部, depts ["2"], through an edit that only changes the name.
		assertEquals("[\"2\"]", StubServer.find(AppRun.server.seat.seats, "ID", "102").getJSONArray("depts").toString());

		tab.findViewById(R.id.operation_bt).performClick();
		SeatRun.shown(tab, SeatLayout1EditFragment.class);
		tab.findViewById(R.id.del_bt).performClick();
		assertEquals("确定删除该坐席吗？", ((TextView) dialog().findViewById(R.id.txt_dialog_message)).getText().toString());
		// Cancel only hides the dialog; the seat is deleted on the second try, with OK.
		dialog().findViewById(R.id.dialog_butCancel).performClick();
		assertFalse(dialog().isShowing());
		tab.findViewById(R.id.del_bt).performClick();
		dialog().findViewById(R.id.dialog_butOk).performClick();
		SeatRun.shown(tab, SeatLayout1Fragment.class);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(StubServer.find(AppRun.server.seat.seats, "ID", "102"));
		// Deleting 李四 takes the answer group from 2 seats to 1.
		AppRun.waitFor(() -> AppRun.texts(tab.findViewById(R.id.listview)).contains("接听坐席组(1)"));
	}

	@Test
	public void aSwitchTurnedOffStaysOffAfterTheGroupPicker() throws Exception {
		Activity home = AppRun.home("boss");
		final AppsFragmentContainerActivity tab = seats(home);
		openSeat(tab, 0, 0);
		final SeatLayout1DetailFragment detail = SeatRun.shown(tab, SeatLayout1DetailFragment.class);
		AppRun.waitFor(() -> AppRun.texts(detail.getView()).contains("张三"));
		tab.findViewById(R.id.operation_bt).performClick();
		SeatRun.shown(tab, SeatLayout1EditFragment.class);
		AppRun.waitFor(() -> AppRun.server.hits.containsKey("sitSet/deptList.do"));
		// Turns 张三's outbound switch off, then goes through the group picker and back. The saved
		// OUTAGENT must still be false for seat 101.
		tab.findViewById(R.id.switch_seat_outbound).performClick();
		tab.findViewById(R.id.to_group_list).performClick();
		SeatRun.shown(tab, SeatLayout1SelectGroupFragment.class);
		tab.findViewById(R.id.complele_bt).performClick();
		SeatRun.passTime(200);
		SeatRun.shown(tab, SeatLayout1EditFragment.class);
		tab.findViewById(R.id.complele_bt).performClick();
		SeatRun.shown(tab, SeatLayout1DetailFragment.class);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertFalse(StubServer.find(AppRun.server.seat.seats, "ID", "101").getBoolean("OUTAGENT"));
	}

	@Test
	public void editRefusesAnswerOnEveryTapWhenNoAnswerSeatIsLeft() throws Exception {
		Activity home = AppRun.home("boss");
		// Limiting answer seats to 2 before the tab opens leaves none free, since the answer group
		// already holds 2.
		AppRun.server.seat.limits.put("in", 2);
		final AppsFragmentContainerActivity tab = seats(home);
		// Group 1, child 1 is 王五, an outbound seat.
		openSeat(tab, 1, 1);
		final SeatLayout1DetailFragment detail = SeatRun.shown(tab, SeatLayout1DetailFragment.class);
		AppRun.waitFor(() -> AppRun.texts(detail.getView()).contains("王五"));
		tab.findViewById(R.id.operation_bt).performClick();
		SeatRun.shown(tab, SeatLayout1EditFragment.class);
		View answer = tab.findViewById(R.id.switch_seat_answer);
		for (int tap = 0; tap < 2; tap++) {
			// The toast is reset before each tap, so the second refusal is its own toast and not
			// the first one read again.
			ShadowToast.reset();
			answer.performClick();
			assertEquals("接听坐席数已用完", ShadowToast.getTextOfLatestToast());
		}
		// After both refused taps the switch still shows its closed drawable, and the group picker
		// row stays hidden.
		assertEquals(R.drawable.switch_close, shadowOf(answer.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, tab.findViewById(R.id.to_group_list).getVisibility());
	}

	@Test
	public void statusPerCentreRefreshesFromTheHeaderButton() throws Exception {
		Activity home = AppRun.home("boss");
		final AppsFragmentContainerActivity tab = seats(home);
		tab.findViewById(R.id.add_seat).performClick();
		SeatRun.pickPopup("查看坐席状态");
		final SeatLayout1StatusFragment status = SeatRun.shown(tab, SeatLayout1StatusFragment.class);
		// Waits for 售后导航 so that the status screen's sections have loaded.
		AppRun.waitFor(() -> AppRun.texts(status.getView()).contains("售后导航"));
		// the first section's header row is drawn pinned over the list
		View firstHeader = ((ViewGroup) status.getView().findViewById(R.id.seat_listview)).getChildAt(0);
		assertEquals("总机导航", ((TextView) firstHeader.findViewById(R.id.navigation_name)).getText().toString());
		assertEquals("(2/3)", ((TextView) firstHeader.findViewById(R.id.navigation_num)).getText().toString());
		assertEquals("排队：2", ((TextView) firstHeader.findViewById(R.id.navigation_line_num)).getText().toString());
		List<String> texts = AppRun.texts(status.getView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("张三", "工号：8001", "王五", "(1/2)", "排队：0", "赵六")));

		// Setting seat 103's status to 1 in the stub and tapping the header button reloads the
		// screen. The first section's count becomes (3/3), so a seat with status 1 counts in the
		// first number.
		StubServer.find(AppRun.server.seat.seats, "ID", "103").put("status", 1);
		tab.findViewById(R.id.crm_operation_bt).performClick();
		AppRun.waitFor(() -> ((TextView) ((ViewGroup) status.getView().findViewById(R.id.seat_listview)).getChildAt(0).findViewById(R.id.navigation_num)).getText()
				.toString().equals("(3/3)"));
	}
}
