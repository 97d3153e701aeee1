/*
 * Drives the customer-state label screen end to end as the boss account. It reaches the screen
 * through the centre settings and manage screens and checks the four labels the server returns. It
 * then adds a fifth label through the create screen, after an empty name is refused. Finally it
 * deletes that label in delete mode and checks that both the grid and the server's flag list drop
 * back to four. Each step waits on the fragment's own list or a server hit before it reads the
 * grid, because the data arrive after the screens open.
 */
package cn.talvotor.shell.tabs.label_setting.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.shell.tabs.manage.layout1.ManageLayout1Fragment;
import cn.talvotor.shell.tabs.setting.layout1.MoreRun;
import cn.talvotor.shell.tabs.unicomcenter_setting.layout1.UnicomCenter_SettingLayout1Fragment;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Customer-state labels: list, add and (boss) delete. */
@RunWith(RobolectricTestRunner.class)
public class LabelSettingTest {

	@Test
	public void listsAddsAndDeletesLabels() throws Exception {
		AppsFragmentContainerActivity more = MoreRun.more("boss");
		// The label row sits on the manage screen, which is reached from the centre settings
		// screen, so these three opens must run in this order.
		MoreRun.open(more, R.id.unicomcenter_setting_relative, UnicomCenter_SettingLayout1Fragment.class);
		MoreRun.open(more, R.id.manage_relative, ManageLayout1Fragment.class);
		Label_SettingLayout1Fragment labels = MoreRun.open(more, R.id.label_setting_relative,
				Label_SettingLayout1Fragment.class);
		// The wait is on the fragment's own list reaching the server's four labels, so the grid's
		// texts are read only after the data have arrived.
		AppRun.waitFor(() -> labels.labels.size() == 4);
		MoreRun.later();
		assertEquals(Arrays.asList("重要客户", "潜在客户", "VIP", "老客户"), AppRun.texts(more.findViewById(R.id.label_grid)));

		more.findViewById(R.id.crm_operation_bt).performClick();
		// Entry 0 of the operation menu leads to the create screen; entry 1, used further down,
		// turns on delete mode.
		MoreRun.pick(0);
		MoreRun.screen(more, Label_SettingCreateLayout1Fragment.class);
		assertEquals("新增标签", ((TextView) more.findViewById(R.id.titleTextView)).getText().toString());
		// With the name field still empty, the save is refused with a prompt toast.
		more.findViewById(R.id.account_create_bt).performClick();
		assertEquals("请输入标签名称", ShadowToast.getTextOfLatestToast());
		((TextView) more.findViewById(R.id.label_name)).setText("新客户");
		more.findViewById(R.id.account_create_bt).performClick();
		// The save counts as sent once the server has recorded a hit on its save endpoint; the
		// screen then returns to the list, which grows to five.
		AppRun.waitFor(() -> AppRun.server.hits.containsKey("crm/saveCustomerStateFlag.do"));
		MoreRun.screen(more, Label_SettingLayout1Fragment.class);
		AppRun.waitFor(() -> labels.labels.size() == 5);
		MoreRun.later();
		assertEquals(Arrays.asList("重要客户", "潜在客户", "VIP", "老客户", "新客户"), AppRun.texts(more.findViewById(R.id.label_grid)));

		more.findViewById(R.id.crm_operation_bt).performClick();
		MoreRun.pick(1);
		MoreRun.later();
		assertEquals(View.VISIBLE, more.findViewById(R.id.operation_view).getVisibility());
		// In delete mode each row shows a delete icon; the one in the new label's row is tapped,
		// and a confirm dialog asks before anything is removed.
		MoreRun.inRow((android.view.ViewGroup) more.findViewById(R.id.label_grid), "新客户", R.id.delete_icon).performClick();
		assertEquals("确定删除此标签？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_message))
				.getText().toString());
		MoreRun.confirm();
		AppRun.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		MoreRun.later();
		assertEquals(Arrays.asList("重要客户", "潜在客户", "VIP", "老客户"), AppRun.texts(more.findViewById(R.id.label_grid)));
		// The server's flag list is back to four entries, so the delete reached the server as well
		// as the grid.
		assertEquals(4, AppRun.server.account.flags.length());
		// A second tap of the operation button ends delete mode, as the fragment's flag shows.
		more.findViewById(R.id.crm_operation_bt).performClick();
		assertFalse(labels.deleteMode);
	}
}
