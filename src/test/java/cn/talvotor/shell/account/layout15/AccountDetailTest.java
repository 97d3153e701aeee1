/*
 * Exercises a customer's detail screen end to end against AppRun's local server under Robolectric.
 * The static helpers open a detail from the customer list, read its header and history through the
 * ListView, and send real touches into horizontal strips. The tests chain taps, dialog picks and
 * saves. Before checking texts, toasts, server state or the screen pushed next, they wait on
 * server hits or on the fragment at the top of the tab's stack. Helpers shared with
 * AccountListTest (list, top, loadMore, pick, save, type, later) supply the login, stack and form
 * steps.
 */
package cn.talvotor.shell.account.layout15;

import static cn.talvotor.shell.account.layout15.AccountListTest.later;
import static cn.talvotor.shell.account.layout15.AccountListTest.loadMore;
import static cn.talvotor.shell.account.layout15.AccountListTest.pick;
import static cn.talvotor.shell.account.layout15.AccountListTest.save;
import static cn.talvotor.shell.account.layout15.AccountListTest.top;
import static cn.talvotor.shell.account.layout15.AccountListTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.talvotor.base.vo.nh.AccountRecordLogInfos;
import cn.talvotor.shell.tabs.after_service.layout1.AfterServiceLayout1DetailFragment;
import cn.talvotor.shell.tabs.contract.layout1.ContractLayout1DetailFragment;
import cn.talvotor.shell.tabs.order.layout1.OrderLayout1DetailFragment;
import cn.talvotor.shell.tabs.sale_opportunity.layout1.SaleOpportunityLayout1DetailFragment;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** A customer's detail: header, history, calls, recordings, records, contacts and edit. */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailTest {

	/** Logs in, taps the customer's row of the list and returns its detail once its history is asked for. */
	static AccountLayout15DetailFragment detail(String user, int row) throws Exception {
		// Gets the customer list for that user through AccountListTest.list, then continues as the
		// overload below.
		return detail(AccountListTest.list(user), row);
	}

	/** Taps the customer's row of the list and returns its detail once its history is asked for. */
	static AccountLayout15DetailFragment detail(AccountLayout15Fragment list, int row) throws Exception {
		Activity tab = list.getActivity();
		// Position row + 1 skips the list's first position, so row 0 means the first customer. A
		// null view is enough for performItemClick to reach the item listener.
		list.listView.performItemClick(null, row + 1, row + 1);
		// Both conditions are needed, because the detail can be on top before its history request
		// has reached the server.
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15DetailFragment
				&& AppRun.server.hits.containsKey("crm/queryCustomerRecordLog.do"));
		// The extra settle lets the history reply reach the adapter before callers read it.
		AppRun.settle(100);
		return (AccountLayout15DetailFragment) top(tab);
	}

	/** The history row as the list shows it, scrolled into view (below the pull header and the customer's). */
	static View row(AccountLayout15DetailFragment detail, int index) throws Exception {
		// Two positions sit above history index 0, so history row 3 is list position 5.
		// setSelection scrolls that position into view.
		detail.listView.setSelection(index + 2);
		AppRun.settle(50);
		// getChildAt counts only the children on screen, so the first visible position is
		// subtracted. For example, with position 5 and the first visible position at 4, child 1 is
		// returned.
		return detail.listView.getChildAt(index + 2 - detail.listView.getFirstVisiblePosition());
	}

	/** The texts of the customer's header above the history. */
	static String header(AccountLayout15DetailFragment detail) throws Exception {
		// Scrolling to the top lays the header out again. Child 1 is the customer header, one
		// below the pull header.
		detail.listView.setSelection(0);
		AppRun.settle(50);
		return AppRun.texts(detail.listView.getChildAt(1)).toString();
	}

	/** The texts of the history rows, row by row. */
	static String history(AccountLayout15DetailFragment detail) {
		StringBuilder out = new StringBuilder();
		// Each row is built by the adapter with no recycled view, so every row is read whether or
		// not it is on screen. Each row's texts are followed by ";".
		for (int i = 0; i < detail.adapter.getCount(); i++) {
			out.append(AppRun.texts(detail.adapter.getView(i, null, detail.listView))).append(";");
		}
		return out.toString();
	}

	/** Taps the child of a view that handles taps itself (a horizontal list), then waits out the double tap. */
	static void tap(View parent, View child) {
		int[] at = new int[2];
		child.getLocationOnScreen(at);
		int[] origin = new int[2];
		parent.getLocationOnScreen(origin);
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// DOWN and UP share one timestamp, so the pair reads as a quick tap and not as a long
			// press.
			MotionEvent event = MotionEvent.obtain(t, t, action, at[0] + child.getWidth() / 2f, at[1] + child.getHeight() / 2f, 0);
			// The child's centre is taken in screen coordinates and made relative to the parent by
			// subtracting the parent's screen position, because the parent's dispatchTouchEvent
			// expects coordinates in its own space.
			event.offsetLocation(-origin[0], -origin[1]);
			parent.dispatchTouchEvent(event);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void theDetailShowsTheCustomerAndItsHistoryWithLoadMore() throws Exception {
		AccountLayout15DetailFragment detail = detail("boss", 0);
		// The first customer's header reads in order: contact type and name, the other-contacts
		// link, company, owner, two tags, mobile, work phone, address and the latest-records
		// title.
		assertEquals("[决策人:, 王磊, 其他联系人, 公司:  北京华信科技有限公司, 所有者:, 管理员, 重要客户, VIP, 13800138001, 010-62001001, "
				+ "北京市海淀区中关村大街1号, 最新跟进记录]", header(detail));
		// The first page holds ten history rows. startsWith checks only the first nine, each as
		// its type, then its duration or status, then its date.
		assertEquals(10, detail.adapter.getCount());
		assertTrue(history(detail).startsWith("[电话, 45秒, 11-30 15:20];[电话, 0秒, 11-29 10:02];[邮件, 已发送, 11-28 09:30];"
				+ "[传真, 已发送, 11-27 16:45];[新增销售, 失败, 11-26 11:10];[删除销售, 已删除, 11-25 14:00];[修改售后, 已完成, 11-24 13:15];"
				+ "[新增合同, 意外终止, 11-23 10:40];[新增订单, 已收货, 11-22 09:05];"));
		// One load-more fetch adds the last two rows, which makes 12.
		loadMore(detail.listView);
		AppRun.waitFor(() -> detail.adapter.getCount() == 12);
		assertTrue(history(detail).endsWith("[电话, 12秒, 11-20 08:55];[修改销售, 失败, 11-19 15:00];"));
		// After the second page, the footer still shows its tap-to-load-more text.
		assertEquals("[点击加载更多]", AppRun.texts((View) ReflectionHelpers.getField(detail.listView, "footerView")).toString());

		// For the third customer row, the more link, the tag list and the phone and address rows
		// are all hidden.
		AccountLayout15DetailFragment personal = detail("boss", 2);
		assertEquals(View.GONE, personal.moreView.getVisibility());
		assertEquals(View.GONE, personal.tagListView.getVisibility());
		assertEquals(View.GONE, personal.phoneLayout.getVisibility());
		assertEquals(View.GONE, personal.addressLayout.getVisibility());
	}

	@Test
	public void aNumberIsCalledBackAfterTheConfirmAndARefusalShowsItsReason() throws Exception {
		AccountLayout15Fragment list = AccountListTest.list("boss");
		// An extension suffix is put into the first contact's work phone before the detail opens,
		// so the detail loads the changed number and the later call to it is refused.
		AppRun.server.account.customer("1001").getJSONArray("linkmen").getJSONObject(0).put("WORKPHONE", "62001001转3");
		AccountLayout15DetailFragment detail = detail(list, 0);
		detail.getView().findViewById(R.id.out_call_mobile).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定外呼？", text(confirm.getWindow().getDecorView(), R.id.txt_dialog_message));
		// Confirming sends the call. The success toast, the closed dialog and the destination
		// recorded by the server show that the mobile number was called.
		confirm.findViewById(R.id.dialog_butOk).performClick();
		AppRun.waitFor(() -> "呼叫成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(confirm.isShowing());
		assertEquals("13800138001", AppRun.server.account.calls.getJSONObject(0).getString("destPhoneNo"));

		// Clearing the toasts keeps the first call's toast from being read as the second call's
		// result.
		ShadowToast.reset();
		detail.getView().findViewById(R.id.out_call_phone).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		AppRun.waitFor(() -> "号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
		// The refused number adds nothing to the server's call list, which still holds only the
		// first call.
		assertEquals(1, AppRun.server.account.calls.length());
	}

	@Test
	public void copyPutsTheAddressOnTheClipboard() throws Exception {
		AccountLayout15DetailFragment detail = detail("boss", 0);
		detail.getView().findViewById(R.id.copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip holds the header's address text exactly.
		assertEquals("北京市海淀区中关村大街1号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void aRecordingPlaysPausesAndSeeksAndAnEmptyOneIsRefused() throws Exception {
		AccountLayout15DetailFragment detail = detail("boss", 0);
		String url = ((AccountRecordLogInfos) detail.adapterData.get(0)).getREMARK();
		// The recording is fetched byte by byte from the URL in the first history row's REMARK, to
		// check what the server serves.
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream wav = new ByteArrayOutputStream();
		for (int n; (n = in.read()) >= 0;) {
			wav.write(n);
		}
		// 44 header bytes plus 8000 bytes for each of the 45 seconds the first row shows gives
		// 360044 bytes. The data must start with "RIFF".
		assertEquals(44 + 8000 * 45, wav.size());
		assertEquals("RIFF", new String(wav.toByteArray(), 0, 4, "US-ASCII"));
		// Robolectric's MediaPlayer knows nothing about the URL until it is given a 45000 ms
		// duration and a zero prepare delay for it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(45000, 0));

		View call = row(detail, 0);
		call.findViewById(R.id.outbund_show).performClick();
		assertEquals(View.VISIBLE, call.findViewById(R.id.outbound_call_layout).getVisibility());
		call.findViewById(R.id.play_operation).performClick();
		AppRun.settle(100);
		// While playing, the button shows the stop drawable, and the total time is shown in
		// minutes and seconds: 45000 ms becomes 0:45.
		assertEquals(R.drawable.uc_stop, shadowOf(call.findViewById(R.id.play_operation).getBackground()).getCreatedFromResId());
		assertEquals(" / 0:45", text(call, R.id.account_time));
		// 3.5 s of looper time moves playback to 3500 ms, which is shown truncated to whole
		// seconds as 0:03.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertEquals("0:03", text(call, R.id.play_time));

		SeekBar seek = (SeekBar) call.findViewById(R.id.player_seekbar);
		long t = SystemClock.uptimeMillis();
		// Touching the middle of the bar seeks to about half of 45000 ms, that is 22500. The 20000
		// to 25000 range leaves room for the bar's padding.
		seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seek.getWidth() / 2f, 5, 0));
		seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, seek.getWidth() / 2f, 5, 0));
		AppRun.settle(100);
		MediaPlayer player = (MediaPlayer) ReflectionHelpers.getField(detail, "mediaPlayer");
		assertTrue(player.getCurrentPosition() >= 20000 && player.getCurrentPosition() <= 25000);
		// The played-time text follows the new position, so 22500 ms reads 0:22. The plain "0:"
		// prefix matches only because the position lies between 10 and 59 seconds.
		assertEquals(text(call, R.id.play_time), "0:" + player.getCurrentPosition() / 1000);

		// A second tap on the button pauses playback and swaps back to the play drawable.
		call.findViewById(R.id.play_operation).performClick();
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.uc_play, shadowOf(call.findViewById(R.id.play_operation).getBackground()).getCreatedFromResId());

		View silent = row(detail, 1);
		silent.findViewById(R.id.outbund_show).performClick();
		// Opening the second row's panel hides the first row's panel, so only one panel is open at
		// a time.
		assertEquals(View.GONE, call.findViewById(R.id.outbound_call_layout).getVisibility());
		silent.findViewById(R.id.play_operation).performClick();
		// The second row's recording is the 0-second call, and playing it is refused with a toast.
		assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aHistoryRowOpensItsRecordAndADeletedOneIsRefused() throws Exception {
		AccountLayout15DetailFragment detail = detail("boss", 0);
		Activity tab = detail.getActivity();
		// History indexes 4, 6, 7 and 8 are the sale, after-service, contract and order rows. Each
		// must open its matching detail screen with the record's id under the named argument.
		int[] rows = { 4, 6, 7, 8 };
		Class<?>[] screens = { SaleOpportunityLayout1DetailFragment.class, AfterServiceLayout1DetailFragment.class,
				ContractLayout1DetailFragment.class, OrderLayout1DetailFragment.class };
		String[] keys = { "sale_id", "after_service_id", "contract_id", "order_id" };
		String[] ids = { "6001", "3001", "4001", "5001" };
		for (int i = 0; i < rows.length; i++) {
			// The detail on top is read again on each round, because popping back may leave a
			// different instance there.
			AccountLayout15DetailFragment shown = (AccountLayout15DetailFragment) top(tab);
			row(shown, rows[i]).findViewById(R.id.log_layout).performClick();
			final Class<?> screen = screens[i];
			AppRun.waitFor(() -> screen.isInstance(top(tab)));
			assertEquals(ids[i], top(tab).getArguments().getString(keys[i]));
			((cn.talvotor.base.AppsFragment) top(tab)).navigationFragment.pop();
			AppRun.waitFor(() -> top(tab) instanceof AccountLayout15DetailFragment);
			AppRun.settle(100);
		}
		// The hits are cleared so that the emptiness check below covers only the next two taps.
		AppRun.server.hits.clear();
		AccountLayout15DetailFragment shown = (AccountLayout15DetailFragment) top(tab);
		row(shown, 5).findViewById(R.id.log_layout).performClick();
		// Row 5 is a deleted sale record. Tapping it shows a toast instead of opening a screen.
		assertEquals("该数据已被删除", ShadowToast.getTextOfLatestToast());
		row(shown, 2).findViewById(R.id.log_layout).performClick();
		AppRun.settle(300);
		// Row 2, the mail row, sends no request and leaves the detail on top. If the check fails,
		// the hits map becomes its failure message.
		assertTrue(AppRun.server.hits.toString(), AppRun.server.hits.isEmpty());
		assertTrue(top(tab) instanceof AccountLayout15DetailFragment);
	}

	@Test
	public void anotherContactPickedInTheStripIsShown() throws Exception {
		AccountLayout15DetailFragment detail = detail("boss", 0);
		Activity tab = detail.getActivity();
		// The more link opens the contacts screen, which groups contacts by type: the first group
		// holds one contact and the second holds two.
		detail.moreView.performClick();
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15DetailFilterFragment);
		AppRun.settle(100);
		ListView groups = (ListView) top(tab).getView().findViewById(R.id.more_contact);
		assertEquals("[决策人, 王磊]", AppRun.texts(groups.getChildAt(0)).toString());
		assertEquals("[技术负责人, 赵敏, 孙涛]", AppRun.texts(groups.getChildAt(1)).toString());
		ViewGroup strip = (ViewGroup) groups.getChildAt(1).findViewById(R.id.listview);
		// The strip handles taps itself, so its second contact is picked with real touch events.
		tap(strip, strip.getChildAt(1));
		later();
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15DetailFragment);
		AppRun.settle(100);
		AccountLayout15DetailFragment back = (AccountLayout15DetailFragment) top(tab);
		// The detail now shows the picked contact, its type with a trailing colon, no mobile row
		// and the contact's work phone. The header still ends with the latest-records title.
		assertEquals("孙涛", back.contactNameView.getText().toString());
		assertEquals("技术负责人:", back.contactTypeView.getText().toString());
		assertEquals(View.GONE, back.mobileLayout.getVisibility());
		assertEquals("010-62001003", back.phoneView.getText().toString());
		assertTrue(header(back).endsWith(", 最新跟进记录]"));
	}

	@Test
	public void aContactIsAddedOnceItsFieldsPassTheChecks() throws Exception {
		AccountLayout15DetailFragment detail = detail("boss", 0);
		// With the first contact category no longer marked as default, the type starts out empty,
		// so the type check can be reached.
		AppRun.server.account.dictionaries.getJSONArray("linkmanCategory").getJSONObject(0).put("default", 0);
		Activity tab = detail.getActivity();
		detail.moreView.performClick();
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15DetailFilterFragment);
		// add_seat is looked up in the tab's activity, not in the fragment's view.
		tab.findViewById(R.id.add_seat).performClick();
		// A non-null customerInfos marks the contact form as loaded, so the account name can be
		// read.
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15ContactFragment
				&& ((AccountLayout15ContactFragment) top(tab)).customerInfos != null);
		Fragment contact = top(tab);
		assertEquals("北京华信科技有限公司", text(contact.getView(), R.id.account_name));
		// save returns the toast of each attempt. The checks fire one at a time in this order:
		// name, type, mobile format, email format.
		assertEquals("请填写联系人姓名", save(tab));
		type(contact, R.id.contact_name, "林峰");
		assertEquals("请选择联系人类型", save(tab));
		contact.getView().findViewById(R.id.linkman_type_layout).performClick();
		// The third entry of the type dialog is picked, and the form shows its name.
		pick(ShadowDialog.getLatestDialog(), 2);
		assertEquals("采购", text(contact.getView(), R.id.contact_type));
		type(contact, R.id.contact_mobile, "2345");
		assertEquals("请输入正确的手机号码", save(tab));
		type(contact, R.id.contact_mobile, "13712345678");
		type(contact, R.id.contact_emails, "lin@");
		assertEquals("请输入正确的邮箱", save(tab));
		type(contact, R.id.contact_emails, "lin@huaxin.cn");
		assertEquals("联系人创建成功", save(tab));
		later();
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15DetailFilterFragment);
		// The new contact is the fifth entry in the customer's linkmen. It is stored with type
		// code 3 for the third choice picked.
		JSONObject added = AppRun.server.account.customer("1001").getJSONArray("linkmen").getJSONObject(4);
		assertEquals("林峰 13712345678 3 lin@huaxin.cn", added.getString("NAME") + " " + added.getString("MOBILE") + " "
				+ added.getString("TYPE") + " " + added.getString("EMAIL"));
	}

	@Test
	public void bossEditsTheContactOwnerAndTagsAndTheDetailShowsThem() throws Exception {
		AccountLayout15DetailFragment detail = detail("boss", 0);
		Activity tab = detail.getActivity();
		// The operations button opens a popup whose first item is the contact edit.
		tab.findViewById(R.id.crm_operation_bt).performClick();
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
		assertEquals("编辑联系人信息", ((cn.talvotor.base.vo.nh.OperationInfos) menu.getAdapter().getItem(0)).getName());
		menu.performItemClick(null, 0, 0);
		// A non-empty ownerList shows that the owner choices have arrived, which the owner dialog
		// needs.
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15DetailEditFragment
				&& ((AccountLayout15DetailEditFragment) top(tab)).ownerList.size() > 0);
		Fragment edit = top(tab);
		assertEquals("重要客户,VIP", text(edit.getView(), R.id.flag_name));
		// A single space counts as no name at all.
		type(edit, R.id.contact_name, " ");
		assertEquals("请输入联系人名称", save(tab));
		type(edit, R.id.contact_name, "王磊磊");
		type(edit, R.id.mobile, "0138");
		assertEquals("请输入正确的手机号码", save(tab));
		type(edit, R.id.mobile, "13800138999");
		edit.getView().findViewById(R.id.owner_layout).performClick();
		// The second owner in the dialog is picked, and its name appears in the form.
		pick(ShadowDialog.getLatestDialog(), 1);
		assertEquals("张三", text(edit.getView(), R.id.owner_name));
		edit.getView().findViewById(R.id.flag_layout).performClick();
		Dialog tags = ShadowDialog.getLatestDialog();
		// Two picks in the tag dialog, followed by finish, change the first tag and keep VIP.
		pick(tags, 0);
		pick(tags, 1);
		tags.findViewById(R.id.finish).performClick();
		assertEquals("潜在客户,VIP", text(edit.getView(), R.id.flag_name));
		assertEquals("编辑成功", save(tab));
		later();
		// The detail is back once it shows the new name. Waiting for a non-empty history keeps
		// header() from reading a half-loaded list.
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15DetailFragment
				&& ((AccountLayout15DetailFragment) top(tab)).contactNameView.getText().toString().equals("王磊磊"));
		AccountLayout15DetailFragment back = (AccountLayout15DetailFragment) top(tab);
		AppRun.waitFor(() -> back.adapter.getCount() > 0);
		assertEquals("[决策人:, 王磊磊, 其他联系人, 公司:  北京华信科技有限公司, 所有者:, 张三, 潜在客户, VIP, 13800138999, 010-62001001, "
				+ "北京市海淀区中关村大街1号, 最新跟进记录]", header(back));

		// User 8001 opens the same edit screen, where the owner row is disabled.
		AccountLayout15DetailFragment seat = detail("8001", 0);
		Activity seatTab = seat.getActivity();
		seatTab.findViewById(R.id.crm_operation_bt).performClick();
		((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview)).performItemClick(null, 0, 0);
		AppRun.waitFor(() -> top(seatTab) instanceof AccountLayout15DetailEditFragment);
		assertFalse(top(seatTab).getView().findViewById(R.id.owner_layout).isEnabled());
	}
}
