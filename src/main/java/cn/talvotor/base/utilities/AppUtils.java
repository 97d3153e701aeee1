/*
 * Keeps app-wide helpers: login and auto-login flags stored in the "cache.data" preferences,
 * network checks built on ConnectivityManager, and a duration formatter. checkPlayNetwork combines
 * the network checks with the "playinwifi" preference and reports through toasts. logout clears
 * both stored flags before it opens the login screen.
 */
package cn.talvotor.base.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.talvotor.shell.unicomcenter.LoginActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.Formatter;
import java.util.Locale;

public class AppUtils {
	
	public static boolean isLoggedIn = false;
	public static boolean isAutoLogin = false;
	
	public static boolean isPlaying = false;
	public static int playCount = 0;
	
	/**
	 * Shared by every formatDuration call; it is emptied at the start of each call and the
	 * Formatter writes into it.
	 */
	private static StringBuilder durationBuilder = new StringBuilder();
	private static Formatter durationFormatter = new Formatter(durationBuilder,
			Locale.getDefault());
	private static final Object[] durationArgs = new Object[5];
	
	/**
	 * Treats duration as seconds and fills five arguments so the chosen resource pattern can use
	 * the ones it needs; for 3725 the long pattern is chosen and the arguments are 1, 62, 2, 3725
	 * and 5.
	 */
	public static String formatDuration(Context context, long duration) {
		String formatter = context
				.getString(duration < 3600 ? R.string.durationformatshort
						: R.string.durationformatlong);
		durationBuilder.setLength(0);
		durationArgs[0] = duration / 3600;
		durationArgs[1] = duration / 60;
		durationArgs[2] = (duration / 60) % 60;
		durationArgs[3] = duration;
		durationArgs[4] = duration % 60;
		return durationFormatter.format(formatter, durationArgs).toString();
	}

	public static void setLoggedIn(boolean loggedIn,Context context) {		
		SharedPrefsUtil.putPreference(context, "cache.data",
				"app_user_is_login", Boolean.valueOf(loggedIn),
				2, true);
	}

	/**
	 * Reads the key that setLoggedIn writes, and gives false when nothing is stored.
	 */
	public static boolean isLoggedIn(Context context) {		
		return (Boolean) SharedPrefsUtil.getPreference(context,
				"cache.data",
				"app_user_is_login", Boolean.valueOf(false),
				2);
	}
	
	/**
	 * Only the length is checked, so any 11 to 15 characters pass, digits or not; a null argument
	 * throws NullPointerException.
	 */
	public static boolean isValidPhoneNumber(String phoneNumber) {
		boolean validPhoneNumber = false;
		if (phoneNumber.length() >= 11 && phoneNumber.length() <= 15) {
			validPhoneNumber = true;
		}
		return validPhoneNumber;
	}
	
	public static void setAutoLogin(boolean autoLogin,Context context) {		
		SharedPrefsUtil.putPreference(context, "cache.data",
				"app_user_is_login_auto", Boolean.valueOf(autoLogin),
				2, true);
	}
	
	/**
	 * Check if there is any network connection
	 *
	 * @param mContext
	 * @return
	 */
	public static boolean isNetworkConnected(Context mContext) {
		// Any null along the chain of lookups gives false rather than an exception.
		if (mContext != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (mConnectivityManager != null) {
				NetworkInfo mNetworkInfo = mConnectivityManager
						.getActiveNetworkInfo();
				if (mNetworkInfo != null) {
					return mNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
				}
			}
		}
		return false;
	}

	/**
	 * Check if there is any WIFI connection
	 *
	 * @param mContext
	 * @return
	 */
	public static boolean isWifiConnected(Context mContext) {
		// Nothing here is null-checked, so the context, the service and the Wi-Fi NetworkInfo must
		// all be present.
		ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = mConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifiInfo.isConnected();
	}
	
	/**
	 * Is network available
	 */

	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null || !ni.isConnected()) {
			return false;
		}
		return true;
	}
	
	public static boolean checkPlayNetwork(Context context) {
		boolean isPlay = false;
		Boolean isPlayInWifi = (Boolean) SharedPrefsUtil
				.getPreference(context, "cache.data",
						"playinwifi", Boolean.valueOf(false),
						2);

		// No network shows a toast and returns false; Wi-Fi returns true; mobile data with
		// playinwifi off warns and returns true; mobile data with playinwifi on warns and returns
		// false.
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(
					context,
					context.getResources().getString(
							R.string.network_isinvailable),
					3000).show();
		} else {

			if (AppUtils.isWifiConnected(context)) {
				isPlay = true;
			} else {
				if (!isPlayInWifi) {
					Toast.makeText(
							context,
							context.getResources().getString(R.string.play_ingprs),
							3000).show();
					isPlay = true;
				} else {
					Toast.makeText(
							context,
							context.getResources()
									.getString(R.string.wifi_isinvailable),
							3000).show();
					isPlay = false;
				}
			}
		}
		return isPlay;
	}
	
	/**
	 * The context must be an Activity that has a parent, or the cast or getParent() call fails.
	 */
	public static void logout(Context context) {
		setLoggedIn(false, context);
		setAutoLogin(false, context);
		context.startActivity(new Intent(context,LoginActivity.class));
		((Activity)context).getParent().finish();		
		
	}
}
