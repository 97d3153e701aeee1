/*
 * Runs the app under Robolectric as a manual smoke start and asserts nothing. If the launcher
 * leads to login, it logs in with the system properties (defaulting to the test company, boss and
 * 123456). It then prints the tab bar's texts and, after a one-second settle, every visible text
 * of tab 0.
 */
package cn.talvotor.shell.unicomcenter;

import android.app.Activity;

import cn.talvotor.base.AppsFragmentContainerActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the launcher under Robolectric against the stub server, logs in with
 * -Dcompany, -Duser and -Dpassword, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Activity screen = AppRun.start();
		if (screen instanceof LoginActivity) {
			final Activity login = screen;
			AppRun.login(login, System.getProperty("company", AppRun.COMPANY), System.getProperty("user", "boss"),
					System.getProperty("password", "123456"));
			final Activity[] next = new Activity[1];
			// The wait ends on whichever comes first, the next activity or any toast; a refused
			// login shows only a toast.
			AppRun.waitFor(() -> (next[0] = AppRun.next(login)) != null || ShadowToast.getTextOfLatestToast() != null);
			// No activity means the toast came first, so its text is printed as the refusal and
			// the run stops.
			if (next[0] == null) {
				System.out.println("login refused: " + ShadowToast.getTextOfLatestToast());
				return;
			}
			screen = next[0];
		}
		final Activity home = screen;
		// The tab content activities start through LocalActivityManager, so the test waits until
		// tab 0's container exists before reading it.
		AppRun.waitFor(() -> AppRun.tab(home, 0) != null);
		System.out.println("home tabs: " + AppRun.texts(home.findViewById(R.id.tabLayout)));
		AppRun.settle(1000);
		AppsFragmentContainerActivity tab = AppRun.tab(home, 0);
		List<String> shown = AppRun.texts(tab.getWindow().getDecorView());
		System.out.println("open tab: " + shown);
	}
}
