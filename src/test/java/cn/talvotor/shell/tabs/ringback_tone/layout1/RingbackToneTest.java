/*
 * Exercises the ringback rule screens of the centre settings: a list paged by ten, a create form,
 * an edit form and a multi-select delete. Helpers open the list and confirm the time or
 * date-and-time pickers. Another helper clears the toast record before each save, so the toast
 * read back belongs to that press. Saves that need the server's answer wait for the expected
 * toast, and `SeatRun.passTime` lets the screen return to the list. The tests then read the stub
 * server's ring rows to check what was stored.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.shell.tabs.seat.layout1.SeatRun;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Ringback rules (centre settings, 彩铃设置): list with paging, create, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class RingbackToneTest {

	/**
	 * Waits until the first page of at least 10 rules has loaded, then lets pending UI work settle
	 * before any row is touched.
	 */
	private static AppsFragmentContainerActivity rings(Activity home) throws Exception {
		AppsFragmentContainerActivity tab = SeatRun.centreEntry(home, R.id.ringback_tone_relative);
		final Ringback_ToneLayout1Fragment list = SeatRun.shown(tab, Ringback_ToneLayout1Fragment.class);
		AppRun.waitFor(() -> list.dataList.size() >= 10);
		AppRun.settle(100);
		return tab;
	}

	/** Opens the time (or date and time) picker of the row and confirms the moment. */
	private static void pick(AppsFragmentContainerActivity tab, int row, String date, int hour, int minute) {
		// With no date the row opens a plain time picker. With a date it opens a dialog holding
		// both a date picker and a time picker.
		tab.findViewById(row).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (date == null) {
			((TimePickerDialog) dialog).updateTime(hour, minute);
		} else {
			// Dates come as "yyyy-MM-dd". The month is reduced by one because DatePicker months
			// are zero-based.
			String[] ymd = date.split("-");
			((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1,
					Integer.parseInt(ymd[2]));
			((TimePicker) dialog.findViewById(R.id.timePicker)).setHour(hour);
			((TimePicker) dialog.findViewById(R.id.timePicker)).setMinute(minute);
		}
		((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the confirm, so the chosen time is shown
		// before the caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String save(AppsFragmentContainerActivity tab) {
		// Clearing old toasts means the result is null when the press shows no toast. Otherwise it
		// is the toast from this press.
		ShadowToast.reset();
		tab.findViewById(R.id.account_create_bt).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Saves and waits for the server's answer. */
	private static void saved(AppsFragmentContainerActivity tab, final String toast) throws Exception {
		save(tab);
		// A save that reaches the server shows its toast only when the answer arrives, so the
		// caller must wait.
		AppRun.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void listPagesByTenAndEditsARule() throws Exception {
		Activity home = AppRun.home("boss");
		final AppsFragmentContainerActivity tab = rings(home);
		final Ringback_ToneLayout1Fragment list = (Ringback_ToneLayout1Fragment) tab.getCurrentFragment();
		assertEquals(10, list.dataList.size());
		List<String> texts = AppRun.texts(tab.findViewById(R.id.listView));
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("欢迎致电", "星期时间", "09:00", "18:00", "周一、周二、周三、周四、周五",
				"节日问候", "节假日", "2030-10-01~2030-10-07")));
		// the footer loads the next page
		ListView listView = (ListView) tab.findViewById(R.id.listView);
		// Scrolling to the end brings the footer into view, and its click loads the second page,
		// giving 12 rules.
		listView.setSelection(listView.getCount() - 1);
		AppRun.settle(100);
		listView.getChildAt(listView.getChildCount() - 1).performClick();
		AppRun.waitFor(() -> list.dataList.size() == 12);

		// the row's icon opens the rule; untick 周五 and save
		listView.setSelection(0);
		AppRun.settle(100);
		// After scrolling back to the top, the icon of the second visible row opens the rule
		// edited here, whose ringId is 1 as the server check shows.
		listView.getChildAt(1).findViewById(R.id.info_image).performClick();
		SeatRun.shown(tab, Ringback_toneEditLayout1Fragment.class);
		AdapterView<?> days = (AdapterView<?>) tab.findViewById(R.id.time_range);
		AppRun.settle(100);
		assertEquals("09:00", ((TextView) tab.findViewById(R.id.ring_start_time)).getText().toString());
		// Day row 4 is 周五, so unticking it leaves days 1 to 4 stored as "1,2,3,4".
		SeatRun.tapRow(days, 4);
		saved(tab, "编辑成功");
		SeatRun.passTime(200);
		SeatRun.shown(tab, Ringback_ToneLayout1Fragment.class);
		assertEquals("1,2,3,4", StubServer.find(AppRun.server.seat.rings, "ringId", "1").getString("timeRange"));
		AppRun.waitFor(() -> AppRun.texts(tab.findViewById(R.id.listView)).contains("周一、周二、周三、周四"));
	}

	@Test
	public void createChecksTheTimesThenSavesWeeklyAndHolidayRules() throws Exception {
		Activity home = AppRun.home("boss");
		// The clock is fixed at 1 January 2030 (month 0 in GregorianCalendar), so the holiday
		// dates below fall before or after "now" on any machine.
		SystemClock.setCurrentTimeMillis(new GregorianCalendar(2030, 0, 1).getTimeInMillis());
		final AppsFragmentContainerActivity tab = rings(home);
		tab.findViewById(R.id.crm_operation_bt).performClick();
		SeatRun.pickPopup("新增炫铃");
		SeatRun.shown(tab, Ringback_ToneCreateLayout1Fragment.class);
		AppRun.waitFor(() -> AppRun.server.hits.containsKey("crm/initRing.do"));
		AppRun.settle(100);

		// The create form checks start time, end time, day choice and then start before end, in
		// that order.
		assertEquals("请选择开始时间", save(tab));
		pick(tab, R.id.ring_start_time_layout, null, 9, 5);
		assertEquals("09:05", ((TextView) tab.findViewById(R.id.ring_start_time)).getText().toString());
		assertEquals("请选择结束时间", save(tab));
		// An end of 08:00 after a start of 09:05 passes the presence check but fails the order
		// check once a day is chosen.
		pick(tab, R.id.ring_end_time_layout, null, 8, 0);
		assertEquals("请选择指定时间", save(tab));
		// Day row 5 is stored as time range "6".
		SeatRun.tapRow((AdapterView<?>) tab.findViewById(R.id.time_range), 5);
		assertEquals("开始时间不能大于结束时间", save(tab));
		pick(tab, R.id.ring_end_time_layout, null, 17, 30);
		tab.findViewById(R.id.ring_choose_layout).performClick();
		ListView tones = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		AppRun.settle(100);
		// Tone row 2 sets the ring to 节日问候, stored as ringtoneId t2.
		SeatRun.tapRow(tones, 2);
		assertEquals("节日问候", ((TextView) tab.findViewById(R.id.ring_choose)).getText().toString());
		// This toggle is stored as messageSetting 1.
		tab.findViewById(R.id.ring_message_layout).performClick();
		saved(tab, "新增成功");
		SeatRun.passTime(200);
		SeatRun.shown(tab, Ringback_ToneLayout1Fragment.class);
		// The two new rules are appended after the 12 existing ones, at indexes 12 and 13. A
		// weekly rule is stored as time type 3.
		JSONObject weekly = AppRun.server.seat.rings.getJSONObject(12);
		assertEquals("[3, 6, 09:05, 17:30, t2, 1]", Arrays.asList(weekly.getString("timeType"), weekly.getString("timeRange"),
				weekly.getString("startTime"), weekly.getString("endTime"), weekly.getString("ringtoneId"),
				weekly.getString("messageSetting")).toString());

		// a holiday range: its start must lie ahead and before its end
		tab.findViewById(R.id.crm_operation_bt).performClick();
		SeatRun.pickPopup("新增炫铃");
		SeatRun.shown(tab, Ringback_ToneCreateLayout1Fragment.class);
		// Choosing the holiday type hides the line view, and the time rows switch to date-and-time
		// pickers.
		tab.findViewById(R.id.ring_holidays_type_layout).performClick();
		assertEquals(View.GONE, tab.findViewById(R.id.line).getVisibility());
		pick(tab, R.id.ring_start_time_layout, "2001-01-01", 8, 0);
		pick(tab, R.id.ring_end_time_layout, "2040-01-03", 20, 0);
		// A start in 2001 is before the fixed 2030 clock, so it is rejected before the
		// start-versus-end check runs.
		assertEquals("开始时间必须大于现在时间", save(tab));
		pick(tab, R.id.ring_start_time_layout, "2040-01-04", 8, 0);
		assertEquals("2040-01-04 08:00", ((TextView) tab.findViewById(R.id.ring_start_time)).getText().toString());
		assertEquals("开始时间不能大于结束时间", save(tab));
		pick(tab, R.id.ring_start_time_layout, "2040-01-01", 8, 0);
		saved(tab, "新增成功");
		JSONObject holiday = AppRun.server.seat.rings.getJSONObject(13);
		// A holiday rule is stored as time type 2, with the date span as its range and the times
		// of its two ends.
		assertEquals("[2, 2040-01-01~2040-01-03, 08:00, 20:00, null]", Arrays.asList(holiday.getString("timeType"),
				holiday.getString("timeRange"), holiday.getString("startTime"), holiday.getString("endTime"),
				holiday.getString("ringtoneId")).toString());
	}

	@Test
	public void deleteRemovesTheTickedRulesAfterTheConfirm() throws Exception {
		Activity home = AppRun.home("boss");
		final AppsFragmentContainerActivity tab = rings(home);
		tab.findViewById(R.id.crm_operation_bt).performClick();
		SeatRun.pickPopup("删除炫铃");
		SeatRun.shown(tab, Ringback_ToneDeleteLayout1Fragment.class);
		AppRun.settle(100);
		// Saving with nothing ticked only warns.
		assertEquals("请选择所要删除的炫铃", save(tab));
		ListView listView = (ListView) tab.findViewById(R.id.listView);
		SeatRun.tapRow(listView, 1);
		SeatRun.tapRow(listView, 3);
		// Row 3 is tapped twice, ticking and then unticking it, so rows 1 and 2 are deleted, whose
		// ringIds are 1 and 2.
		SeatRun.tapRow(listView, 3);
		SeatRun.tapRow(listView, 2);
		tab.findViewById(R.id.account_create_bt).performClick();
		assertEquals("确定删除此炫铃？", ((TextView) SeatRun.buttonDialog().findViewById(R.id.txt_dialog_message)).getText().toString());
		SeatRun.buttonDialog().findViewById(R.id.dialog_butOk).performClick();
		AppRun.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(StubServer.find(AppRun.server.seat.rings, "ringId", "1"));
		assertNull(StubServer.find(AppRun.server.seat.rings, "ringId", "2"));
		// Two of the 12 stored rules are gone.
		assertEquals(10, AppRun.server.seat.rings.length());
		SeatRun.passTime(200);
		final Ringback_ToneLayout1Fragment list = SeatRun.shown(tab, Ringback_ToneLayout1Fragment.class);
		// The refreshed list no longer shows the weekday rule, and its first page still holds 10
		// rules.
		AppRun.waitFor(() -> !AppRun.texts(tab.findViewById(R.id.listView)).contains("周一、周二、周三、周四、周五"));
		assertEquals(10, list.dataList.size());
	}
}
