package cn.talvotor.shell.unicomcenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentContainerActivity;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Runs the app from its launcher against the stub server, as a user would, for the tests and the start. */
public class AppRun {
	public static final String COMPANY = "联通测试";
	/** The stub server the app talks to, its state fresh from the seed at each start. */
	public static StubServer server;

	/** Waits, letting the main looper run, until the condition holds (10 s at most). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Lets the main looper run for the given time, so the requests a screen sends are answered. */
	public static void settle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Starts the activity that the given one started last, or null. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			return (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the launcher; returns the screen it leads to (login, or home with auto login). */
	public static Activity start() throws Exception {
		String host = RuntimeEnvironment.getApplication().getString(R.string.app_server_host);
		server = StubServer.shared(Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the phone's clock shows the time of day
		final Activity splash = Robolectric.buildActivity(AppsSplashActivity.class).setup().get();
		final Activity[] next = new Activity[1];
		waitFor(() -> (next[0] = next(splash)) != null);
		return next[0];
	}

	/** Types the credentials on the login screen and taps login. */
	public static void login(Activity login, String company, String user, String password) {
		((TextView) login.findViewById(R.id.login_company)).setText(company);
		((TextView) login.findViewById(R.id.login_usercode)).setText(user);
		((TextView) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_button).performClick();
	}

	/** Starts the app logged out; returns the login screen. */
	public static Activity loginScreen() throws Exception {
		SharedPrefsUtil.putPreference(RuntimeEnvironment.getApplication(), "cache.data", "app_user_is_login", false, 2, true);
		return start();
	}

	/** From a fresh start, logs in and returns the home screen. */
	public static Home_PageLayout15FragmentActivity home(String user) throws Exception {
		return home(loginScreen(), user);
	}

	/** Logs in on the given login screen and returns the home screen it opens. */
	public static Home_PageLayout15FragmentActivity home(final Activity login, String user) throws Exception {
		login(login, COMPANY, user, "123456");
		final Activity[] home = new Activity[1];
		waitFor(() -> (home[0] = next(login)) != null);
		return (Home_PageLayout15FragmentActivity) home[0];
	}

	/** The container activity that runs the given home tab. */
	public static AppsFragmentContainerActivity tab(Activity home, int index) {
		LocalActivityManager manager = ReflectionHelpers.getField(home, "activityManager");
		return (AppsFragmentContainerActivity) manager.getActivity(String.valueOf(index));
	}

	/** Every visible text under the view, in order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
