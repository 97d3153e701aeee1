/*
 * Checks the hang-up and missed-call SMS settings screen as the boss account. The first test reads
 * the hang-up type's loaded templates, send window, frequency and signature, edits each of them
 * and checks the JSON the server keeps under type key "0". It then switches to the missed-call
 * type, whose form adds a receiving phone and hides the frequency, and saves it under key "1"
 * after a malformed number is refused. The second test removes type "0" from the server and checks
 * that the screen shows the server's text in place of the form.
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.base.vo.nh.SmsContentInfo;
import cn.talvotor.shell.tabs.seat.layout1.SeatRun;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hang-up and missed-call SMS settings (centre settings, 短信). */
@RunWith(RobolectricTestRunner.class)
public class LeakageHangSmsTest {

	private static String text(AppsFragmentContainerActivity tab, int id) {
		return ((TextView) tab.findViewById(id)).getText().toString();
	}

	/** Taps the row of the selection dialog shown last. */
	private static void choose(int row) {
		// The latest dialog's list is taken first, and idling the main looper then lets pending
		// work such as the list's layout run before the row is tapped.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		shadowOf(Looper.getMainLooper()).idle();
		SeatRun.tapRow(list, row);
	}

	private static void save(AppsFragmentContainerActivity tab) throws Exception {
		// The toast record is cleared first, so the wait below ends only on a toast raised by this
		// save and not on one left from an earlier step.
		ShadowToast.reset();
		tab.findViewById(R.id.account_create_bt).performClick();
		AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void showsEachTypeAndSavesTheEditedSettings() throws Exception {
		Activity home = AppRun.home("boss");
		final AppsFragmentContainerActivity tab = SeatRun.centreEntry(home, R.id.sms_relative);
		final LeakageHangSmsLayout1Fragment sms = SeatRun.shown(tab, LeakageHangSmsLayout1Fragment.class);
		// The start time turning into 08:00 marks the loaded settings as shown, so the texts below
		// are read only after that.
		AppRun.waitFor(() -> "08:00".equals(text(tab, R.id.start_time)));
		List<String> texts = AppRun.texts(sms.getView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("感谢您的来电，我们将竭诚为您服务。", "您好，本公司新品上市，欢迎咨询。",
				"感谢致电，祝您生活愉快。", "换一批", "20:00", "1天内不重复发送", "【联通测试】")));
		assertEquals("挂机短信", text(tab, R.id.center_content));
		// The loaded settings mark row 1 of the first template batch as the checked one.
		assertTrue(((SmsContentInfo) sms.batchList.get(1)).getCheck());
		// The hang-up type hides the phone row; the missed-call type shows it, as checked further
		// down.
		assertEquals(View.GONE, tab.findViewById(R.id.mobile_number_layout).getVisibility());

		// edit: the next batch of templates, a send window, every day, a frequency and the signature
		tab.findViewById(R.id.account_create_bt).performClick();
		// The first tap of the header button turns the form into edit mode and relabels the button
		// to save; the same button is tapped later to save.
		assertEquals("保存", text(tab, R.id.account_create_content));
		// The next-batch button swaps the template list to a single row, which is then tapped to
		// choose it.
		tab.findViewById(R.id.in_a_batch).performClick();
		AppRun.settle(100);
		assertEquals(Arrays.asList("如需帮助，请随时致电本公司。"), AppRun.texts(tab.findViewById(R.id.listview)));
		SeatRun.tapRow((AdapterView<?>) tab.findViewById(R.id.listview), 0);
		tab.findViewById(R.id.start_time).performClick();
		((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling after the positive button lets the picked time reach the start field, which then
		// reads 09:30.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("09:30", text(tab, R.id.start_time));
		SeatRun.tapRow((AdapterView<?>) tab.findViewById(R.id.send_day), 0);
		tab.findViewById(R.id.frency_view).performClick();
		// Row 3 of the frequency choices gives the three-day no-repeat text; row 0 of the
		// signature choices is taken next.
		choose(3);
		assertEquals("3天内不重复发送", text(tab, R.id.frency_view));
		tab.findViewById(R.id.sms_sign_layout).performClick();
		choose(0);
		save(tab);
		assertEquals("短信设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals("编辑", text(tab, R.id.account_create_content));
		// The server keeps each type's settings under its type key, "0" here for the hang-up type.
		// Template id, window, weekend flags and repeat days are joined into one list so that a
		// single comparison covers them all.
		JSONObject set = AppRun.server.seat.smsSettings.getJSONObject("0");
		JSONObject strategy = set.getJSONObject("strategy");
		assertEquals("[14, 09:30, 20:00, 1, 1, 3]", Arrays.asList(set.getString("templateId"), strategy.getString("STARTTIME"),
				strategy.getString("ENDTIME"), strategy.getInt("SATURDAY"), strategy.getInt("SUNDAY"),
				strategy.getString("NOTREPEATDAY")).toString());

		// the missed-call type shows its receiving phone; a bad mobile number is refused
		tab.findViewById(R.id.center_bt).performClick();
		SeatRun.pickPopup("漏接短信");
		// Switching the type reloads the form; the missed-call phone loaded from the server marks
		// the new type as shown.
		AppRun.waitFor(() -> "13700000000".equals(text(tab, R.id.number_phones)));
		assertEquals("漏接短信", text(tab, R.id.center_content));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.mobile_number_layout).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.send_frequency_layout).getVisibility());
		// The missed-call type has its own start time of 00:00 rather than the 09:30 edited for
		// the hang-up type.
		assertEquals("00:00", text(tab, R.id.start_time));
		tab.findViewById(R.id.account_create_bt).performClick();
		// A five-digit number fails the mobile check on save, and the form stays in edit mode, so
		// the valid number typed next saves without another tap on edit.
		SeatRun.type(tab.getWindow().getDecorView(), R.id.number_phones, "12345");
		tab.findViewById(R.id.account_create_bt).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		SeatRun.type(tab.getWindow().getDecorView(), R.id.number_phones, "13711112222");
		// Row 1 of the send-day list is tapped here; the saved strategy then has MONDAY at 1 and
		// TUESDAY at 0.
		SeatRun.tapRow((AdapterView<?>) tab.findViewById(R.id.send_day), 1);
		save(tab);
		assertEquals("短信设置成功", ShadowToast.getTextOfLatestToast());
		set = AppRun.server.seat.smsSettings.getJSONObject("1");
		assertEquals("13711112222", set.getString("phone"));
		// The missed-call type carries its own template id, 21, separate from the 14 chosen for
		// the hang-up type.
		assertEquals("21", set.getString("templateId"));
		assertEquals(1, set.getJSONObject("strategy").getInt("MONDAY"));
		assertEquals(0, set.getJSONObject("strategy").getInt("TUESDAY"));
	}

	@Test
	public void typeTheServerRefusesShowsItsDescInsteadOfTheForm() throws Exception {
		Activity home = AppRun.home("boss");
		// Key "0" is removed before the screen opens, so the first load finds no hang-up settings.
		AppRun.server.seat.smsSettings.remove("0");
		final AppsFragmentContainerActivity tab = SeatRun.centreEntry(home, R.id.sms_relative);
		SeatRun.shown(tab, LeakageHangSmsLayout1Fragment.class);
		AppRun.waitFor(() -> tab.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
		assertEquals("未开通该短信功能", ((TextView) tab.findViewById(R.id.mybase_emtyView_text)).getText().toString());
		assertEquals(View.GONE, tab.findViewById(R.id.sms_scrollview).getVisibility());
		// The header button is disabled as well, so the hidden form cannot be edited or saved.
		assertTrue(!tab.findViewById(R.id.account_create_bt).isEnabled());
	}
}
