package cn.talvotor.shell.tabs.after_service.layout1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.talvotor.base.AppsFragment;
import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opens the crm screens from a customer's detail menu, and taps their views. */
public class CrmRun {
	/** The tab the screens run in. */
	public static AppsFragmentContainerActivity tab;

	/**
	 * Logs in, taps the customer's row of the customer list (tab 0), waits for its detail and
	 * taps the entry of the detail's header menu; returns the screen the entry opens.
	 */
	public static AppsFragment open(String user, final int customerRow, String entry) throws Exception {
		Home_PageLayout15FragmentActivity home = AppRun.home(user);
		tab = AppRun.tab(home, 0);
		AppRun.waitFor(() -> tab.getCurrentFragment() != null && tab.getCurrentFragment().getView() != null
				&& list(tab.getCurrentFragment()).getCount() > customerRow + 2);
		list(tab.getCurrentFragment()).performItemClick(null, customerRow + 1, customerRow + 1);
		AppRun.waitFor(() -> tab.getCurrentFragment().getClass().getSimpleName().equals("AccountLayout15DetailFragment")
				&& ReflectionHelpers.getField(tab.getCurrentFragment(), "customerDetail") != null);
		final AppsFragment detail = tab.getCurrentFragment();
		menu(entry);
		AppRun.waitFor(() -> tab.getCurrentFragment() != detail && tab.getCurrentFragment().getView() != null);
		return tab.getCurrentFragment();
	}

	/**
	 * The fragment on top, once it is of the given class. The screens pop themselves through a
	 * Runnable posted 100 ms later, so the looper's clock is moved on while waiting.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T screen(final Class<T> type) throws Exception {
		AppRun.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return type.isInstance(tab.getCurrentFragment()) && tab.getCurrentFragment().getView() != null;
		});
		return (T) tab.getCurrentFragment();
	}

	/** Taps a view of the tab's header (back / save / edit / the crm menu button). */
	public static void header(int id) throws Exception {
		tab.findViewById(id).performClick();
		AppRun.settle(150);
	}

	/** Opens the list's header menu and taps the entry with that name. */
	public static void menu(String name) throws Exception {
		header(R.id.crm_operation_bt);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) popup.getContentView().findViewById(R.id.listview);
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (AppRun.texts(items.getAdapter().getView(i, null, items)).contains(name)) {
				items.performItemClick(null, i, i);
				AppRun.settle(150);
				return;
			}
		}
		throw new AssertionError("no menu entry " + name + " in " + menuNames());
	}

	/** The names the list's header menu offers. */
	public static List<String> menuNames() throws Exception {
		header(R.id.crm_operation_bt);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) popup.getContentView().findViewById(R.id.listview);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			names.addAll(AppRun.texts(items.getAdapter().getView(i, null, items)));
		}
		popup.dismiss();
		return names;
	}

	/** The fragment's list view. */
	public static ListView list(AppsFragment fragment) {
		return (ListView) fragment.getView().findViewById(R.id.listView);
	}

	/** Taps the row of the (single or multi select) list at the data index. */
	public static void tapRow(ListView list, int index) throws Exception {
		int position = index + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		AppRun.settle(150);
	}

	/** The texts of each data row, in order. */
	public static List<List<String>> rows(ListView list) {
		List<List<String>> rows = new ArrayList<List<String>>();
		ListAdapter adapter = list.getAdapter();
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			rows.add(AppRun.texts(adapter.getView(i, null, list)));
		}
		return rows;
	}

	/** Pulls the list down past its header and lets go. */
	public static void pull(ListView list) throws Exception {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 60; y <= 600; y += 60) {
			list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
		AppRun.settle(250);
	}

	/** Taps the list's footer, which loads the next page. */
	public static void loadMore(ListView list) throws Exception {
		ListAdapter adapter = list.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		AppRun.settle(150);
	}

	/** Taps a form row and picks the option at the index in the picker it opens. */
	public static void pick(View form, int rowId, int index) throws Exception {
		form.findViewById(rowId).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView options = (ListView) dialog.findViewById(R.id.listView);
		options.performItemClick(options.getAdapter().getView(index, null, options), index, index);
		AppRun.settle(50);
	}

	/** Taps a date row and sets the date in the picker it opens. */
	public static void pickDate(View form, int rowId, int year, int month0, int day) throws Exception {
		form.findViewById(rowId).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month0, day);
		dialog.findViewById(R.id.settingButton).performClick();
		AppRun.settle(50);
	}

	/** Taps OK on the confirm dialog on top. */
	public static void confirm() throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		AppRun.settle(50);
	}

	/** Waits for a toast with that text. */
	public static void toast(final String text) throws Exception {
		AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	/** Waits until the server got that request n times in all. */
	public static void hits(final String path, final int n) throws Exception {
		AppRun.waitFor(() -> AppRun.server.hits.getOrDefault("crm/" + path, 0) >= n);
		AppRun.settle(100);
	}
}
