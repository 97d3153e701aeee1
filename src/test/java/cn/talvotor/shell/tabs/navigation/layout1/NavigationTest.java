package cn.talvotor.shell.tabs.navigation.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talvotor.base.AppsFragment;
import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsFragmentInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The navigation (IVR) tree, as boss, from the centre settings' navigation row. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	private AppsFragmentContainerActivity more;

	/** Logs in as boss and opens the navigation tree as the centre settings' navigation row does. */
	private void openNavigation() throws Exception {
		Home_PageLayout15FragmentActivity home = AppRun.home("boss");
		home.findViewById(R.id.more_information_layout).performClick();
		AppRun.waitFor(() -> AppRun.tab(home, 3) != null);
		more = AppRun.tab(home, 3);
		// The root has children, so the row opens more-entry 7 (UnicomCenter_Setting's NavigationDetailCallback).
		AppsFragmentInfo entry = (AppsFragmentInfo) AppsDataInfo.getInstance(more).getMoreTabList().get(7);
		more.rootFragment.pushMore(entry.getClassName(), true, new Bundle());
		waitForText("投诉建议");
	}

	private AppsFragment current() {
		return more.getCurrentFragment();
	}

	private List<String> screen() {
		return AppRun.texts(more.getWindow().getDecorView());
	}

	private void waitForText(String text) throws Exception {
		try {
			AppRun.waitFor(() -> screen().contains(text));
		} catch (AssertionError e) {
			throw new AssertionError("no " + text + " on " + current() + ": " + screen());
		}
	}

	/** Taps the visible text, through its nearest clickable parent. */
	private void tap(String text) throws Exception {
		View view = find(more.getWindow().getDecorView(), text);
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		AppRun.settle(200);
	}

	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void browseTheTreeFromRootToAChildAndItsSeats() throws Exception {
		openNavigation();
		assertTrue(current() instanceof NavigationLayout1Fragment);
		assertTrue(screen().containsAll(java.util.Arrays.asList("根导航", "名称：总机", "当前彩铃：欢迎致电", "下级导航", "销售部", "售后部")));
		tap("销售部");
		waitForText("第2层导航");
		assertTrue(screen().containsAll(java.util.Arrays.asList("名称：销售部", "导航按键：1", "工作日华南", "国庆值班")));
		tap("工作日华南");
		waitForText("坐席列表");
		assertTrue(current() instanceof NavigationSeatLayout1Fragment);
		waitForText("赵六");
		assertTrue(screen().containsAll(java.util.Arrays.asList("第3层导航", "导航方式：分流进入", "时间类型：星期时间", "地区类型：广深")));
	}
}
