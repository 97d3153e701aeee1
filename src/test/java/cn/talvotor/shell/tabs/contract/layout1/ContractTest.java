/*
 * Exercises a customer's contract screens through the CrmRun helpers. Each test opens the contract
 * list for a user and a customer row, drives taps, menus, header buttons and pickers, and checks
 * rows, toasts and the request counts the stub server records. The stub server's contract rows are
 * shared state: tests change them directly, or read them back to confirm what a save or delete
 * sent. Request counts add up within a test, so each hits check for an endpoint expects one more
 * call than the previous check did.
 */
package cn.talvotor.shell.tabs.contract.layout1;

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

/** A customer's contracts: list, detail, create, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {

	private ContractLayout1Fragment openList(String user, int customerRow) throws Exception {
		// Opens the list from the customer row's contract entry, then checks that the first page
		// request has been made once.
		ContractLayout1Fragment list = (ContractLayout1Fragment) CrmRun.open(user, customerRow, "查看合同");
		CrmRun.hits("getContractList.do", 1);
		return list;
	}

	@Test
	public void listPagesAndRefreshes() throws Exception {
		ContractLayout1Fragment list = openList("boss", 0);
		// The first page holds 10 rows, and loading more makes the second list request and brings
		// the total to 12.
		assertEquals(10, CrmRun.rows(CrmRun.list(list)).size());
		// Each row flattens to name, amount, start date, end date and status.
		assertEquals(Arrays.asList("坐席扩容合同", "12500", "2025-02-01", "2026-02-01", "已结束"), CrmRun.rows(CrmRun.list(list)).get(1));
		CrmRun.loadMore(CrmRun.list(list));
		CrmRun.hits("getContractList.do", 2);
		assertEquals(12, CrmRun.rows(CrmRun.list(list)).size());

		// After the first stored row is removed, a pull refresh starts again from page one, so 10
		// rows show and the old second row moves to the top.
		AppRun.server.crm.contracts.rows.remove(0);
		CrmRun.pull(CrmRun.list(list));
		CrmRun.hits("getContractList.do", 3);
		assertEquals(10, CrmRun.rows(CrmRun.list(list)).size());
		assertEquals("坐席扩容合同", CrmRun.rows(CrmRun.list(list)).get(0).get(0));
	}

	@Test
	public void rowOpensDetail() throws Exception {
		ContractLayout1Fragment list = openList("boss", 0);
		CrmRun.tapRow(CrmRun.list(list), 1);
		ContractLayout1DetailFragment detail = CrmRun.screen(ContractLayout1DetailFragment.class);
		CrmRun.hits("contractDetail.do", 1);
		assertEquals(Arrays.asList("坐席扩容合同", "状态：已结束", "总金额：12500", "付款方式：银行转账", "开始时间：2025-02-01",
				"结束时间：2026-02-01", "创建：2025-02-12 管理员", "更新："), AppRun.texts(detail.getView()));
	}

	@Test
	public void createChecksThenSaves() throws Exception {
		// Created as user 8001 on customer row 0, whose saved row carries customerId 1002 below.
		openList("8001", 0);
		CrmRun.menu("新增合同");
		ContractLayout1CreateFragment create = CrmRun.screen(ContractLayout1CreateFragment.class);
		CrmRun.hits("initContract.do", 1);
		View form = create.getView();
		// Validation runs in the order name, amount, status, then date order. Each save therefore
		// shows only the first unmet rule's toast, and the test fills the fields one at a time.
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("请填写合同名称");
		((EditText) form.findViewById(R.id.contract_name)).setText("新线路合同");
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("请填写总金额");
		((EditText) form.findViewById(R.id.contract_money)).setText("8800");
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("请选择状态");
		CrmRun.pick(form, R.id.contract_status_layout, 0);
		// pickDate's month argument is zero-based: month 4 is saved as the fifth month, as the
		// assertion further down shows.
		CrmRun.pickDate(form, R.id.contract_start_time_layout, 2026, 4, 1);
		// The end is set before the start so that the date-order check fires.
		CrmRun.pickDate(form, R.id.contract_end_time_layout, 2026, 2, 1);
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("开始时间不能大于结束时间");
		CrmRun.pickDate(form, R.id.contract_end_time_layout, 2027, 4, 1);
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("新增成功");

		ContractLayout1Fragment list = CrmRun.screen(ContractLayout1Fragment.class);
		// The new contract sits at index 0 of the stored rows. Payment method was never picked, so
		// the stored value is whatever the form held by default.
		JSONObject saved = AppRun.server.crm.contracts.rows.getJSONObject(0);
		assertEquals("1002|新线路合同|8800|现金支付|执行中|2026-05-01|2027-05-01", saved.getString("customerId") + "|" + saved.getString("contractName") + "|" + saved.getString("contractAmount") + "|"
				+ saved.getString("paymentMethodName") + "|" + saved.getString("contractStatusName") + "|"
				+ saved.getString("contractStartTime") + "|" + saved.getString("contractEndTime"));
		// Saving returns to the list and reloads it, making the second list request, with the new
		// contract on top.
		CrmRun.hits("getContractList.do", 2);
		assertEquals(Arrays.asList("新线路合同", "8800", "2026-05-01", "2027-05-01", "执行中"), CrmRun.rows(CrmRun.list(list)).get(0));
	}

	@Test
	public void editSavesAndTheDetailShowsIt() throws Exception {
		ContractLayout1Fragment list = openList("boss", 0);
		CrmRun.tapRow(CrmRun.list(list), 1);
		CrmRun.screen(ContractLayout1DetailFragment.class);
		CrmRun.hits("contractDetail.do", 1);
		CrmRun.header(R.id.account_create_bt);
		ContractLayout1EditFragment edit = CrmRun.screen(ContractLayout1EditFragment.class);
		CrmRun.hits("initContract.do", 1);
		View form = edit.getView();
		// The edit form starts filled from the detail: name and amount, then label/value pairs for
		// payment, status and the two dates.
		assertEquals(Arrays.asList("坐席扩容合同", "12500", "付款方式", "银行转账", "状态", "已结束", "开始时间", "2025-02-01", "结束时间", "2026-02-01"),
				AppRun.texts(form));
		((EditText) form.findViewById(R.id.contract_money)).setText("");
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("请填写总金额");
		((EditText) form.findViewById(R.id.contract_money)).setText("13000");
		// Moving only the start past the existing end trips the date-order check, so both dates
		// are then moved a year on.
		CrmRun.pickDate(form, R.id.contract_start_time_layout, 2026, 5, 1);
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("开始时间不能大于结束时间");
		CrmRun.pickDate(form, R.id.contract_end_time_layout, 2027, 5, 1);
		// Payment row 2 becomes the option the detail later shows.
		CrmRun.pick(form, R.id.contract_pay_layout, 2);
		CrmRun.header(R.id.account_create_bt);
		CrmRun.toast("编辑成功");

		// Saving goes back to the detail and fetches it again, and the second detail request shows
		// the new amount, payment and dates while the status is kept.
		ContractLayout1DetailFragment detail = CrmRun.screen(ContractLayout1DetailFragment.class);
		CrmRun.hits("contractDetail.do", 2);
		assertEquals(Arrays.asList("坐席扩容合同", "状态：已结束", "总金额：13000", "付款方式：支票", "开始时间：2026-06-01", "结束时间：2027-06-01"),
				AppRun.texts(detail.getView()).subList(0, 6));
	}

	@Test
	public void deleteTheTickedAfterTheConfirm() throws Exception {
		openList("boss", 0);
		CrmRun.menu("删除合同");
		ContractLayout1DeleteFragment delete = CrmRun.screen(ContractLayout1DeleteFragment.class);
		// Confirming with nothing ticked is refused with a toast, so a row is ticked next.
		CrmRun.header(R.id.account_create_bt);
		CrmRun.confirm();
		CrmRun.toast("请选择需要删除的合同");
		// Tapping row 1 on the delete screen ticks it.
		CrmRun.tapRow(CrmRun.list(delete), 1);
		CrmRun.header(R.id.account_create_bt);
		CrmRun.confirm();
		CrmRun.toast("删除成功");

		ContractLayout1Fragment list = CrmRun.screen(ContractLayout1Fragment.class);
		CrmRun.hits("getContractList.do", 2);
		// Customer 1001 has 11 stored contracts after the delete, and the reloaded list no longer
		// shows the ticked one at index 1.
		assertEquals(11, AppRun.server.crm.contracts.of("1001").length());
		assertEquals("录音存储合同", CrmRun.rows(CrmRun.list(list)).get(1).get(0));
	}
}
