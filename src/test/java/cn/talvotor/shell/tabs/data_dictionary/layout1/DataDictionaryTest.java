/*
 * Walks from the More tab through centre settings and Manage to the customer category of the data
 * dictionary, and checks its list screen against the dictionaries stored on the stub server.
 * customer() does the navigation, stores the container activity in more and waits for the first
 * load. shown() reduces the screen to the default item's text followed by each row's name, which
 * is the form every list assertion compares. text() reads through the stored activity, so
 * customer() must run first.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.shell.tabs.manage.layout1.ManageLayout1Fragment;
import cn.talvotor.shell.tabs.setting.layout1.MoreRun;
import cn.talvotor.shell.tabs.unicomcenter_setting.layout1.UnicomCenter_SettingLayout1Fragment;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The data dictionary: categories, sub-dictionaries, create, edit, delete and the default item. */
@RunWith(RobolectricTestRunner.class)
public class DataDictionaryTest {
	/**
	 * Set by customer(), and used by text() and the tests to reach header and screen views.
	 */
	AppsFragmentContainerActivity more;

	/** From the start: More, centre settings, Manage, data dictionary, the customer category. */
	Data_DictionaryNewDetailFragment customer() throws Exception {
		more = MoreRun.more("boss");
		MoreRun.open(more, R.id.unicomcenter_setting_relative, UnicomCenter_SettingLayout1Fragment.class);
		MoreRun.open(more, R.id.manage_relative, ManageLayout1Fragment.class);
		MoreRun.open(more, R.id.data_dictionary_relative, Data_DictionaryLayout1Fragment.class);
		Data_DictionaryNewDetailFragment detail = MoreRun.open(more, R.id.data_dictionary_customer,
				Data_DictionaryNewDetailFragment.class);
		// The first shown call waits for the initial load, so callers start from a filled list.
		shown(detail);
		return detail;
	}

	/** Waits for the load and returns the default item's text followed by the rows' names. */
	List<String> shown(Data_DictionaryNewDetailFragment detail) throws Exception {
		AppRun.waitFor(() -> !detail.loadingDialog.isShowing());
		MoreRun.later();
		List<String> texts = AppRun.texts(detail.listView);
		// Each row also carries edit and delete labels, and removing them leaves only the item
		// names.
		texts.removeIf(t -> t.equals("编辑") || t.equals("删除"));
		// The default item is held outside the list, in data_dictionary_name, so it goes first.
		// With no default set, it holds the placeholder text instead.
		texts.add(0, text(R.id.data_dictionary_name));
		return texts;
	}

	String text(int id) {
		return ((TextView) more.findViewById(id)).getText().toString();
	}

	JSONArray stored(String list) throws Exception {
		return AppRun.server.account.dictionaries.getJSONArray(list);
	}

	@Test
	public void showsTheDefaultAndTheOthersAndSwitchesSubDictionary() throws Exception {
		Data_DictionaryNewDetailFragment detail = customer();
		assertEquals("客户来源", text(R.id.center_content));
		assertEquals(Arrays.asList("电话营销", "网络推广", "客户介绍"), shown(detail));
		// center_bt opens the sub-dictionary menu, and picking row 1 switches to customer type.
		more.findViewById(R.id.center_bt).performClick();
		MoreRun.pick(1);
		assertEquals("客户类型", text(R.id.center_content));
		assertEquals(Arrays.asList("重点行业客户", "中小企业"), shown(detail));
		// Both sub-dictionaries come from a single initAddCustomerPage request, so switching does
		// not fetch again.
		assertEquals(Integer.valueOf(1), AppRun.server.hits.get("crm/initAddCustomerPage.do"));
	}

