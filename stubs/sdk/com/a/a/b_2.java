package com.a.a;

import android.app.Activity;

/**
 * Stand-in for the analytics agent (obfuscated as com.a.a.b_2) that the app reports page views to.
 * The agent itself can't be had; these calls record nothing.
 */
public class b_2 {
	public static void a(boolean enabled) {
	}

	public static void b(boolean enabled) {
	}

	public static void a(Activity activity) {
	}

	public static void b(Activity activity) {
	}

	public static void a(String page) {
	}

	public static void b(String page) {
	}
}
