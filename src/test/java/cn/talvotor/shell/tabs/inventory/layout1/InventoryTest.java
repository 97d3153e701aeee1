/*
 * Covers the call records tab: the received, missed, outbound and voicemail lists, the filter
 * screen, playback of recordings and messages, and calling back. open() logs in, reaches tab 1 and
 * waits for received rows, so every test begins on a loaded received list; it also stores the
 * container in tab for the filter test. The other static helpers turn lists into caller names,
 * drive the list's footer and pull gesture, pick dialog rows and capture the toast a tap produces.
 * Assertions read adapters directly and also read the stub server's request counts, which show
 * when the app made or skipped a request.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Call records (home tab 1): the four lists, the filter, playback and calls. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
	/**
	 * Set by open(); the filter test reads the current fragment and the header button through it.
	 */
	static AppsFragmentContainerActivity tab;

	/** Logs in, taps home tab 1 and waits for the received calls. */
	static InventoryLayout1Fragment open(String user) throws Exception {
		Home_PageLayout15FragmentActivity home = AppRun.home(user);
		home.findViewById(R.id.two_information_layout).performClick();
		tab = AppRun.tab(home, 1);
		AppRun.waitFor(() -> tab.getCurrentFragment() instanceof InventoryLayout1Fragment);
		InventoryLayout1Fragment f = (InventoryLayout1Fragment) tab.getCurrentFragment();
		// Waiting for rows, and not just the fragment, keeps tests from reading an empty adapter
		// before the first load ends.
		AppRun.waitFor(() -> f.receiveAdapter.getCount() > 0);
		return f;
	}

	/** The first visible text of each row of the list (the caller's name). */
	static List<String> names(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are built from the adapter with no convert view, so every row counts whether or
			// not it was laid out.
			View row = list.getAdapter().getView(i, null, list);
			// The name sits in username in some row layouts and in name in others. A row with
			// neither adds nothing, so the result can be shorter than the adapter.
			TextView name = (TextView) row.findViewById(R.id.username);
			if (name == null) {
				name = (TextView) row.findViewById(R.id.name);
			}
			if (name != null) {
				out.add(name.getText().toString());
			}
		}
		return out;
	}

	/**
	 * Clicks the list's private footerView, read by reflection, to ask for the next page, then
	 * lets 300 ms pass for the response.
	 */
	static void loadMore(View listView) throws Exception {
		((View) ReflectionHelpers.getField(listView, "footerView")).performClick();
		AppRun.settle(300);
	}

	static void pull(View listView) throws Exception {
		long t = SystemClock.uptimeMillis();
		// Presses at y 10 and drags in 50-pixel steps to y 610, thirteen moves in all, then
		// releases there. Every event carries the same timestamp.
		listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 10; y <= 610; y += 50) {
			listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 610, 0));
		AppRun.settle(300);
	}

	static String toastAfter(Runnable tap) throws Exception {
		// Clearing first means the wait ends only on a toast from this tap. The extra 100 ms lets
		// a later toast replace it, and the latest one is returned.
		ShadowToast.reset();
		tap.run();
		AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		AppRun.settle(100);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void theFourListsPageRefreshAndSwitchByTabOrSwipe() throws Exception {
		InventoryLayout1Fragment f = open("boss");
		// The first page of received calls is 10 rows and the next page adds 2. A third load-more
		// still reaches the server, making three requests, and receiveLoadMore stays true.
		assertEquals(10, f.receiveAdapter.getCount());
		assertEquals("刘备", names(f.receiveListView).get(0));
		loadMore(f.receiveListView);
		assertEquals(12, f.receiveAdapter.getCount());
		loadMore(f.receiveListView);
		assertEquals(Integer.valueOf(3), AppRun.server.hits.get("query/receivedCall.do"));
		assertTrue(f.receiveLoadMore);
		// A pull refresh is the fourth request, and it resets the list to the first page.
		pull(f.receiveListView);
		AppRun.waitFor(() -> AppRun.server.hits.get("query/receivedCall.do") == 4);
		AppRun.settle(200);
		assertEquals(10, f.receiveAdapter.getCount());

		// Missed calls load when their tab is tapped.
		f.getView().findViewById(R.id.miss_relativeLayout).performClick();
		AppRun.waitFor(() -> f.missAdapter.getCount() == 5);
		assertEquals("刘备", names(f.missListView).get(0));

		((android.support.v4.view.ViewPager) f.getView().findViewById(R.id.viewPager)).setCurrentItem(2);
		// Swiping the pager to page 2 loads outbound calls and sets currentTab, just as a tab tap
		// would.
		AppRun.waitFor(() -> f.callOutAdapter.getCount() == 4);
		assertEquals(InventoryLayout1Fragment.TYPE_OUTCALL, f.currentTab);
		assertEquals("诸葛亮", names(f.callOutListView).get(0));

		f.getView().findViewById(R.id.voice_relativeLayout).performClick();
		AppRun.waitFor(() -> f.voiceAdapter.getCount() == 3);
		assertEquals("吕布", names(f.voiceListView).get(0));
		// A message from today shows its clock time.
		assertEquals("20:00", ((TextView) f.voiceAdapter.getView(0, null, f.voiceListView).findViewById(R.id.time)).getText().toString());
		// at 00:30 (the app's time zone) after today, today's message shows as yesterday's
		SystemClock.setCurrentTimeMillis(java.time.LocalDate.now().plusDays(1).atTime(0, 30).atZone(java.time.ZoneId.of("PRC")).toInstant().toEpochMilli());
		// The label is computed when the row view is built, so building row 0 again after moving
		// the clock gives the new text.
		assertEquals("昨天", ((TextView) f.voiceAdapter.getView(0, null, f.voiceListView).findViewById(R.id.time)).getText().toString());
	}

	@Test
	public void theFilterNarrowsTheListByAreaSeatAndDatesAndRefusesAStartAfterTheEnd() throws Exception {
		InventoryLayout1Fragment f = open("boss");
		tab.findViewById(R.id.inventory_operation_bt).performClick();
		AppRun.waitFor(() -> tab.getCurrentFragment() instanceof InventoryLayout1FilterFragment);
		InventoryLayout1FilterFragment filter = (InventoryLayout1FilterFragment) tab.getCurrentFragment();
		// The filter is ready once its four area choices arrive, and seat_linear is visible for
		// this user.
		AppRun.waitFor(() -> filter.areaList.size() == 4);
		View screen = filter.getView();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.seat_linear).getVisibility());
		// the dates span the received calls: 33 days ago .. today
		String today = java.time.LocalDate.now().toString();
		assertEquals(today, ((TextView) screen.findViewById(R.id.end_time_select)).getText().toString());

		screen.findViewById(R.id.area_select_click).performClick();
		pick(ShadowDialog.getLatestDialog(), 1); // 北京
		assertEquals("北京", ((TextView) screen.findViewById(R.id.area_select_show)).getText().toString());
		screen.findViewById(R.id.to_receive_click).performClick();
		pick(ShadowDialog.getLatestDialog(), 1); // 张三
		assertEquals("张三", ((TextView) screen.findViewById(R.id.receive_select)).getText().toString());

		// The end is set 10 days back and the start 5 days after it, so the start is later than
		// the end.
		java.time.LocalDate end = java.time.LocalDate.now().minusDays(10), start = end.plusDays(5);
		screen.findViewById(R.id.to_end_time_click).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, hence the minus one.
		picker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.settle(50);
		assertEquals(end.toString(), ((TextView) screen.findViewById(R.id.end_time_select)).getText().toString());
		// The start's current text is kept so the test can check that the refused pick leaves it
		// unchanged.
		String first = ((TextView) screen.findViewById(R.id.start_timeselect)).getText().toString();
		screen.findViewById(R.id.to_start_time_click).performClick();
		DatePickerDialog startPicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		startPicker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
		assertEquals("开始时间不能晚于结束时间",
				toastAfter(() -> startPicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
		assertEquals(first, ((TextView) screen.findViewById(R.id.start_timeselect)).getText().toString());

		screen.findViewById(R.id.sure_bt).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the screen pops 100 ms later
		// Returning to the list fetches received calls again with the filter, the second received
		// request since open.
		AppRun.waitFor(() -> tab.getCurrentFragment() == f && AppRun.server.hits.get("query/receivedCall.do") == 2);
		AppRun.settle(200);
		// of 张三's calls from 北京 (刘备, 曹操, 赵云, 吕布) those up to 10 days ago
		assertEquals(java.util.Arrays.asList("赵云", "吕布"), names(f.receiveListView));
	}

	/** Where the stub server serves the recording with the platform/id. */
	static String recording(String id) {
		// Built from the stub server's port, so the MediaInfo registered under it matches the
		// player's data source.
		return "http://127.0.0.1:" + AppRun.server.port + "/record/" + id + ".wav";
	}

	static void pick(Dialog dialog, int index) {
		// performItemClick gets a freshly built row view, so the dialog's item listener runs as it
		// would for a tap.
		ListView rows = (ListView) dialog.findViewById(R.id.listView);
		rows.performItemClick(rows.getAdapter().getView(index, null, rows), index, index);
	}

	@Test
	public void aReceivedRowExpandsAndPlaysPausesAndSeeksItsRecordingOrRefusesWithoutOne() throws Exception {
		InventoryLayout1Fragment f = open("boss");
		// Registers a 60-second recording under its URL so the shadow player can prepare it, and
		// its length later shows as 1:00.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording("ucp/rec001")), new ShadowMediaPlayer.MediaInfo(60000, 0));
		View row = f.receiveAdapter.getView(0, null, f.receiveListView);
		row.findViewById(R.id.show_hide_bt).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.detail_content).getVisibility());
		// Playing on a mobile network shows a warning, which is the only toast, and one URL
		// request is made.
		assertEquals("正在使用移动网络播放，会消耗流量", toastAfter(() -> row.findViewById(R.id.play_operation).performClick()));
		MediaPlayer player = ReflectionHelpers.getField(f, "mediaPlayer");
		AppRun.waitFor(() -> player.isPlaying());
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(1, AppRun.server.hits.get("common/getlistenBoxdUrl.do").intValue());
		assertEquals("1:00", ((TextView) row.findViewById(R.id.account_time)).getText().toString());

		SeekBar seekBar = (SeekBar) row.findViewById(R.id.player_seekbar);
		// A right key press advances the seek bar by its key increment, and the test expects that
		// to reach at least 3000 of the 60000 ms.
		seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		AppRun.settle(100);
		assertTrue(player.getCurrentPosition() >= 3000);

		// Pause and resume reuse the same player without requesting the URL again, so the count
		// stays at one.
		row.findViewById(R.id.play_operation).performClick();
		assertFalse(player.isPlaying());
		row.findViewById(R.id.play_operation).performClick();
		assertTrue(player.isPlaying());
		assertEquals(1, AppRun.server.hits.get("common/getlistenBoxdUrl.do").intValue());

		// 孙权's call (row 4) has no recording id
		View noRecording = f.receiveAdapter.getView(4, null, f.receiveListView);
		noRecording.findViewById(R.id.show_hide_bt).performClick();
		// Expanding another row collapses the first row's detail.
		assertEquals(View.GONE, row.findViewById(R.id.detail_content).getVisibility());
		// Without a recording id, playback fails before any URL request, and the button stays
		// enabled.
		assertEquals("播放失败", toastAfter(() -> noRecording.findViewById(R.id.play_operation).performClick()));
		assertTrue(noRecording.findViewById(R.id.play_operation).isEnabled());
		assertEquals(1, AppRun.server.hits.get("common/getlistenBoxdUrl.do").intValue());
	}

	@Test
	public void aRecordingTheServerLacksShowsItsRefusal() throws Exception {
		InventoryLayout1Fragment f = open("boss");
		// Changing the stored UQID of row 1 leaves the server without its recording, so the
		// server's refusal is the single toast.
		AppRun.server.inventory.received.getJSONObject(1).put("UQID", "gone");
		View row = f.receiveAdapter.getView(1, null, f.receiveListView);
		row.findViewById(R.id.show_hide_bt).performClick();
		assertEquals("录音不存在", toastAfter(() -> row.findViewById(R.id.play_operation).performClick()));
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void aVoicemailRowPlaysItsMessage() throws Exception {
		InventoryLayout1Fragment f = open("boss");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording("ucp/vm001")), new ShadowMediaPlayer.MediaInfo(15000, 0));
		// Removing MESSAGE_INTERVAL from the second message checks that the row falls back to 0
		// seconds.
		AppRun.server.inventory.voicemails.getJSONObject(1).remove("MESSAGE_INTERVAL");
		f.getView().findViewById(R.id.voice_relativeLayout).performClick();
		AppRun.waitFor(() -> f.voiceAdapter.getCount() == 3);
		// a message without its length still shows its time
		View second = f.voiceAdapter.getView(1, null, f.voiceListView);
		assertEquals("0秒", ((TextView) second.findViewById(R.id.Talk_time)).getText().toString());
		assertTrue(((TextView) second.findViewById(R.id.time)).getText().length() > 0);
		View row = f.voiceAdapter.getView(0, null, f.voiceListView);
		row.findViewById(R.id.show_hide_bt).performClick();
		// The toast text isn't checked here; the assertion below only counts that a single toast
		// appeared.
		toastAfter(() -> row.findViewById(R.id.play_operation).performClick());
		AppRun.waitFor(() -> ((MediaPlayer) ReflectionHelpers.getField(f, "mediaPlayer")).isPlaying());
		assertEquals(1, ShadowToast.shownToastCount());
		// Voicemail URLs come from getVoiceUrl rather than the recording endpoint.
		assertEquals(1, AppRun.server.hits.get("common/getVoiceUrl.do").intValue());
		assertEquals("0:15", ((TextView) row.findViewById(R.id.account_time)).getText().toString());
		// the stub serves the message as a file as long as it
		assertEquals(44 + 8000 * 15, new java.net.URL(recording("ucp/vm001")).openStream().readAllBytes().length);
	}

	@Test
	public void theCallButtonOfAReceivedOrVoicemailRowDialsTheCaller() throws Exception {
		InventoryLayout1Fragment f = open("boss");
		View row = f.receiveAdapter.getView(0, null, f.receiveListView);
		row.findViewById(R.id.show_hide_bt).performClick();
		// phone_layout opens a dialog that holds the caller's number.
		row.findViewById(R.id.phone_layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("13911110001", ((TextView) dialog.findViewById(R.id.txt_dialog_message)).getText().toString());
		// That button starts an ACTION_CALL intent with a tel: URI for the same number.
		dialog.findViewById(R.id.dialog_butCancel).performClick(); // "呼叫"
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13911110001", call.getDataString());

		f.getView().findViewById(R.id.voice_relativeLayout).performClick();
		AppRun.waitFor(() -> f.voiceAdapter.getCount() == 3);
		View voice = f.voiceAdapter.getView(0, null, f.voiceListView);
		voice.findViewById(R.id.show_hide_bt).performClick();
		// Voicemail rows dial their own caller the same way.
		voice.findViewById(R.id.phone_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butCancel).performClick();
		assertEquals("tel:13911110010", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void theServerCallsBackAMissedOrOutboundNumberAfterConfirming() throws Exception {
		InventoryLayout1Fragment f = open("boss");
		f.getView().findViewById(R.id.miss_relativeLayout).performClick();
		AppRun.waitFor(() -> f.missAdapter.getCount() == 5);
		// Missed and outbound rows ask for confirmation and then have the server place the call,
		// and the stub records each call in account.calls with its destPhoneNo.
		f.missAdapter.getView(0, null, f.missListView).findViewById(R.id.phone_image).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定外呼？", ((TextView) confirm.findViewById(R.id.txt_dialog_message)).getText().toString());
		assertEquals("呼叫成功", toastAfter(() -> confirm.findViewById(R.id.dialog_butOk).performClick()));
		assertEquals(1, AppRun.server.account.calls.length());
		assertEquals("13911110001", AppRun.server.account.calls.getJSONObject(0).getString("destPhoneNo"));

		f.getView().findViewById(R.id.call_out_relativeLayout).performClick();
		AppRun.waitFor(() -> f.callOutAdapter.getCount() == 4);
		// Row 1 of the outbound list becomes the second recorded call.
		f.callOutAdapter.getView(1, null, f.callOutListView).findViewById(R.id.phone_image).performClick();
		assertEquals("呼叫成功", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick()));
		assertEquals("13911110007", AppRun.server.account.calls.getJSONObject(1).getString("destPhoneNo"));
	}

	@Test
	public void anEmptyListShowsTheEmptyViewAndAnExpiredSessionIsRenewedBeforeTheLoad() throws Exception {
		InventoryLayout1Fragment f = open("boss");
		// Empties the stored missed calls and expires the sessions before the tab loads.
		while (AppRun.server.inventory.missed.length() > 0) {
			AppRun.server.inventory.missed.remove(0);
		}
		AppRun.server.expireSessions();
		f.getView().findViewById(R.id.miss_relativeLayout).performClick();
		// Waits for the second missed-call request, which together with the second login checked
		// below shows the session was renewed.
		AppRun.waitFor(() -> AppRun.server.hits.getOrDefault("query/noAnswerDetail.do", 0) == 2);
		AppRun.settle(200);
		// With no rows, the empty view shows its no-data text and the list is hidden.
		assertEquals(View.VISIBLE, f.missEmptyView.getVisibility());
		assertEquals(View.GONE, f.missListView.getVisibility());
		assertEquals("暂无数据", f.missEmptyView.textView.getText().toString());
		assertEquals(2, AppRun.server.hits.get("common/login.do").intValue());
	}
}
