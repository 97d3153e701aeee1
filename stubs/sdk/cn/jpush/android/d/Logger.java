package cn.jpush.android.d;

/**
 * Stand-in for the JPush SDK's logger (the SDK itself can't be had). The callers pass no text,
 * so there is nothing to log.
 */
public class Logger {
	public static void verbose() {
	}

	public static void debug() {
	}

	public static void error() {
	}
}
