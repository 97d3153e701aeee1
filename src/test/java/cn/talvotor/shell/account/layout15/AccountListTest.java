/*
 * Robolectric tests drive the customer list of home tab 0 against the stub server in AppRun.server
 * and check what each screen shows and which requests reach the server. The helpers find the
 * fragment in R.id.fragment_content, wait for the list's first page, and render each adapter row
 * to text so whole pages can be compared as one string. Touch, key and click helpers act on the
 * real views. later() moves the main looper's clock on so pops that screens post for later can run
 * before a wait. Several tests change the stub's customers, dictionaries or handlers before
 * acting, so that step must come before the request it affects.
 */
package cn.talvotor.shell.account.layout15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The customer list of home tab 0: paging, refresh, search and filters. */
@RunWith(RobolectricTestRunner.class)
public class AccountListTest {

	/** The screen shown in the tab. */
	static Fragment top(Activity tab) {
		// The cast is needed for the support fragment manager; the result is whichever fragment
		// holds fragment_content and can be null before one is attached.
		return ((FragmentActivity) tab).getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	/** Logs in and returns the customer list once its first page shows. */
	static AccountLayout15Fragment list(String user) throws Exception {
		Activity tab = AppRun.tab(AppRun.home(user), 0);
		// The type check comes first so the cast cannot fail; a count above zero means the first
		// page has arrived, not just that the fragment is attached.
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15Fragment && ((AccountLayout15Fragment) top(tab)).adapter.getCount() > 0);
		return (AccountLayout15Fragment) top(tab);
	}

