/*
 * Checks the company-or-personal default setting screen, reached from the More tab through centre
 * settings and Manage. The test reads the radio drawable each choice shows, enters edit mode,
 * saves the other choice and reopens the screen to see it kept. image() reads, through the
 * Robolectric shadow, the resource id an ImageView's drawable was created from, and every
 * selection check compares those ids.
 */
package cn.talvotor.shell.tabs.default_setting.layout1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.shell.tabs.manage.layout1.ManageLayout1Fragment;
import cn.talvotor.shell.tabs.setting.layout1.MoreRun;
import cn.talvotor.shell.tabs.unicomcenter_setting.layout1.UnicomCenter_SettingLayout1Fragment;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The default setting: company or personal account. */
@RunWith(RobolectricTestRunner.class)
public class DefaultSettingTest {

	static int image(AppsFragmentContainerActivity tab, int id) {
		return shadowOf(((ImageView) tab.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheStoredChoiceAndSavesTheOther() throws Exception {
		AppsFragmentContainerActivity more = MoreRun.more("boss");
		MoreRun.open(more, R.id.unicomcenter_setting_relative, UnicomCenter_SettingLayout1Fragment.class);
		MoreRun.open(more, R.id.manage_relative, ManageLayout1Fragment.class);
		Default_SettingLayout1Fragment setting = MoreRun.open(more, R.id.default_setting_relative,
				Default_SettingLayout1Fragment.class);
		AppRun.waitFor(() -> !setting.loadingDialog.isShowing());
		assertEquals(R.drawable.common_radio_non_click_focus, image(more, R.id.company_img));
		assertEquals(R.drawable.common_radio_non_click, image(more, R.id.personal_img));

		// Before edit mode a tap on personal changes nothing, and company keeps its non-click
		// focused radio.
		more.findViewById(R.id.personal_account_layout).performClick();
		assertEquals(R.drawable.common_radio_non_click_focus, image(more, R.id.company_img));
		// The header button makes the screen editable and changes its label to save.
		more.findViewById(R.id.account_create_bt).performClick();
		assertEquals("保存", ((TextView) more.findViewById(R.id.account_create_content)).getText().toString());
		more.findViewById(R.id.personal_account_layout).performClick();
		assertEquals(R.drawable.common_radio_focus, image(more, R.id.personal_img));
		// Saving sends the choice and returns the label to edit, and the stored company record
		// then holds personal.
		more.findViewById(R.id.account_create_bt).performClick();
		AppRun.waitFor(() -> ((TextView) more.findViewById(R.id.account_create_content)).getText().toString().equals("编辑"));
		assertEquals("personal", AppRun.server.settings.companies.getJSONObject(AppRun.COMPANY).getString("defaultSetting"));
		// Outside edit mode, the chosen radio shows the non-click focused drawable.
		assertEquals(R.drawable.common_radio_non_click_focus, image(more, R.id.personal_img));

		// Reopening the screen reloads from the server, so the kept choice proves the save.
		MoreRun.back(more, ManageLayout1Fragment.class);
		Default_SettingLayout1Fragment again = MoreRun.open(more, R.id.default_setting_relative,
				Default_SettingLayout1Fragment.class);
		AppRun.waitFor(() -> !again.loadingDialog.isShowing());
		assertEquals(R.drawable.common_radio_non_click_focus, image(more, R.id.personal_img));
	}
}