	@Test
	public void createsEditsDeletesAndSetsAndClearsTheDefault() throws Exception {
		Data_DictionaryNewDetailFragment detail = customer();
		MoreRun.open(more, R.id.account_create_bt, Data_DictionaryCreateLayout1Fragment.class);
		((TextView) more.findViewById(R.id.data_edit_name)).setText(" 展会 ");
		// The name was typed with surrounding spaces and is listed afterwards in trimmed form.
		more.findViewById(R.id.account_create_bt).performClick();
		AppRun.waitFor(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));
		MoreRun.screen(more, Data_DictionaryNewDetailFragment.class);
		assertEquals(Arrays.asList("电话营销", "网络推广", "客户介绍", "展会"), shown(detail));

		MoreRun.inRow(detail.listView, "展会", R.id.edit_view).performClick();
		MoreRun.screen(more, Data_DictionaryEditLayout1Fragment.class);
		assertEquals("展会", text(R.id.data_edit_name));
		((TextView) more.findViewById(R.id.data_edit_name)).setText("展会营销");
		more.findViewById(R.id.account_create_bt).performClick();
		AppRun.waitFor(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
		MoreRun.screen(more, Data_DictionaryNewDetailFragment.class);
		assertEquals(Arrays.asList("电话营销", "网络推广", "客户介绍", "展会营销"), shown(detail));

		MoreRun.inRow(detail.listView, "展会营销", R.id.delete_view).performClick();
		// The delete confirmation names the category, here the customer source.
		assertEquals("确定删除此客户来源？",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_message)).getText().toString());
		MoreRun.confirm();
		AppRun.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList("电话营销", "网络推广", "客户介绍"), shown(detail));
		// The stored array is back to three items, which shows the delete reached the server.
		assertEquals(3, stored("customerSource").length());

		// The tapped row moves into the default slot and to the top of the list. The former
		// default, first in the stored array, has its flag cleared to 0.
		MoreRun.inRow(detail.listView, "网络推广", R.id.add_default).performClick();
		AppRun.waitFor(() -> text(R.id.data_dictionary_name).equals("网络推广"));
		assertEquals(Arrays.asList("网络推广", "电话营销", "客户介绍"), shown(detail));
		assertEquals(0, stored("customerSource").getJSONObject(0).getInt("default"));

		// Clearing the default shows the placeholder and puts all three items back in the list in
		// stored order.
		more.findViewById(R.id.delete_default).performClick();
		AppRun.waitFor(() -> text(R.id.data_dictionary_name).equals("暂无默认项"));
		assertEquals(Arrays.asList("暂无默认项", "电话营销", "网络推广", "客户介绍"), shown(detail));
	}

	@Test
	public void anEmptyNameAndAThirteenthItemAreRefused() throws Exception {
		Data_DictionaryNewDetailFragment detail = customer();
		MoreRun.open(more, R.id.account_create_bt, Data_DictionaryCreateLayout1Fragment.class);
		((TextView) more.findViewById(R.id.data_edit_name)).setText("  ");
		// A name of blanks only is refused before any request, since the toast is checked right
		// after the click without waiting.
		more.findViewById(R.id.account_create_bt).performClick();
		assertEquals("请填写数据字典", ShadowToast.getTextOfLatestToast());

		// Adds nine items straight to the stored array, twelve in all.
		for (int i = 4; i <= 12; i++) {
			stored("customerSource").put(new JSONObject().put("id", "x" + i).put("name", "来源" + i).put("default", 0));
		}
		// Going back reloads from the server. The twelve stored items give 11 rows because the
		// default is shown outside the list.
		MoreRun.back(more, Data_DictionaryNewDetailFragment.class);
		shown(detail);
		assertEquals(11, detail.dataList.size());
		// With twelve items the create button refuses at once: the screen stays and no save
		// request is sent.
		more.findViewById(R.id.account_create_bt).performClick();
		assertEquals("最多增加12项", ShadowToast.getTextOfLatestToast());
		MoreRun.later();
		assertTrue(more.getCurrentFragment() == detail);
		assertFalse(AppRun.server.hits.containsKey("crm/saveCustomerSource.do"));
	}
}
