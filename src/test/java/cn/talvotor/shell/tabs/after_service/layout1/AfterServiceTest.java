/*
 * Robolectric tests drive a customer's after-service screens through CrmRun, which logs in, opens
 * a customer's detail and taps an entry in its header menu. Each test then taps header buttons,
 * rows, pickers and confirm dialogs and waits for toasts, request counts and screen changes. It
 * checks the list rows against AppRun.server.crm.services. Some tests edit or remove stub rows, or
 * swap a handler, before the request they affect. Boss and user 8001 see different menus, and the
 * customer row chosen decides which services the list holds.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A customer's after-services: list, detail, create, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class AfterServiceTest {

	private AfterServiceLayout1Fragment openList(String user, int customerRow) throws Exception {
		// The list opens from the "查看售后服务" entry of the customer detail's menu.
		AfterServiceLayout1Fragment list = (AfterServiceLayout1Fragment) CrmRun.open(user, customerRow, "查看售后服务");
		// Waits for the first list request before rows are read.
		CrmRun.hits("getAfterServiceList.do", 1);
		return list;
	}

	@Test
	public void listPagesAndRefreshes() throws Exception {
		AfterServiceLayout1Fragment list = openList("boss", 0);
		// Ten rows per page; a row reads title, status, type, date.
		assertEquals(10, CrmRun.rows(list.listView).size());
		assertEquals(Arrays.asList("打印机维修", "未处理", "维修", "2025-02-13"), CrmRun.rows(list.listView).get(0));
		CrmRun.loadMore(list.listView);
		CrmRun.hits("getAfterServiceList.do", 2);
		// The second page adds two, so customer row 0 has 12 services.
		assertEquals(12, CrmRun.rows(list.listView).size());
		assertEquals("设备巡检", CrmRun.rows(list.listView).get(11).get(0));

		AppRun.server.crm.services.rows.getJSONObject(0).put("serviceTitle", "打印机已修好");
		CrmRun.pull(list.listView);
		// The pull makes the third request and brings back the first page only.
		CrmRun.hits("getAfterServiceList.do", 3);
		assertEquals(10, CrmRun.rows(list.listView).size());
		assertEquals("打印机已修好", CrmRun.rows(list.listView).get(0).get(0));
	}

	@Test
	public void rowOpensDetail() throws Exception {
		AfterServiceLayout1Fragment list = openList("boss", 0);
		// Row 1 is the second service.
		CrmRun.tapRow(list.listView, 1);
		AfterServiceLayout1DetailFragment detail = CrmRun.screen(AfterServiceLayout1DetailFragment.class);
		CrmRun.hits("afterServiceDetail.do", 1);
		assertEquals(Arrays.asList("服务器更换硬盘", "状态：处理中", "类型：退换货", "创建：2025-02-12 管理员", "更新：",
				"客户来电：服务器更换硬盘"), AppRun.texts(detail.getView()));
	}

	@Test
	public void editOnAServiceGoneMeanwhileStaysOnTheDetail() throws Exception {
		AfterServiceLayout1Fragment list = openList("boss", 0);
		// The service is removed from the stub after the list showed it, so its detail and edit
		// act on a service the server no longer holds.
		AppRun.server.crm.services.rows.remove(0);
		CrmRun.tapRow(list.listView, 0);
		AfterServiceLayout1DetailFragment detail = CrmRun.screen(AfterServiceLayout1DetailFragment.class);
		CrmRun.hits("afterServiceDetail.do", 1);
		CrmRun.header(R.id.account_create_bt);
		// Same instance: edit did not open another screen.
		assertTrue(CrmRun.tab.getCurrentFragment() == detail);
	}

	@Test
	public void createChecksThenSaves() throws Exception {
		openList("8001", 0);
		CrmRun.menu("新增售后服务");
		AfterServiceLayout1CreateFragment create = CrmRun.screen(AfterServiceLayout1CreateFragment.class);
		CrmRun.hits("getAfterServiceDictionary.do", 1);
		View form = create.getView();
		CrmRun.header(R.id.account_create_bt);
		// With nothing filled, the title is checked first, then the status.
		CrmRun.toast("请输入售后主题");
		((EditText) form.findViewById(R.id.service_title)).setText("话机无声");
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("请选择状态");
		// Status row 1 is saved as status id 2; no type was picked and "1" is saved.
		CrmRun.pick(form, R.id.service_status_layout, 1);
		((EditText) form.findViewById(R.id.communicate_remark)).setText("三楼");
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("新增成功");

		AfterServiceLayout1Fragment list = CrmRun.screen(AfterServiceLayout1Fragment.class);
		JSONObject saved = AppRun.server.crm.services.rows.getJSONObject(0);
		// Row 0 for user 8001 is customer 1002, and the creator is saved as 张三.
		assertEquals("1002|话机无声|1|2|三楼|张三", saved.getString("customerId") + "|" + saved.getString("serviceTitle") + "|" + saved.getString("serviceTypeId") + "|"
				+ saved.getString("serviceStatusId") + "|" + saved.getString("serviceRemark") + "|" + saved.getString("createUser"));
		// Saving reloads the list, so a second list request follows.
		CrmRun.hits("getAfterServiceList.do", 2);
		assertEquals(Arrays.asList("话机无声", "处理中", "维修"), CrmRun.rows(list.listView).get(0).subList(0, 3));
	}

	@Test
	public void editSavesAndTheDetailShowsIt() throws Exception {
		AfterServiceLayout1Fragment list = openList("boss", 0);
		CrmRun.tapRow(list.listView, 0);
		CrmRun.screen(AfterServiceLayout1DetailFragment.class);
		CrmRun.hits("afterServiceDetail.do", 1);
		CrmRun.header(R.id.account_create_bt);
		AfterServiceLayout1EditFragment edit = CrmRun.screen(AfterServiceLayout1EditFragment.class);
		View form = edit.getView();
		// Positions 1 and 3 are skipped; the rest are title, type, status and remark.
		assertEquals(Arrays.asList("打印机维修", "维修", "未处理", "客户来电：打印机维修"),
				Arrays.asList(AppRun.texts(form).get(0), AppRun.texts(form).get(2), AppRun.texts(form).get(4), AppRun.texts(form).get(5)));
		((EditText) form.findViewById(R.id.service_title)).setText("  ");
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("请输入售后主题");
		((EditText) form.findViewById(R.id.service_title)).setText("打印机换硒鼓");
		// Type row 2 is 咨询投诉处理.
		CrmRun.pick(form, R.id.service_type_layout, 2);
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("编辑成功");

		AfterServiceLayout1DetailFragment detail = CrmRun.screen(AfterServiceLayout1DetailFragment.class);
		// After saving, the detail is requested again.
		CrmRun.hits("afterServiceDetail.do", 2);
		assertEquals(Arrays.asList("打印机换硒鼓", "状态：未处理", "类型：咨询投诉处理"), AppRun.texts(detail.getView()).subList(0, 3));
		// The update time varies, so only the prefix and the user name are checked.
		assertTrue(AppRun.texts(detail.getView()).get(4).startsWith("更新：") && AppRun.texts(detail.getView()).get(4).endsWith(" 管理员"));
	}

	@Test
	public void deleteTheTickedAfterTheConfirm() throws Exception {
		openList("boss", 0);
		CrmRun.menu("删除售后服务");
		AfterServiceLayout1DeleteFragment delete = CrmRun.screen(AfterServiceLayout1DeleteFragment.class);
		CrmRun.header(R.id.account_create_bt);
		// Confirming with nothing ticked gives the toast below.
		CrmRun.confirm();
		CrmRun.toast("请选择需要删除的售后服务");
		// Ticks the first and third service.
		CrmRun.tapRow(CrmRun.list(delete), 0);
		CrmRun.tapRow(CrmRun.list(delete), 2);
		CrmRun.header(R.id.account_create_bt);
		CrmRun.confirm();
		CrmRun.toast("删除成功");

		AfterServiceLayout1Fragment list = CrmRun.screen(AfterServiceLayout1Fragment.class);
		CrmRun.hits("getAfterServiceList.do", 2);
		// Customer 1001 goes from 12 services to 10.
		assertEquals(10, AppRun.server.crm.services.of("1001").length());
		// The list shortens long titles with "...".
		assertEquals(Arrays.asList("服务器更换硬...", "账单疑问"), Arrays.asList(CrmRun.rows(list.listView).get(0).get(0), CrmRun.rows(list.listView).get(1).get(0)));
	}

	@Test
	public void onlyBossMayDeleteAndAnEmptyListHasNothingToDelete() throws Exception {
		openList("8001", 0);
		// User 8001's menu offers only the create entry.
		assertEquals(Collections.singletonList("新增售后服务"), CrmRun.menuNames());

		// Customer row 2 has no services, so the empty view shows.
		AfterServiceLayout1Fragment list = openList("boss", 2);
		assertEquals(View.VISIBLE, list.emptyView.getVisibility());
		CrmRun.menu("删除售后服务");
		CrmRun.toast("没有售后服务可删除");
		// Delete on an empty list stays on the list.
		assertTrue(CrmRun.tab.getCurrentFragment() instanceof AfterServiceLayout1Fragment);
	}

	@Test
	public void aLaterPageRefusedKeepsTheRowsAndComingBackDoesNotRepeatThem() throws Exception {
		AfterServiceLayout1Fragment list = openList("boss", 0);
		CrmRun.loadMore(list.listView);
		CrmRun.hits("getAfterServiceList.do", 2);
		// Row 11 is on the second page.
		CrmRun.tapRow(list.listView, 11);
		CrmRun.screen(AfterServiceLayout1DetailFragment.class);
		// This header button takes the detail back to the list.
		CrmRun.header(R.id.account_filter_bt);
		list = CrmRun.screen(AfterServiceLayout1Fragment.class);
		// Coming back reloads the list with a third request.
		CrmRun.hits("getAfterServiceList.do", 3);
		assertEquals(10, CrmRun.rows(list.listView).size());
		// Ten rows and ten distinct rows: nothing repeated.
		assertEquals(CrmRun.rows(list.listView).size(), new java.util.HashSet<Object>(CrmRun.rows(list.listView)).size());

		// From here each list request is refused with "系统繁忙".
		AppRun.server.on("crm/getAfterServiceList.do", call -> StubServer.refuse("系统繁忙"));
		CrmRun.loadMore(list.listView);
		CrmRun.hits("getAfterServiceList.do", 4);
		assertEquals(View.VISIBLE, list.listView.getVisibility());
		// The refused page leaves the ten rows and the list visible.
		assertEquals(10, CrmRun.rows(list.listView).size());
	}
}
