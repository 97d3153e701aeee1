/*
 * Two public static flags, a boolean and its text form, that any code can change.
 */
package cn.talvotor.base.config;

public class GlobalFlags {
	public static boolean enabled = false;
	public static String enabledText = "false";
}
