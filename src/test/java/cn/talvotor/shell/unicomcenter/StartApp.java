package cn.talvotor.shell.unicomcenter;

import android.app.Activity;

import cn.talvotor.base.AppsFragmentContainerActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
			AppRun.waitFor(() -> login.isFinishing() || AppRun.next(login) != null);
			screen = AppRun.next(login);
		}
		if (screen == null) {
			System.out.println("login refused");
			return;
		}
		final Activity home = screen;
		AppRun.waitFor(() -> AppRun.tab(home, 0) != null);
		System.out.println("home tabs: " + AppRun.texts(home.findViewById(R.id.tabLayout)));
		AppsFragmentContainerActivity tab = AppRun.tab(home, 0);
		List<String> shown = AppRun.texts(tab.getWindow().getDecorView());
		System.out.println("open tab: " + shown);
	}
}
