package cn.talvotor.shell.tabs.seat.layout1;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.shell.tabs.unicomcenter_setting.layout1.UnicomCenter_SettingLayout1Fragment;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the seat part's tests share: open a home tab or a centre-settings entry, pick from a popup. */
public class SeatRun {
	private static final int[] TABS = { R.id.home_page_layout, R.id.two_information_layout, R.id.three_information_layout,
			R.id.more_information_layout };

	/** Taps the home tab and returns its container once it shows a fragment. */
	public static AppsFragmentContainerActivity tab(final Activity home, final int i) throws Exception {
		home.findViewById(TABS[i]).performClick();
		AppRun.waitFor(() -> AppRun.tab(home, i) != null && AppRun.tab(home, i).getCurrentFragment() != null);
		return AppRun.tab(home, i);
	}

	/**
	 * Opens the centre settings from the More tab and taps its row (black/white list, outbound,
	 * SMS or ringback); returns the More tab's container. Ringback opens only where the company has
	 * it (ringtoneStatus 1 in the settings part's state).
	 */
	public static AppsFragmentContainerActivity centreEntry(Activity home, int row) throws Exception {
		AppRun.server.settings.companies.getJSONObject(AppRun.COMPANY).getJSONObject("ivr").put("ringtoneStatus", 1);
		final AppsFragmentContainerActivity more = tab(home, 3);
		more.findViewById(R.id.unicomcenter_setting_relative).performClick();
		shown(more, UnicomCenter_SettingLayout1Fragment.class);
		AppRun.waitFor(() -> AppRun.server.hits.containsKey("sitSet/qureyIvrStatus.do"));
		AppRun.settle(100);
		more.findViewById(row).performClick();
		return more;
	}

	/** Waits until the container shows a fragment of the class. */
	public static <T> T shown(final AppsFragmentContainerActivity tab, final Class<T> type) throws Exception {
		AppRun.waitFor(() -> type.isInstance(tab.getCurrentFragment()) && tab.getCurrentFragment().getView() != null);
		return type.cast(tab.getCurrentFragment());
	}

	/** Taps the row with the given text in the popup shown last. */
	public static void pickPopup(String text) throws Exception {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.listview);
		AppRun.settle(100);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppRun.texts(list.getChildAt(i)).contains(text)) {
				list.performItemClick(list.getChildAt(i), i, i);
				return;
			}
		}
		throw new AssertionError("no popup row " + text);
	}

	/** Taps the list row at the adapter position. */
	public static void tapRow(AdapterView<?> list, int position) {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	/** The ButtonDialog shown last, or null. */
	public static ButtonDialog buttonDialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i) instanceof ButtonDialog) {
				return (ButtonDialog) shown.get(i);
			}
		}
		return null;
	}

	/** Lets the clock of the main looper run on, so runnables posted with a delay run. */
	public static void passTime(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}
}
