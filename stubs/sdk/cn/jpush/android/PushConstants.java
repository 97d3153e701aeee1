package cn.jpush.android;

/**
 * Stand-in for the JPush SDK's constants (the SDK itself can't be had): the source tag of the push
 * screens' reports and the intent keys a pushed message and a list of them travel under.
 */
public class PushConstants {
	public static final String REPORT_SOURCE = "push_ui";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_MESSAGES = "cn.jpush.android.MESSAGES";
}
