package cn.talvotor.base.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;

/**
 * String, resource and keyboard helpers shared by the framework and the tabs.
 */
public class AppUtils2 {

	/**
	 * Keeps only the file name of a path or URL, e.g. "http://a/b/icon-01.png" gives
	 * "icon-01.png". A plain name or "" comes back unchanged.
	 */
	public static String resolvePath(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * Inserts the suffix before the extension, e.g. ("icon-01.png", "c") gives "icon-01c.png".
	 * A name without an extension gets the suffix at its end.
	 */
	public static String keyFor(String path, String suffix) {
		int dot = path.lastIndexOf('.');
		if (dot < 0) {
			return path + suffix;
		}
		return path.substring(0, dot) + suffix + path.substring(dot);
	}

	/**
	 * Upper-cases the first letter, e.g. "layout15" gives "Layout15".
	 */
	public static String capitalize(String s) {
		if (s.length() == 0) {
			return s;
		}
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}

	/**
	 * Class-name part of a sysTabName, e.g. "User_Feedback" stays "User_Feedback".
	 */
	public static String toClassName(String sysTabName) {
		return capitalize(sysTabName);
	}

	/**
	 * Package folder of a sysTabName, e.g. "User_Feedback" gives "user_feedback".
	 */
	public static String toFolderName(String sysTabName) {
		return sysTabName.toLowerCase();
	}

	/** True for null, "" or only whitespace. */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** True for null or "". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** Null-safe equals: two nulls are equal. */
	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static String getString(Context context, int resId) {
		return context.getString(resId);
	}

	public static void hideSoftInput(Context context, IBinder windowToken) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(windowToken, 0);
	}

	/** Eleven digits starting with 1, e.g. "13800138000". */
	public static boolean isMobileNumber(String s) {
		return s.matches("1\\d{10}");
	}

	public static boolean isEmail(String s) {
		return Patterns.EMAIL_ADDRESS.matcher(s).matches();
	}

	/**
	 * Counts a Chinese (or other wide) character as 2 and any other character as 1, e.g. "ab中"
	 * gives 4.
	 */
	public static int getTextLength(String s) {
		int length = 0;
		for (int i = 0; i < s.length(); i++) {
			length += s.charAt(i) > 0xFF ? 2 : 1;
		}
		return length;
	}

	/** The installed versionCode, or 0 if the package cannot be read. */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
