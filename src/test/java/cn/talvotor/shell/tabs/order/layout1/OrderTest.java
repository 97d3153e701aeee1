/*
 * Drives a customer's order screens end to end under Robolectric against the in-process stub
 * server. Each test opens the order list for a user and customer row, then acts through the
 * `CrmRun` helpers: tapping rows, header buttons, menus, pickers and confirms. It checks the
 * toasts, the screen that follows and the server's request counts. It also reads the stub's stored
 * order rows. Tests that change server rows rely on those rows being reset for each test, since
 * several read row 0 or exact counts.
 */
package cn.talvotor.shell.tabs.order.layout1;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.shell.tabs.after_service.layout1.CrmRun;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A customer's orders: list, detail, create, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

	/**
	 * Every test starts here; the list's first page must have come from exactly one list request,
	 * so later counts in a test start from 1.
	 */
	private OrderLayout1Fragment openList(String user, int customerRow) throws Exception {
		OrderLayout1Fragment list = (OrderLayout1Fragment) CrmRun.open(user, customerRow, "查看订单");
		CrmRun.hits("getOrderList.do", 1);
		return list;
	}

	/** Today as the app's date picker opens on it, moved by the given days. */
	private static Calendar today(int days) throws Exception {
		Calendar day = Calendar.getInstance();
		// Parsing the app's own current-date string, instead of taking the clock as is, sets the
		// time to midnight of the day the app considers today, so today(0) compares equal to
		// today.
		day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(DateUtils2.getCurrentDate()));
		day.add(Calendar.DAY_OF_MONTH, days);
		return day;
	}

	private static void pickShipDate(View form, Calendar day) throws Exception {
		// Calendar.MONTH is zero-based, so January reaches the picker as 0, the same convention
		// the Android date picker uses.
		CrmRun.pickDate(form, R.id.order_ship_date_layout, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void listPagesAndRefreshes() throws Exception {
		OrderLayout1Fragment list = openList("boss", 0);
		// A page holds 10 orders.
		assertEquals(10, CrmRun.rows(CrmRun.list(list)).size());
		// Row cells in order: name, status, amount, payment method, ship date.
		assertEquals(Arrays.asList("话机20台", "未发货", "2000", "现金支付", "2025-01-15"), CrmRun.rows(CrmRun.list(list)).get(0));
		// Loading more makes a second list request and appends the remaining 2 orders, giving 12.
		CrmRun.loadMore(CrmRun.list(list));
		CrmRun.hits("getOrderList.do", 2);
		assertEquals(12, CrmRun.rows(CrmRun.list(list)).size());

		// The stub row is changed directly, so only a real refetch can show the new status.
		AppRun.server.crm.orders.rows.getJSONObject(0).put("orderStatusName", "已收货");
		// A pull is the third list request and replaces the list with a fresh first page, so the
		// count drops back from 12 to 10.
		CrmRun.pull(CrmRun.list(list));
		CrmRun.hits("getOrderList.do", 3);
		assertEquals(10, CrmRun.rows(CrmRun.list(list)).size());
		assertEquals("已收货", CrmRun.rows(CrmRun.list(list)).get(0).get(1));
	}

	@Test
	public void rowOpensDetailWithTheConsignee() throws Exception {
		OrderLayout1Fragment list = openList("boss", 0);
		CrmRun.tapRow(CrmRun.list(list), 0);
		OrderLayout1DetailFragment detail = CrmRun.screen(OrderLayout1DetailFragment.class);
		CrmRun.hits("orderDetail.do", 1);
		// Labels with no value, such as email and last update, still render as the bare label
		// followed by a colon.
		assertEquals(Arrays.asList("话机20台", "状态：未发货", "订单号：DD20250001", "总金额：2000", "付款方式：现金支付", "发货日期：2025-01-15",
				"收货人：王磊", "手机：13800138001", "固话：010-62001001", "邮箱：", "地址：北京市海淀区中关村大街1号", "创建：2025-02-13 管理员", "更新："),
				AppRun.texts(detail.getView()));
	}

	@Test
	public void createChecksThenSaves() throws Exception {
		openList("8001", 0);
		CrmRun.menu("新增订单");
		OrderLayout1CreateFragment create = CrmRun.screen(OrderLayout1CreateFragment.class);
		CrmRun.hits("initOrder.do", 1);
		View form = create.getView();
		// The header button validates one field at a time in this order: name, amount, status,
		// then ship date. Each press here fixes only the field just reported.
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("请填写订单名称");
		((EditText) form.findViewById(R.id.order_name)).setText("话机10台");
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("请填写总金额");
		((EditText) form.findViewById(R.id.order_money)).setText("1500");
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("请选择订单状态");
		CrmRun.pick(form, R.id.order_status_layout, 0);
		// Picking consignee row 1 fills the read-only contact fields at text positions 8 to 11:
		// name, mobile, landline and address.
		CrmRun.pick(form, R.id.order_consignee_layout, 1);
		assertEquals(Arrays.asList("陈静", "13800138002", "021-50001002", "上海市浦东新区世纪大道100号"), AppRun.texts(form).subList(8, 12));
		// The email field stays empty, so only its hint is checked.
		assertEquals("邮箱", ((TextView) form.findViewById(R.id.order_consignee_postcode)).getHint().toString());
		// Yesterday is rejected. Today (offset 0) then passes, so the check is "not before today"
		// on the create form.
		pickShipDate(form, today(-1));
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("发货日期不能小于今天");
		pickShipDate(form, today(0));
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("新增成功");

		OrderLayout1Fragment list = CrmRun.screen(OrderLayout1Fragment.class);
		JSONObject saved = AppRun.server.crm.orders.rows.getJSONObject(0);
		// The new order is stored first in the stub rows and defaults to cash payment and
		// not-shipped status. Its ship date is today, as picked.
		assertEquals("1002|话机10台|1500|现金支付|未发货|2005|" + DateUtils2.getCurrentDate(), saved.getString("customerId") + "|" + saved.getString("orderName") + "|" + saved.getString("orderAmount") + "|"
				+ saved.getString("paymentMethodName") + "|" + saved.getString("orderStatusName") + "|" + saved.getString("consigneeId") + "|"
				+ saved.getString("deliveryDate"));
		// Success returns to the list, which refetches (second request) and shows the new order at
		// the top.
		CrmRun.hits("getOrderList.do", 2);
		assertEquals("话机10台", CrmRun.rows(CrmRun.list(list)).get(0).get(0));
	}

	@Test
	public void editSavesAndTheDetailShowsIt() throws Exception {
		OrderLayout1Fragment list = openList("boss", 0);
		CrmRun.tapRow(CrmRun.list(list), 0);
		CrmRun.screen(OrderLayout1DetailFragment.class);
		CrmRun.hits("orderDetail.do", 1);
		CrmRun.header(R.id.account_create_bt);
		OrderLayout1EditFragment edit = CrmRun.screen(OrderLayout1EditFragment.class);
		CrmRun.hits("initOrder.do", 1);
		View form = edit.getView();
		// The edit form opens prefilled from the detail, including the past ship date.
		assertEquals(Arrays.asList("话机20台", "DD20250001", "2000", "付款方式", "现金支付", "订单状态", "未发货", "发货日期", "2025-01-15",
				"收货人", "王磊", "13800138001", "010-62001001", "北京市海淀区中关村大街1号"), AppRun.texts(form));
		// Saving unchanged fails because the stored ship date is in the past. Unlike create, the
		// edit form's message asks for a date after today.
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("发货日期必须大于今天");
		pickShipDate(form, today(30));
		CrmRun.pick(form, R.id.order_status_layout, 1);
		// Consignee row 0 leaves the order with no consignee: the detail shows an empty consignee
		// and the stored consigneeId for order 5012 becomes empty.
		CrmRun.pick(form, R.id.order_consignee_layout, 0);
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("编辑成功");

		OrderLayout1DetailFragment detail = CrmRun.screen(OrderLayout1DetailFragment.class);
		// After saving, the detail is shown again and its second detail request picks up the new
		// status.
		CrmRun.hits("orderDetail.do", 2);
		assertEquals(Arrays.asList("话机20台", "状态：已发货"), AppRun.texts(detail.getView()).subList(0, 2));
		assertEquals("收货人：", AppRun.texts(detail.getView()).get(6));
		assertEquals("", AppRun.server.crm.orders.find("5012").getString("consigneeId"));
	}

	@Test
	public void deleteTheTickedAfterTheConfirm() throws Exception {
		openList("boss", 0);
		CrmRun.menu("删除订单");
		OrderLayout1DeleteFragment delete = CrmRun.screen(OrderLayout1DeleteFragment.class);
		CrmRun.header(R.id.account_create_bt);
		// Confirming with nothing ticked only warns; nothing is deleted.
		CrmRun.confirm();
		CrmRun.toast("请选择需要删除的订单");
		CrmRun.tapRow(CrmRun.list(delete), 0);
		// Row 1 is tapped twice, which ticks and then unticks it, so only row 0 is deleted.
		CrmRun.tapRow(CrmRun.list(delete), 1);
		CrmRun.tapRow(CrmRun.list(delete), 1);
		CrmRun.header(R.id.account_create_bt);
		CrmRun.confirm();
		CrmRun.toast("删除成功");

		OrderLayout1Fragment list = CrmRun.screen(OrderLayout1Fragment.class);
		CrmRun.hits("getOrderList.do", 2);
		// The stored orders for customer 1001 drop from 12 to 11.
		assertEquals(11, AppRun.server.crm.orders.of("1001").length());
		// The list refetches after the delete, and the order that was second is now first.
		assertEquals("耳麦50副", CrmRun.rows(CrmRun.list(list)).get(0).get(0));
	}
}
