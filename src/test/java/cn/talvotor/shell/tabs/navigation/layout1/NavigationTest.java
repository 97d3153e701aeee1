/*
 * Walks the navigation (IVR) tree screens as the boss account. The tests browse the root, child
 * and seat pages, add, edit and delete nodes, edit a seat's maximum wait and the answer strategy,
 * and reorder seats with a simulated drag. They also set time and area strategies for a
 * split-entered node and for a seat inside it. The tests drive the UI through visible texts: find
 * searches the visible view tree, tap climbs to a clickable parent, and menu, pick and input work
 * the header popup, the picker dialogs and the input dialog. Each action is followed by settle or
 * waitFor, and results are checked on screen and in the server's stored nodes and seats.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.base.utilities.AudioPlayer;
import cn.talvotor.base.views.dragsortlistview.DragSortListView;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.tabs.unicomcenter_setting.layout1.UnicomCenter_SettingLayout1Fragment;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The navigation (IVR) tree, as boss, from the centre settings' navigation row. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	/**
	 * This is the More tab's activity, set by openMore; every other helper reads from it, so
	 * openMore must run first in each test.
	 */
	private AppsFragmentContainerActivity more;

	/** Logs in as boss and opens the More tab. */
	private void openMore() throws Exception {
		Home_PageLayout15FragmentActivity home = AppRun.home("boss");
		home.findViewById(R.id.more_information_layout).performClick();
		// The More tab is tab index 3 of the home screen, and the wait ends only when that tab
		// exists and has laid out its centre-settings row.
		waitFor(() -> AppRun.tab(home, 3) != null && AppRun.tab(home, 3).findViewById(R.id.unicomcenter_setting_relative) != null);
		more = AppRun.tab(home, 3);
	}

	/** Opens the centre settings and taps its navigation row. */
	private void tapNavigationRow() throws Exception {
		more.findViewById(R.id.unicomcenter_setting_relative).performClick();
		// The wait covers both the settings fragment and its IVR status request, and the settle
		// after it gives that answer time to be applied, because the row opens a different screen
		// when IVR is off.
		waitFor(() -> current() instanceof UnicomCenter_SettingLayout1Fragment
				&& AppRun.server.hits.containsKey("sitSet/qureyIvrStatus.do"));
		settle(200);
		more.findViewById(R.id.navigation_setting_relative).performClick();
	}

	/** The navigation tree: its root has children, so the row opens it. */
	private void openNavigation() throws Exception {
		openMore();
		tapNavigationRow();
		// The first-level child "投诉建议" appearing is taken as the sign that the root's children
		// have loaded.
		waitForText("投诉建议");
	}

	/**
	 * Waits until the condition holds (10 s at most), letting the main looper run and its clock
	 * go on, so the answers of the stub server and the screens' delayed pops arrive.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline uses wall-clock time, while each pass advances the looper's own clock by 50
		// ms. The 20 ms sleep gives other threads time to answer requests. The condition is
		// checked after each idle, so even a condition that already holds costs one idle.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting");
	}

	private static void settle(long millis) throws Exception {
		// Runs one 50 ms looper pass per started 50 ms of the requested time: settle(200) makes
		// four passes, settle(100) two and settle(300) six.
		for (long t = 0; t < millis; t += 50) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
	}

	/** The screen on top of the tab's stack. */
	private Object current() {
		// Returns null while no fragment sits in the content container, so instanceof checks on it
		// simply fail until a screen is there.
		return more.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	private List<String> screen() {
		return AppRun.texts(more.getWindow().getDecorView());
	}

	private void waitForText(String text) throws Exception {
		try {
			waitFor(() -> screen().contains(text));
		} catch (AssertionError e) {
			// On timeout the error names the current screen and lists all its texts, to show what
			// was shown instead.
			throw new AssertionError("no " + text + " on " + current() + ": " + screen());
		}
	}

	/** Taps the visible text, through its nearest clickable parent. */
	private void tap(String text) throws Exception {
		// find returns the first visible match in depth-first order; when the text sits inside a
		// row, the loop climbs to the row or another clickable ancestor that handles the tap.
		View view = find(more.getWindow().getDecorView(), text);
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle(200);
	}

	/** Opens the header's operation menu and picks the named entry. */
	private void menu(String name) throws Exception {
		more.findViewById(R.id.crm_operation_bt).performClick();
		// The menu is shown in a popup window, outside the activity's view tree, so its list is
		// taken from the application's latest popup.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Entries are matched by their OperationInfos name, and a missing name fails with that
			// name in the message.
			if (((OperationInfos) list.getAdapter().getItem(i)).getName().equals(name)) {
				list.performItemClick(null, i, i);
				settle(200);
				return;
			}
		}
		throw new AssertionError("no menu entry " + name);
	}

	/** Picks the named choice in the picker dialog that is open. */
	private void pick(String name) throws Exception {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((AppsPopupBean) list.getAdapter().getItem(i)).getName())) {
				// A fresh row view built by the adapter is passed as the clicked view, where menu
				// passes null.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				settle(200);
				return;
			}
		}
		throw new AssertionError("no choice " + name);
	}

	/** Taps the header's save (or confirm) button. */
	private void save() throws Exception {
		more.findViewById(R.id.account_create_bt).performClick();
		settle(300);
	}

	private void type(int id, String text) {
		((TextView) more.findViewById(id)).setText(text);
	}

	private void back() throws Exception {
		more.findViewById(R.id.backButton_layout).performClick();
		settle(300);
	}

	/** The key field of the row that shows the child's name. */
	private TextView keyOf(String child) {
		// The key field is looked up in the direct parent of the name text, so the name and the
		// key must sit in the same row layout.
		return (TextView) ((View) find(more.getWindow().getDecorView(), child).getParent()).findViewById(R.id.navigation_key);
	}

	/** Opens the seat page of 售后部 (seats 张三, 李四, 王五). */
	private void openSeats() throws Exception {
		openNavigation();
		tap("售后部");
		// "王五" is the last of the three seats, so its appearance means that the whole seat list
		// has loaded.
		waitForText("王五");
	}

	/** Types into the input dialog that is open and confirms. */
	private void input(String text) throws Exception {
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_message)).setText(text);
		// The dialog's message field serves as the input box, and its OK button submits the typed
		// text.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		settle(300);
	}

	/** Opens the edit screen of 工作日华南, a split-entered node with seat 赵六. */
	private void openSplitNodeEdit() throws Exception {
		openNavigation();
		tap("销售部");
		waitForText("工作日华南");
		tap("工作日华南");
		waitForText("赵六");
		menu("编辑导航");
		waitForText("30秒");
	}

	/** The view with the id in the row that shows the text. */
	private View inRow(String text, int id) {
		View view = find(more.getWindow().getDecorView(), text);
		// Climbs from the matched text until an ancestor contains a view with the id; that
		// ancestor is the row holding both.
		while (view.findViewById(id) == null) {
			view = (View) view.getParent();
		}
		return view.findViewById(id);
	}

	/** Sets the time in the time picker that is open and confirms. */
	private static void pickTime(int hour, int minute) throws Exception {
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		// updateTime only moves the picker; the positive button is what hands the time to the
		// screen's listener.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(100);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static View find(View view, String text) {
		// Invisible or gone subtrees are skipped as a whole, so hidden screens kept in the tab do
		// not match. The search is depth-first and returns the first match in child order.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The match must cover the whole text, so "名称：总机" does not match "总机".
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void browseTheTreeFromRootToAChildAndItsSeats() throws Exception {
		openNavigation();
		assertTrue(current() instanceof NavigationLayout1Fragment);
		assertTrue(screen().containsAll(Arrays.asList("根导航", "名称：总机", "当前彩铃：欢迎致电", "下级导航", "销售部", "售后部")));
		// A child that has children opens another tree page, the second layer here; a child
		// without children opens the seat page, which shows its split entry and its time and area
		// labels.
		tap("销售部");
		waitForText("第2层导航");
		assertTrue(screen().containsAll(Arrays.asList("名称：销售部", "导航按键：1", "工作日华南", "国庆值班")));
		tap("工作日华南");
		waitForText("坐席列表");
		assertTrue(current() instanceof NavigationSeatLayout1Fragment);
		waitForText("赵六");
		assertTrue(screen().containsAll(Arrays.asList("第3层导航", "导航方式：分流进入", "时间类型：星期时间", "地区类型：广深")));
	}

	@Test
	public void withoutIvrTheRowOpensTheRootsSeatsWithATip() throws Exception {
		openMore();
		// IVR is switched off on the server after the More tab opens but before the settings
		// screen queries the status, so that query returns the off state.
		AppRun.server.settings.companies.getJSONObject(AppRun.COMPANY).getJSONObject("ivr").put("ivrStatus", 0);
		tapNavigationRow();
		waitForText("IVR功能未开通(开通IVR功能创建更多子导航)");
		assertTrue(current() instanceof NavigationSeatLayout1Fragment);
		assertTrue(screen().containsAll(Arrays.asList("根导航", "名称：总机", "坐席列表")));
	}

	@Test
	public void listenToTheNodesAndAChildsRingtone() throws Exception {
		String welcome = "http://127.0.0.1/rings/welcome.mp3";
		String wait = "http://127.0.0.1/rings/wait.mp3";
		// Registering media info with a 3000 ms duration for each URL lets the shadow media player
		// prepare and play these sources.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(welcome), new ShadowMediaPlayer.MediaInfo(3000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wait), new ShadowMediaPlayer.MediaInfo(3000, 0));
		openNavigation();
		more.findViewById(R.id.listen_ring).performClick();
		settle(100);
		// The player is read from AudioPlayer's static field, and the same instance is checked
		// after the second tap, by which time it points at the child's ring.
		MediaPlayer player = ReflectionHelpers.getStaticField(AudioPlayer.class, "player");
		assertEquals(DataSource.toDataSource(welcome), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
		((View) find(more.getWindow().getDecorView(), "销售部").getParent()).findViewById(R.id.ring_listen).performClick();
		settle(100);
		assertEquals(DataSource.toDataSource(wait), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
	}

	@Test
	public void addAChildNodeByKey() throws Exception {
		openNavigation();
		menu("新增导航");
		waitForText("上级导航");
		assertTrue(current() instanceof NavigationLayout1CreateFragment);
		// The key field's hint asks for a single digit character.
		assertEquals("输入1个数字字符", ((TextView) more.findViewById(R.id.navigation_keypress)).getHint().toString());
		save();
		assertEquals("请填写导航名称", toast());
		// The save with an empty name is refused before any request, since the add endpoint has no
		// recorded hit.
		assertEquals(null, AppRun.server.hits.get("sitSet/addNavigation.do"));
		type(R.id.navigation_name, "技术支持");
		type(R.id.navigation_keypress, "1");
		tap("彩铃");
		pick("请稍候");
		save();
		// Key 1 is already shown for "销售部", so it is refused; key 3 is free and saves.
		waitFor(() -> "导航按键1已被使用".equals(toast()));
		type(R.id.navigation_keypress, "3");
		save();
		waitFor(() -> "新增成功".equals(toast()));
		waitFor(() -> current() instanceof NavigationLayout1Fragment);
		waitForText("技术支持");
		// The new child is appended at index 4 of the root's children, after the four existing
		// ones, with the picked ring stored as ringId 102 and key "3".
		assertEquals("102", AppRun.server.navigation.children("1").get(4).getString("ringId"));
		assertEquals("3", AppRun.server.navigation.children("1").get(4).getString("key"));
	}

	@Test
	public void addAChildThatHasChildrenEnteredByAKeyOfChosenLength() throws Exception {
		openNavigation();
		menu("新增导航");
		waitForText("上级导航");
		type(R.id.navigation_name, "大客户");
		type(R.id.navigation_keypress, "5");
		// next_button moves the form to its children step, which starts with key entry and key
		// length 1; the test then picks length 2 and keeps key entry.
		more.findViewById(R.id.next_button).performClick();
		assertTrue(screen().containsAll(Arrays.asList("按键进入", "1")));
		tap("下级导航按键长度");
		pick("2");
		tap("进入下级导航方式");
		pick("按键进入");
		save();
		waitFor(() -> "新增成功".equals(toast()));
		JSONObject added = AppRun.server.navigation.children("1").get(4);
		// setChild 1 marks the node as having children, childType 0 is key entry, and keyLength
		// keeps the picked 2 as a string.
		assertEquals(1, added.getInt("setChild"));
		assertEquals(0, added.getInt("childType"));
		assertEquals("2", added.getString("keyLength"));
	}

	/** A screen tall enough for every child's key row, as keys are read from the rows shown. */
	@Test
	@Config(qualifiers = "h1000dp")
	public void editANodeWithChildrenAndItsChildKeys() throws Exception {
		openNavigation();
		menu("编辑导航");
		waitForText("下级导航按键");
		assertTrue(current() instanceof NavigationLayout1EditFragment);
		// The key rows start with the stored keys, 9 for "投诉建议".
		assertEquals("9", keyOf("投诉建议").getText().toString());
		type(R.id.navigation_name, "");
		save();
		assertEquals("请输入导航名称", toast());
		type(R.id.navigation_name, "总机A");
		// Here next_button switches off the has-children choice, so save is refused while children
		// exist; the second tap switches it back on.
		more.findViewById(R.id.next_button).performClick();
		save();
		assertEquals("该导航还有下级导航，请先删除下级导航！", toast());
		more.findViewById(R.id.next_button).performClick();
		settle(100);
		keyOf("投诉建议").setText("");
		save();
		assertEquals("下级导航的按键设置不能为空", toast());
		keyOf("投诉建议").setText("12");
		save();
		// Key "12" has two digits against a key length of one, so it is refused; none of these
		// refusals sends an edit request.
		assertEquals("你下级导航设置的按键与下级导航的按键长度不符合", toast());
		assertEquals(null, AppRun.server.hits.get("sitSet/editNavigation.do"));
		keyOf("投诉建议").setText("0");
		save();
		waitFor(() -> "编辑成功".equals(toast()));
		waitFor(() -> current() instanceof NavigationLayout1Fragment);
		waitForText("名称：总机A");
		// After key 0 is saved, node 4 holds key "0" while node 2 keeps key "1", so only the
		// edited child changed.
		assertEquals("0", AppRun.server.navigation.node("4").getString("key"));
		assertEquals("1", AppRun.server.navigation.node("2").getString("key"));
	}

	@Test
	@Config(qualifiers = "h1000dp")
	public void theEditScreenOfASplitNodeWithChildrenIsTheSameAfterAVisitToItsTimeStrategy() throws Exception {
		openNavigation();
		tap("销售部");
		waitForText("华南大区");
		tap("华南大区");
		waitForText("深圳组");
		assertTrue(screen().containsAll(Arrays.asList("第3层导航", "导航方式：分流进入", "时间类型：全部时间", "地区类型：全部地区")));
		menu("编辑导航");
		// Returning from the time strategy screen without saving must not add the children or
		// rings again.
		waitFor(() -> current() instanceof NavigationLayout1EditFragment && screen().contains("深圳组"));
		tap("时间策略");
		waitFor(() -> current() instanceof NavigationTimeLayout1Fragment);
		// The time screen is left through its account_filter_bt header button, not by saving.
		more.findViewById(R.id.account_filter_bt).performClick();
		waitFor(() -> current() instanceof NavigationLayout1EditFragment && screen().contains("深圳组"));
		settle(300);
		// "深圳组" must appear exactly once after the return.
		assertEquals(1, Collections.frequency(screen(), "深圳组"));
		tap("彩铃");
		ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		// The ring choices are one entry per server ring plus one more, so a doubled list would
		// show up as a larger count.
		assertEquals(1 + AppRun.server.navigation.rings.length(), choices.getAdapter().getCount());
	}

	@Test
	public void deleteANodeOnlyWithoutChildren() throws Exception {
		openNavigation();
		tap("销售部");
		waitForText("国庆值班");
		menu("删除导航");
		// A node with children is refused at once with a toast, before any confirm dialog.
		assertEquals("请先删除下级导航", toast());
		back();
		waitForText("预留分机");
		tap("预留分机");
		waitForText("名称：预留分机");
		menu("删除导航");
		assertEquals("确定删除此导航？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_message)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		waitFor(() -> "删除成功".equals(toast()));
		waitFor(() -> current() instanceof NavigationLayout1Fragment && screen().contains("根导航"));
		// The root loads its children again.
		waitFor(() -> screen().contains("投诉建议") && !screen().contains("预留分机"));
		assertEquals(null, AppRun.server.navigation.node("7"));
		// Node 7 is gone from the server, and the delete endpoint was hit exactly once.
		assertEquals(1, (int) AppRun.server.hits.get("sitSet/deleteNavigation.do"));
	}

	@Test
	public void aNodesSeatsAndItsDeleteRefusedWhileItHasSeats() throws Exception {
		openSeats();
		assertTrue(current() instanceof NavigationSeatLayout1Fragment);
		assertTrue(screen().containsAll(Arrays.asList("第2层导航", "名称：售后部", "导航按键：2", "接听策略：顺序接听", "坐席列表",
				"张三", "13800000001", "8001", "李四", "王五")));
		menu("删除导航");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		// The confirm dialog is accepted, yet a node with seats is refused before the delete
		// request is sent, and node 3 stays on the server.
		assertEquals("请先去座席模块里面删除座席", toast());
		assertEquals(null, AppRun.server.hits.get("sitSet/deleteNavigation.do"));
		assertTrue(AppRun.server.navigation.node("3") != null);
	}

	@Test
	public void editANodeWithSeatsAndASeatsMaximumWait() throws Exception {
		openSeats();
		menu("编辑导航");
		waitForText("30秒");
		assertTrue(current() instanceof NavigationSeatLayout1EditFragment);
		type(R.id.navigation_name, "");
		save();
		assertEquals("请输入导航名称", toast());
		type(R.id.navigation_name, "售后服务");
		more.findViewById(R.id.next_button).performClick();
		save();
		// With the has-children choice switched on, save is refused while seats exist; the second
		// tap switches it back.
		assertEquals("该导航存在坐席，请先删除坐席！", toast());
		more.findViewById(R.id.next_button).performClick();
		type(R.id.navigation_key, "");
		save();
		assertEquals("请输入导航按键", toast());
		assertEquals(null, AppRun.server.hits.get("sitSet/editNavigation.do"));
		type(R.id.navigation_key, "2");

		tap("30秒");
		// An empty entry keeps the dialog open for another try, while an out-of-range entry closes
		// it, hence the fresh taps. 14 and 70 lie just outside 15 to 60, and neither reaches the
		// wait endpoint.
		input("");
		assertEquals("请输入时长", toast());
		input("70");
		assertEquals("范围是15-60之间", toast());
		tap("30秒");
		input("14");
		assertEquals("范围是15-60之间", toast());
		assertEquals(null, AppRun.server.hits.get("sitSet/editSeatWaitDuration.do"));
		tap("30秒");
		input("40");
		waitForText("40秒");
		assertEquals("编辑成功", toast());
		// The value 40 is stored on seat 801 by its own request, before the node form is saved.
		assertEquals("40", AppRun.server.navigation.seat("801").getString("WAITDURATION"));

		tap("接听策略");
		pick("随机接听");
		// Saving the edited name and answer strategy returns to the seat page, which then shows
		// both.
		save();
		waitFor(() -> current() instanceof NavigationSeatLayout1Fragment);
		waitForText("接听策略：随机接听");
		assertTrue(screen().contains("名称：售后服务"));
	}

	@Test
	public void reorderSeatsByDraggingAndSave() throws Exception {
		openSeats();
		menu("编辑导航");
		waitForText("30秒");
		tap("排序");
		waitForText("坐席排序");
		assertTrue(current() instanceof NavigationSeatSortLayout1Fragment);
		DragSortListView list = (DragSortListView) more.findViewById(R.id.sort_listview);
		// 张三's handle dragged down onto 王五's row.
		View from = list.getChildAt(0);
		// The drag starts at the centre of row 0's handle; the row's top is added because the
		// handle's position is relative to its row.
		View handle = from.findViewById(R.id.right_move);
		float x = handle.getLeft() + handle.getWidth() / 2;
		float y = from.getTop() + handle.getTop() + handle.getHeight() / 2;
		// The distance runs from row 0's top to row 2's top, so the drop lands on the third row.
		float distance = list.getChildAt(2).getTop() - from.getTop();
		touch(list, MotionEvent.ACTION_DOWN, x, y);
		// Four quarter-step moves let the list follow the drag step by step instead of jumping in
		// one event.
		for (int step = 1; step <= 4; step++) {
			touch(list, MotionEvent.ACTION_MOVE, x, y + distance * step / 4);
		}
		touch(list, MotionEvent.ACTION_UP, x, y + distance);
		settle(100);
		// Dragging the first seat onto the third row moves the other two up by one.
		assertEquals(Arrays.asList("李四", "王五", "张三"), Arrays.asList(rowName(list, 0), rowName(list, 1), rowName(list, 2)));
		save();
		waitFor(() -> "排序成功".equals(toast()));
		waitFor(() -> current() instanceof NavigationSeatLayout1EditFragment);
		List<JSONObject> seats = AppRun.server.navigation.seatsOf("3");
		// The server's order follows the drag: 801 moves last.
		assertEquals(Arrays.asList("802", "803", "801"),
				Arrays.asList(seats.get(0).getString("SITID"), seats.get(1).getString("SITID"), seats.get(2).getString("SITID")));
		// Back on the edit screen, its ring choices are listed once.
		waitForText("30秒");
		tap("彩铃");
		ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		assertEquals(1 + AppRun.server.navigation.rings.length(), choices.getAdapter().getCount());
	}

	private static void touch(View view, int action, float x, float y) {
		// Both event times and the meta state are 0. The event is recycled after dispatch, and
		// idling lets the list's drag handling run between events.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		ShadowLooper.idleMainLooper();
	}

	private static String rowName(ListView list, int position) {
		// Rows are read by child index, which matches list positions only while the list shows its
		// first row at the top.
		return ((TextView) list.getChildAt(position).findViewById(R.id.seat_name)).getText().toString();
	}

	@Test
	public void aNodesTimeStrategyByWeekdaysWithHours() throws Exception {
		openSplitNodeEdit();
		tap("时间策略");
		// The split node's week starts as Monday to Friday, shown as one comma-separated list.
		waitForText("周一,周二,周三,周四,周五");
		assertTrue(current() instanceof NavigationTimeLayout1Fragment);
		tap("星期时间");
		waitForText("周日");
		assertTrue(current() instanceof NavigationWeekDetailLayout1Fragment);
		assertEquals("09:00", ((TextView) inRow("周一", R.id.week_start_time)).getText().toString());
		// Tapping "周六" checks Saturday; only its start time is set, to 10:30, while its end stays
		// at 23:59, as saved below.
		tap("周六");
		inRow("周六", R.id.week_start_time_layout).performClick();
		pickTime(10, 30);
		assertEquals("10:30", ((TextView) inRow("周六", R.id.week_start_time)).getText().toString());
		save();
		waitFor(() -> current() instanceof NavigationTimeLayout1Fragment);
		waitForText("周一,周二,周三,周四,周五,周六");
		save();
		waitFor(() -> "设置时间策略成功".equals(toast()));
		waitFor(() -> current() instanceof NavigationSeatLayout1Fragment);
		waitForText("时间类型：星期时间");
		JSONObject node = AppRun.server.navigation.node("5");
		// Saturday is the sixth entry of the week array, so index 5 of the start and end arrays
		// holds its hours.
		assertEquals("[1,2,3,4,5,6]", node.getJSONArray("week").toString());
		assertEquals("10:30", node.getJSONArray("startTime").getString(5));
		assertEquals("23:59", node.getJSONArray("endTime").getString(5));
	}

	@Test
	public void aSeatsTimeStrategyMustLieInsideTheNodes() throws Exception {
		openSplitNodeEdit();
		inRow("8004", R.id.seat_strategy_time).performClick();
		// The wait also covers the seat's date info, so the checks run against loaded data and not
		// just the new screen.
		waitFor(() -> current() instanceof NavigationTimeLayout1Fragment
				&& ((NavigationTimeLayout1Fragment) current()).seatDateInfo != null);
		assertTrue(screen().contains("非节假日"));
		tap("星期时间");
		waitForText("周日");
		tap("周六");
		save();
		// Saturday lies outside the node's week. Monday is inside it, but its default hours are
		// refused until they are narrowed to 09:30-17:00, within the node's Monday from 09:00.
		assertEquals("周六不在导航的时间范围内", toast());
		tap("周六");
		tap("周一");
		save();
		assertEquals("周一不在导航时间范围内", toast());
		inRow("周一", R.id.week_start_time_layout).performClick();
		pickTime(9, 30);
		inRow("周一", R.id.week_end_time_layout).performClick();
		pickTime(17, 0);
		save();
		waitFor(() -> current() instanceof NavigationTimeLayout1Fragment);
		waitForText("周一");
		save();
		waitFor(() -> "设置时间策略成功".equals(toast()));
		waitFor(() -> current() instanceof NavigationSeatLayout1EditFragment);
		JSONObject seat = AppRun.server.navigation.seat("804");
		// timeModle 3 is stored for the week choice, and 1 is stored once all time replaces it.
		assertEquals(3, seat.getInt("timeModle"));
		assertEquals("[1]", seat.getJSONArray("week").toString());
		assertEquals("09:30", seat.getJSONArray("startTime").getString(0));
		assertEquals("17:00", seat.getJSONArray("endTime").getString(0));
		// Opened again, the seat's week shows; all time replaces it.
		waitForText("30秒");
		inRow("8004", R.id.seat_strategy_time).performClick();
		waitForText("周一");
		tap("非节假日");
		NavigationTimeLayout1Fragment time = (NavigationTimeLayout1Fragment) current();
		// After "非节假日" is tapped, the fragment's range spans the whole day, seconds included.
		assertEquals("00:00:00-23:59:59", time.startTime + "-" + time.endTime);
		tap("全部时间");
		save();
		waitFor(() -> current() instanceof NavigationSeatLayout1EditFragment);
		assertEquals(1, AppRun.server.navigation.seat("804").getInt("timeModle"));
	}

	@Test
	public void aNodesTimeStrategyByAHolidayRange() throws Exception {
		openSplitNodeEdit();
		tap("时间策略");
		waitForText("周一,周二,周三,周四,周五");
		tap("节假日");
		waitForText("选择节假日");
		assertTrue(current() instanceof NavigationHolidayDetailLayout1Fragment);
		more.findViewById(R.id.holiday_start_time_layout).performClick();
		// The month counts from 0, so month 9 shows as 10 in the texts checked below.
		pickDateTime(2026, 9, 1, 8, 0);
		more.findViewById(R.id.holiday_end_time_layout).performClick();
		pickDateTime(2026, 9, 7, 20, 30);
		// The picked moment is shown to the minute, without seconds.
		assertEquals("2026-10-07 20:30", ((TextView) more.findViewById(R.id.holiday_end_time)).getText().toString());
		save();
		waitFor(() -> current() instanceof NavigationTimeLayout1Fragment);
		waitForText("2026-10-01 08:00~2026-10-07 20:30");
		save();
		waitFor(() -> current() instanceof NavigationSeatLayout1Fragment);
		waitForText("时间类型：节假日");
		JSONObject node = AppRun.server.navigation.node("5");
		assertEquals("2026-10-01 08:00", node.getJSONArray("startTime").getString(0));
		assertEquals("2026-10-07 20:30", node.getJSONArray("endTime").getString(0));
	}

	/** Sets the moment in the date-time picker that is open and confirms; the month counts from 0. */
	private static void pickDateTime(int year, int month, int day, int hour, int minute) throws Exception {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month, day);
		((TimePicker) dialog.findViewById(R.id.timePicker)).setHour(hour);
		((TimePicker) dialog.findViewById(R.id.timePicker)).setMinute(minute);
		// The positive button hands both pickers' values to the screen in one step.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(100);
	}

	@Test
	public void aNodesAreaStrategyByPickedCities() throws Exception {
		openSplitNodeEdit();
		tap("地区策略");
		waitFor(() -> current() instanceof NavigationAreaSelectFragment);
		tap("指定地区");
		waitForText("佛山");
		assertTrue(current() instanceof NavigationAreaLayout1Fragment);
		// After a city is picked, saving asks for a name for the area set: an empty name is
		// refused with a toast, and "华南" is accepted.
		area("佛山");
		save();
		assertEquals("请输入地区名称", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_title)).getText().toString());
		input("");
		assertEquals("请填写地区名称", toast());
		input("华南");
		waitFor(() -> current() instanceof NavigationAreaSelectFragment);
		waitForText("华南");
		save();
		waitFor(() -> "设置地区策略成功".equals(toast()));
		waitFor(() -> current() instanceof NavigationSeatLayout1Fragment);
		waitForText("地区类型：华南");
		// The node's areaCode stores the area codes of its chosen cities, joined by semicolons.
		assertEquals("020;0755;0757", AppRun.server.navigation.node("5").getString("areaCode"));
	}

	@Test
	public void aSeatsAreaStrategyMustLieInsideTheNodes() throws Exception {
		openSplitNodeEdit();
		inRow("8004", R.id.seat_strategy_area).performClick();
		// The wait also covers the fragment's selectedArea, so the seat's current area is loaded
		// before cities are tapped.
		waitFor(() -> current() instanceof NavigationAreaSelectFragment
				&& ((NavigationAreaSelectFragment) current()).selectedArea != null);
		tap("指定地区");
		waitForText("佛山");
		area("北京");
		save();
		// A city outside the node's area is refused with its full name; tapping "北京" again
		// unselects it before "深圳" is picked.
		assertEquals("您设置的【北京市】超过了当前导航的地区策略", toast());
		area("北京");
		area("深圳");
		save();
		waitFor(() -> current() instanceof NavigationAreaSelectFragment);
		save();
		waitFor(() -> "设置地区策略成功".equals(toast()));
		waitFor(() -> current() instanceof NavigationSeatLayout1EditFragment);
		// Only the code of "深圳" is stored for the seat.
		assertEquals("0755", AppRun.server.navigation.seat("804").getString("areaCode"));
	}

	/**
	 * Taps the province or city row of the area list (the top province's row lies under its pinned
	 * copy).
	 */
	private void area(String name) throws Exception {
		ListView list = (ListView) more.findViewById(R.id.seat_listview);
		// Only rows already laid out are searched, by child index.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.area_name)).getText().toString())) {
				// The adapter position comes from the row itself, so a row's index among the
				// children does not have to match its list position.
				int position = list.getPositionForView(row);
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				settle(100);
				return;
			}
		}
		throw new AssertionError("no area " + name);
	}
}
