/*
 * Process-wide mutable settings: version starts as "2" and debugging is off.
 */
package com.sdk.core.common;

public abstract class PayConstants {
    public static String version;
    public static boolean debugEnabled;
    
    static {
        version = "2";
        PayConstants.debugEnabled = false;
    }
}
