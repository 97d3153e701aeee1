/*
 * Gives callers one static logging call taking a tag and message.
 */
package cn.talvotor.base.utilities;

/**
 * <p>日志打印类</p>
 *
 */
public class DebugLog {

    public static void log(String tag, String msg) {
    }

}
