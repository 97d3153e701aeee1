package cn.talvotor.shell.tabs.setting.layout1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.more.layout2.MoreLayout2Fragment;
import cn.talvotor.shell.unicomcenter.AppRun;
import cn.talvotor.shell.unicomcenter.R;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** For the settings tests: the More tab from the app's start, and taps on its screens. */
public class MoreRun {

	/** Logs in, opens the More tab and returns its container once the menu shows. */
	public static AppsFragmentContainerActivity more(String user) throws Exception {
		Home_PageLayout15FragmentActivity home = AppRun.home(user);
		home.findViewById(R.id.more_information_layout).performClick();
		AppRun.waitFor(() -> AppRun.tab(home, 3) != null);
		AppsFragmentContainerActivity more = AppRun.tab(home, 3);
		screen(more, MoreLayout2Fragment.class);
		return more;
	}

	/** Taps the view with the id and returns the screen of the class that it opens. */
	public static <T> T open(AppsFragmentContainerActivity tab, int id, Class<T> screen) throws Exception {
		tab.findViewById(id).performClick();
		return screen(tab, screen);
	}

	/** Waits until the screen of the class is the tab's current one and returns it. */
	public static <T> T screen(AppsFragmentContainerActivity tab, Class<T> screen) throws Exception {
		AppRun.waitFor(() -> {
			// lets the screens' delayed pops run too
			shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return screen.isInstance(tab.getCurrentFragment()) && tab.getCurrentFragment().isResumed();
		});
		return screen.cast(tab.getCurrentFragment());
	}

	/** The back button of the tab's navigation bar. */
	public static <T> T back(AppsFragmentContainerActivity tab, Class<T> screen) throws Exception {
		tab.findViewById(R.id.backButton_layout).performClick();
		return screen(tab, screen);
	}

	/** Lets 300 ms of looper time pass: delayed tasks run and the lists lay out their rows. */
	public static void later() {
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** Taps the entry at the position of the drop-down shown last. */
	public static void pick(int position) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.listview);
		list.performItemClick(null, position, position);
	}

	/** Taps the OK button of the dialog shown last. */
	public static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_butOk).performClick();
	}

	/** The view with the id inside the first child of the list whose texts include the text. */
	public static View inRow(android.view.ViewGroup list, String text, int id) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppRun.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i).findViewById(id);
			}
		}
		throw new AssertionError("no row with " + text);
	}
}
