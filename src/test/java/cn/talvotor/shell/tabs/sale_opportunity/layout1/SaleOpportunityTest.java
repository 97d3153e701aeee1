/*
 * Exercises a customer's sale opportunities through CrmRun: the list opened from a customer row,
 * its detail, and the create, edit and delete forms. The tests check screen texts, toasts, the
 * stub's crm.sales rows, and the number passed to CrmRun.hits for each endpoint. That number rises
 * by one each time a screen fetches again. Each test starts from openList, which opens the list
 * for a user and a customer row.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import cn.talvotor.shell.tabs.after_service.layout1.CrmRun;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A customer's sale opportunities: list, detail, create, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class SaleOpportunityTest {

	/**
	 * Casts whatever CrmRun.open gives for the 查看销售机会 entry, then pins that the list was requested
	 * once.
	 */
	private SaleOpportunityLayout1Fragment openList(String user, int customerRow) throws Exception {
		SaleOpportunityLayout1Fragment list = (SaleOpportunityLayout1Fragment) CrmRun.open(user, customerRow, "查看销售机会");
		CrmRun.hits("getSaleOpportunityList.do", 1);
		return list;
	}

	@Test
	public void listPagesAndRefreshes() throws Exception {
		SaleOpportunityLayout1Fragment list = openList("boss", 0);
		// A page holds 10 rows; loading more reaches 12, the stub's total for this customer.
		assertEquals(10, CrmRun.rows(CrmRun.list(list)).size());
		assertEquals(Arrays.asList("呼叫中心扩容", "跟踪中", "初步接洽", "新客户开发", "2025-02-13"), CrmRun.rows(CrmRun.list(list)).get(0));
		CrmRun.loadMore(CrmRun.list(list));
		CrmRun.hits("getSaleOpportunityList.do", 2);
		assertEquals(12, CrmRun.rows(CrmRun.list(list)).size());

		// The status is changed in the stub first, so only a real reload can show it. The pull
		// refresh goes back to the first page, 12 rows down to 10, with 成功 in column 1.
		AppRun.server.crm.sales.rows.getJSONObject(0).put("saleStatusName", "成功");
		CrmRun.pull(CrmRun.list(list));
		CrmRun.hits("getSaleOpportunityList.do", 3);
		assertEquals(10, CrmRun.rows(CrmRun.list(list)).size());
		assertEquals("成功", CrmRun.rows(CrmRun.list(list)).get(0).get(1));
	}

	@Test
	public void rowOpensDetailWithTheRemarkCutAt150() throws Exception {
		// 需求说明 is 4 characters, so the loop stops at exactly 160 (40 appends), 10 past the
		// 150-character cut the detail applies.
		StringBuilder remark = new StringBuilder();
		while (remark.length() < 160) {
			remark.append("需求说明");
		}
		SaleOpportunityLayout1Fragment list = openList("boss", 0);
		// The test relies on row 1 of the list being opportunity 6011.
		AppRun.server.crm.sales.find("6011").put("saleRemark", remark.toString());
		CrmRun.tapRow(CrmRun.list(list), 1);
		SaleOpportunityLayout1DetailFragment detail = CrmRun.screen(SaleOpportunityLayout1DetailFragment.class);
		CrmRun.hits("saleOpportunityDetail.do", 1);
		// 更新： is followed by nothing because no update is recorded for this row; the remark is its
		// first 150 characters plus "...".
		assertEquals(Arrays.asList("智能外呼项目", "状态：成功", "阶段：需求确定", "类型：老客户续约", "创建：2025-02-12 管理员", "更新：",
				remark.substring(0, 150) + "..."), AppRun.texts(detail.getView()));
	}

	@Test
	public void createChecksThenSaves() throws Exception {
		// Logged in as 8001, customer row 0 saves as customer 1002, while boss's row 0 is 1001 in
		// the delete test.
		openList("8001", 0);
		CrmRun.menu("新增销售机会");
		SaleOpportunityLayout1CreateFragment create = CrmRun.screen(SaleOpportunityLayout1CreateFragment.class);
		CrmRun.hits("getSaleDictionary.do", 1);
		View form = create.getView();
		// Saving with nothing filled stops at the title; with a title, it stops at the missing
		// status.
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("请输入销售主题");
		((EditText) form.findViewById(R.id.sale_opportunity_name)).setText("语音导航升级");
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("请选择状态");
		// Status position 0 and type position 1 are saved as saleStatusId 1 and saleTypeId 2. The
		// stage, never picked, is saved as 1, which the list shows as 初步接洽.
		CrmRun.pick(form, R.id.sale_opp_status_layout, 0);
		CrmRun.pick(form, R.id.sale_opp_type_layout, 1);
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("新增成功");

		SaleOpportunityLayout1Fragment list = CrmRun.screen(SaleOpportunityLayout1Fragment.class);
		// The new opportunity is the first row in the stub, and after the return the list fetches
		// again and shows it first.
		JSONObject saved = AppRun.server.crm.sales.rows.getJSONObject(0);
		assertEquals("1002|语音导航升级|2|1|1", saved.getString("customerId") + "|" + saved.getString("saleTitle") + "|" + saved.getString("saleTypeId") + "|"
				+ saved.getString("saleStageId") + "|" + saved.getString("saleStatusId"));
		CrmRun.hits("getSaleOpportunityList.do", 2);
		assertEquals(Arrays.asList("语音导航升级", "跟踪中", "初步接洽", "老客户续约"), CrmRun.rows(CrmRun.list(list)).get(0).subList(0, 4));
	}

	@Test
	public void editSavesAndTheDetailShowsIt() throws Exception {
		SaleOpportunityLayout1Fragment list = openList("boss", 0);
		CrmRun.tapRow(CrmRun.list(list), 0);
		CrmRun.screen(SaleOpportunityLayout1DetailFragment.class);
		CrmRun.hits("saleOpportunityDetail.do", 1);
		CrmRun.header(R.id.account_create_bt);
		SaleOpportunityLayout1EditFragment edit = CrmRun.screen(SaleOpportunityLayout1EditFragment.class);
		CrmRun.hits("getSaleDictionary.do", 1);
		View form = edit.getView();
		// Picks the form's values by text position: title, type, stage, status and remark.
		assertEquals(Arrays.asList("呼叫中心扩容", "新客户开发", "初步接洽", "跟踪中", "跟进呼叫中心扩容的需求"),
				Arrays.asList(AppRun.texts(form).get(0), AppRun.texts(form).get(2), AppRun.texts(form).get(4), AppRun.texts(form).get(6), AppRun.texts(form).get(7)));
		((EditText) form.findViewById(R.id.sale_opportunity_name)).setText("");
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("请输入销售主题");
		((EditText) form.findViewById(R.id.sale_opportunity_name)).setText("呼叫中心二期");
		// Stage position 2 shows as 方案报价 and status position 1 as 成功 on the detail, which fetches
		// again after saving.
		CrmRun.pick(form, R.id.sale_opp_stage_layout, 2);
		CrmRun.pick(form, R.id.sale_opp_status_layout, 1);
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("编辑成功");

		SaleOpportunityLayout1DetailFragment detail = CrmRun.screen(SaleOpportunityLayout1DetailFragment.class);
		CrmRun.hits("saleOpportunityDetail.do", 2);
		assertEquals(Arrays.asList("呼叫中心二期", "状态：成功", "阶段：方案报价", "类型：新客户开发"), AppRun.texts(detail.getView()).subList(0, 4));
	}

	@Test
	public void deleteTheTickedAfterTheConfirm() throws Exception {
		openList("boss", 0);
		CrmRun.menu("删除销售机会");
		SaleOpportunityLayout1DeleteFragment delete = CrmRun.screen(SaleOpportunityLayout1DeleteFragment.class);
		// Confirming with nothing ticked gives the refusal toast only after the dialog.
		CrmRun.header(R.id.account_create_bt);
		CrmRun.confirm();
		CrmRun.toast("请选择需要删除的销售机会");
		// Ticks the first and the tenth row of the first page.
		CrmRun.tapRow(CrmRun.list(delete), 0);
		CrmRun.tapRow(CrmRun.list(delete), 9);
		CrmRun.header(R.id.account_create_bt);
		CrmRun.confirm();
		CrmRun.toast("删除成功");

		SaleOpportunityLayout1Fragment list = CrmRun.screen(SaleOpportunityLayout1Fragment.class);
		CrmRun.hits("getSaleOpportunityList.do", 2);
		// 12 minus the two ticked leaves 10. The former row 1 is now first, and 多媒体客服 is at row 8.
		assertEquals(10, AppRun.server.crm.sales.of("1001").length());
		assertEquals("智能外呼项目", CrmRun.rows(CrmRun.list(list)).get(0).get(0));
		assertEquals("多媒体客服", CrmRun.rows(CrmRun.list(list)).get(8).get(0));
	}
}