	/** The names the list shows, contact over company, row by row. */
	static String rows(AccountLayout15Fragment list) {
		// Each row is built afresh with a null convertView and appended as its text list, e.g.
		// "[王磊, 北京华信科技有限公司]", with ";" between rows but not after the last.
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.adapter.getCount(); i++) {
			out.append(AppRun.texts(list.adapter.getView(i, null, list.listView))).append(i + 1 < list.adapter.getCount() ? ";" : "");
		}
		return out.toString();
	}

	/** Taps the list's "load more" footer. */
	static void loadMore(View listView) {
		((View) ReflectionHelpers.getField(listView, "footerView")).performClick();
	}

	/** Pulls the list down past its header and lets go. */
	static void pull(View listView) throws Exception {
		// All events share one down time and event time; only the coordinates change.
		long t = SystemClock.uptimeMillis();
		listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		// Thirteen moves, y = 10, 60, … 610, make a 600 px drag, which carries the list past its
		// header.
		for (int y = 10; y <= 610; y += 50) {
			listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 610, 0));
		// Gives the release and the refresh request it starts time to run before the caller waits.
		AppRun.settle(200);
	}


	/** Lets the main looper's clock run on, so what the screens post for later (e.g. a pop) runs. */
	static void later() {
		// idleFor runs each delayed main-looper task that falls due within the next 150 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
	}

	/** Taps the row at the given index of the dialog's list. */
	static void pick(android.app.Dialog dialog, int index) {
		ListView rows = (ListView) dialog.findViewById(R.id.listView);
		// The row's own view is passed as the clicked view; position and id are both the index.
		rows.performItemClick(rows.getAdapter().getView(index, null, rows), index, index);
	}

	/** Types text into the EditText of the screen and returns the screen's view. */
	static void type(Fragment screen, int id, String text) {
		((TextView) screen.getView().findViewById(id)).setText(text);
	}

	/** Taps the header's save button and returns the toast it leads to. */
	static String save(Activity tab) throws Exception {
		// Without the reset, a toast from an earlier save would meet the wait below at once.
		ShadowToast.reset();
		tab.findViewById(R.id.account_create_bt).performClick();
		AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void theListPagesByTenLoadsMoreAndRefreshesOnPull() throws Exception {
		AccountLayout15Fragment list = list("boss");
		// The first page holds ten rows.
		assertEquals(10, list.adapter.getCount());
		assertTrue(rows(list).startsWith("[王磊, 北京华信科技有限公司];[陈静, 上海东方物流有限公司];[刘洋, 个人-刘洋]"));
		loadMore(list.listView);
		// The second page adds three, so the stub holds 13 customers for boss.
		AppRun.waitFor(() -> list.adapter.getCount() == 13);
		assertTrue(rows(list).endsWith("[彭宇, 青岛海洋食品公司]"));

		// Changing the stub before the pull shows the refreshed row came from the server, not from
		// the rows already held.
		AppRun.server.account.customers.getJSONObject(0).put("CUSTOMER_NAME", "北京华信科技集团");
		pull(list.listView);
		// A refresh replaces the rows with the first page: 10 again, not 13 or 23.
		AppRun.waitFor(() -> list.adapter.getCount() == 10);
		assertTrue(rows(list).startsWith("[王磊, 北京华信科技集团];"));

		// a refresh whose reply holds no rows shows the empty view in place of the cleared list
		AppRun.server.on("crm/queryCustomerList.do", call -> StubServer.ok(new JSONObject()));
		pull(list.listView);
		AppRun.waitFor(() -> list.emptyView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.listView.getVisibility());
	}

	@Test
	public void enterInTheSearchBoxAsksOnceForTheMatchingNames() throws Exception {
		AccountLayout15Fragment list = list("boss");
		// The count is taken now so only requests made by the search are compared.
		int asked = AppRun.server.hits.get("crm/queryCustomerList.do");
		EditText search = (EditText) list.getView().findViewById(R.id.search_keywords);
		// Despite the spaces around it, the keyword matches the four names that contain 有限.
		search.setText(" 有限 ");
		// Both the down and the up of Enter are sent; the count below checks that together they
		// make one request.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		AppRun.waitFor(() -> list.adapter.getCount() == 4);
		// Extra time lets any second request arrive before the hits are counted.
		AppRun.settle(200);
		assertEquals(asked + 1, (int) AppRun.server.hits.get("crm/queryCustomerList.do"));
		assertEquals("[王磊, 北京华信科技有限公司];[陈静, 上海东方物流有限公司];[周杰, 深圳创新电子有限公司];[郑凯, 成都天府软件有限公司]",
				rows(list));
	}

	@Test
	public void theFilterKeepsTheChosenLabelAndForBossTheChosenOwner() throws Exception {
		AccountLayout15Fragment list = list("boss");
		Activity tab = list.getActivity();
		tab.findViewById(R.id.account_filter_bt).performClick();
		// Waits for the owners to load, since the owner picker lists them.
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15FilterFragment && ((AccountLayout15FilterFragment) top(tab)).ownerList.size() > 0);
		View filter = top(tab).getView();
		// Boss gets the owner row.
		assertEquals(View.VISIBLE, filter.findViewById(R.id.owner_layout).getVisibility());
		filter.findViewById(R.id.to_label_click).performClick();
		// Row 3 of the label picker is VIP.
		pick(ShadowDialog.getLatestDialog(), 3);
		assertEquals("VIP", ((TextView) filter.findViewById(R.id.label_select)).getText().toString());
		filter.findViewById(R.id.sure_bt).performClick();
		// The filter screen pops itself later, so the clock is moved on before waiting for the
		// list.
		later();
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15Fragment && rows((AccountLayout15Fragment) top(tab))
				.equals("[王磊, 北京华信科技有限公司];[周杰, 深圳创新电子有限公司]"));

		tab.findViewById(R.id.account_filter_bt).performClick();
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15FilterFragment && ((AccountLayout15FilterFragment) top(tab)).ownerList.size() > 0);
		filter = top(tab).getView();
		// Reopening the filter shows the label chosen before.
		assertEquals("VIP", ((TextView) filter.findViewById(R.id.label_select)).getText().toString());
		filter.findViewById(R.id.to_label_click).performClick();
		// Label row 1 together with owner row 2 (张三) leaves one customer.
		pick(ShadowDialog.getLatestDialog(), 1);
		filter.findViewById(R.id.to_owner_click).performClick();
		pick(ShadowDialog.getLatestDialog(), 2);
		assertEquals("张三", ((TextView) filter.findViewById(R.id.owner_select)).getText().toString());
		filter.findViewById(R.id.sure_bt).performClick();
		later();
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15Fragment && rows((AccountLayout15Fragment) top(tab))
				.equals("[黄伟, 广州南方贸易公司]"));
	}

	@Test
	public void aSeatSeesOnlyItsOwnCustomersAndNoOwnerFilter() throws Exception {
		AccountLayout15Fragment list = list("8001");
		// User 8001 sees four customers.
		assertEquals("[陈静, 上海东方物流有限公司];[黄伟, 广州南方贸易公司];[郑凯, 成都天府软件有限公司];[邓超, 天津港湾航运公司]", rows(list));
		Activity tab = list.getActivity();
		tab.findViewById(R.id.account_filter_bt).performClick();
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15FilterFragment);
		// No owner row for this user.
		assertEquals(View.GONE, top(tab).getView().findViewById(R.id.owner_layout).getVisibility());
	}

	@Test
	public void aCompanyCustomerIsCreatedOnceEachFieldPassesItsCheck() throws Exception {
		Activity tab = list("boss").getActivity();
		tab.findViewById(R.id.account_create_bt).performClick();
		// The default source text shows the form's choices have loaded.
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15CreateFragment
				&& ((AccountLayout15CreateFragment) top(tab)).accountSourceText.getText().toString().equals("电话营销"));
		Fragment create = top(tab);
		// Each save stops at the first failing check: company name, contact name, mobile, then
		// email.
		assertEquals("请填写公司名称", save(tab));
		type(create, R.id.company_name, "测试公司");
		assertEquals("请填写联系人姓名", save(tab));
		type(create, R.id.contact_name, "小明");
		// "123" fails the mobile check.
		type(create, R.id.contact_mobile, "123");
		assertEquals("请输入正确的手机号码", save(tab));
		type(create, R.id.contact_mobile, "13912345678");
		type(create, R.id.contact_emails, "xiaoming@");
		assertEquals("请输入正确的邮箱", save(tab));
		type(create, R.id.contact_emails, "xiaoming@test.cn");
		create.getView().findViewById(R.id.account_flag_type_layout).performClick();
		android.app.Dialog tags = ShadowDialog.getLatestDialog();
		// Row 2 of the tag picker is VIP; the server stores it as flag "3".
		pick(tags, 2);
		tags.findViewById(R.id.finish).performClick();
		assertEquals("VIP", ((TextView) create.getView().findViewById(R.id.account_flag)).getText().toString());
		assertEquals("客户创建成功", save(tab));
		later();
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15Fragment && rows((AccountLayout15Fragment) top(tab)).startsWith("[小明, 测试公司];"));
		// The stub puts the new customer first.
		JSONObject made = AppRun.server.account.customers.getJSONObject(0);
		assertEquals("company", made.getString("CUSTOMER_TYPE"));
		assertEquals("[\"3\"]", made.getJSONArray("flags").toString());
		assertEquals("13912345678", made.getJSONArray("linkmen").getJSONObject(0).getString("MOBILE"));
	}

	@Test
	public void aPersonalCustomerNeedsAContactTypeAndIsSavedWithThePrefix() throws Exception {
		Activity tab = list("boss").getActivity();
		// The first contact category loses its default before the form loads, so the contact type
		// check can fail at save.
		AppRun.server.account.dictionaries.getJSONArray("linkmanCategory").getJSONObject(0).put("default", 0);
		tab.findViewById(R.id.account_create_bt).performClick();
		// customerInfos is set once the form's data has arrived.
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15CreateFragment
				&& ((AccountLayout15CreateFragment) top(tab)).customerInfos != null);
		Fragment create = top(tab);
		// In personal mode the contact block is hidden and the company_name field holds the
		// person's name, listed as "个人-周七".
		create.getView().findViewById(R.id.personal_account_layout).performClick();
		assertEquals(View.GONE, create.getView().findViewById(R.id.contact_layout).getVisibility());
		assertEquals("请填写联系人姓名", save(tab));
		type(create, R.id.company_name, "周七");
		assertEquals("请选择联系人类型", save(tab));
		create.getView().findViewById(R.id.linkman_layout).performClick();
		// Row 1 is 技术负责人, saved as TYPE "2".
		pick(ShadowDialog.getLatestDialog(), 1);
		assertEquals("技术负责人", ((TextView) create.getView().findViewById(R.id.linkman_type)).getText().toString());
		assertEquals("客户创建成功", save(tab));
		later();
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15Fragment && rows((AccountLayout15Fragment) top(tab)).startsWith("[周七, 个人-周七];"));
		assertEquals("personal", AppRun.server.account.customers.getJSONObject(0).getString("CUSTOMER_TYPE"));
		assertEquals("2", AppRun.server.account.customers.getJSONObject(0).getJSONArray("linkmen").getJSONObject(0).getString("TYPE"));

		tab.findViewById(R.id.account_create_bt).performClick();
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15CreateFragment && ((AccountLayout15CreateFragment) top(tab)).customerInfos != null);
		top(tab).getView().findViewById(R.id.personal_account_layout).performClick();
		type(top(tab), R.id.company_name, "周七");
		top(tab).getView().findViewById(R.id.linkman_layout).performClick();
		pick(ShadowDialog.getLatestDialog(), 0);
		// A second personal customer with the same name is refused by the server.
		assertEquals("客户名称已存在", save(tab));
	}

	@Test
	public void comingBackFromADetailShowsTheListOnceWithoutRepeatedRows() throws Exception {
		AccountLayout15Fragment list = list("boss");
		Activity tab = list.getActivity();
		loadMore(list.listView);
		AppRun.waitFor(() -> list.adapter.getCount() == 13);
		// Position 2 opens the second data row, so the list has one header before its data.
		list.listView.performItemClick(null, 2, 2);
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15DetailFragment);
		assertEquals("上海东方物流有限公司", top(tab).getArguments().getString("customer_name"));
		((AccountLayout15DetailFragment) top(tab)).navigationFragment.pop();
		AppRun.waitFor(() -> top(tab) instanceof AccountLayout15Fragment);
		// Waits on so that any extra page load would show up as more rows.
		AppRun.settle(300);
		AccountLayout15Fragment back = (AccountLayout15Fragment) top(tab);
		// On return the list holds the first page once: 10 rows, not the 13 loaded before.
		assertEquals(10, back.adapter.getCount());
		assertTrue(rows(back).startsWith("[王磊, 北京华信科技有限公司];[陈静, 上海东方物流有限公司];"));
	}

	@Test
	public void anExpiredSessionLogsInAgainAndTheListComesBack() throws Exception {
		AccountLayout15Fragment list = list("boss");
		// Login count before the session expires.
		int logins = AppRun.server.hits.get("common/login.do");
		AppRun.server.expireSessions();
		pull(list.listView);
		// Exactly one new login, then the list is filled again.
		AppRun.waitFor(() -> AppRun.server.hits.get("common/login.do") == logins + 1 && list.adapter.getCount() == 10);
		assertTrue(rows(list).startsWith("[王磊, 北京华信科技有限公司];"));
	}
}
