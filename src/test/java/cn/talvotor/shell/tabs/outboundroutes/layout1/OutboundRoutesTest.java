/*
 * Checks the outbound-route screen from the centre settings, which shows the current single- or
 * double-line choice as two radio-style images. Lines can only be changed after the header button
 * switches to edit mode. Pressing the button again saves the choice to the stub server and leaves
 * edit mode.
 */
package cn.talvotor.shell.tabs.outboundroutes.layout1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.shell.tabs.seat.layout1.SeatRun;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Outbound route (centre settings, 外呼): show and change single / double line. */
@RunWith(RobolectricTestRunner.class)
public class OutboundRoutesTest {

	/**
	 * Returns the drawable resource the image was built from, or 0 while it has none, so the test
	 * can compare resource ids.
	 */
	private static int image(AppsFragmentContainerActivity tab, int id) {
		ImageView image = (ImageView) tab.findViewById(id);
		// no drawable yet while the route has not been answered
		return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheRouteAndChangesItOnlyInEditMode() throws Exception {
		Activity home = AppRun.home("boss");
		// The server's route is set before the screen opens, so the first answer selects double
		// line.
		AppRun.server.seat.outboundRoute = "phone";
		final AppsFragmentContainerActivity tab = SeatRun.centreEntry(home, R.id.outbound_relative);
		SeatRun.shown(tab, OutboundRoutesLayout1Fragment.class);
		// Drawables from the rmb_pwd_non_click family mark the selected line in view mode; the
		// unrmb variant marks the other one.
		AppRun.waitFor(() -> image(tab, R.id.double_line_img) == R.drawable.rmb_pwd_non_click);
		assertEquals(R.drawable.unrmb_pwd_non_click, image(tab, R.id.single_line_img));

		// a tap on a line does nothing until 编辑
		tab.findViewById(R.id.choose_single_line).performClick();
		assertEquals(R.drawable.rmb_pwd_non_click, image(tab, R.id.double_line_img));
		// The button label turns from 编辑 to 完成 while editing.
		tab.findViewById(R.id.account_create_bt).performClick();
		assertEquals("完成", ((TextView) tab.findViewById(R.id.account_create_content)).getText().toString());
		tab.findViewById(R.id.choose_single_line).performClick();
		// In edit mode the selected line uses the clickable rmb_pwd image.
		assertEquals(R.drawable.rmb_pwd, image(tab, R.id.single_line_img));
		tab.findViewById(R.id.account_create_bt).performClick();
		// Saving waits for the server's answer, after which both images return to their view-mode
		// forms.
		AppRun.waitFor(() -> image(tab, R.id.single_line_img) == R.drawable.rmb_pwd_non_click);
		assertEquals("编辑", ((TextView) tab.findViewById(R.id.account_create_content)).getText().toString());
		// The new single-line choice is stored on the server under the value the app sends for it.
		assertEquals("intnet", AppRun.server.seat.outboundRoute);
	}
}
