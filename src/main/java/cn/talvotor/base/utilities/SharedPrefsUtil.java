/*
 * Reads and writes single values in a private SharedPreferences file, with the type chosen by an
 * integer code. The codes are 1 int, 2 boolean, 3 float, 4 long and 5 String. FileCacheManager and
 * HttpPostThread use it for the cache size and the session cookie.
 */
package cn.talvotor.base.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

    /**
     * 配置文件读取
     *
     * @param cacheName 配置文件名称
     * @param key       关键字
     * @param dftValue  默认值
     * @param type      store type (1:int 2:boolean 3:float 4:long 5:String)
     * @return store value
     */
    public static Object getPreference(Context context, String cacheName,
                                       String key, Object dftValue, int type) {
        SharedPreferences sps = context.getSharedPreferences(cacheName,
                Context.MODE_PRIVATE);
        Object value = null;
        switch (type) {
            case 1:
                // The default must be of the boxed type for the code; a null default unboxes and
                // throws for codes 1 to 4, and only code 5 accepts null.
                value = sps.getInt(key, (Integer) dftValue);
                break;
            case 2:
                value = sps.getBoolean(key, (Boolean) dftValue);
                break;
            case 3:
                // A key stored with a different type makes SharedPreferences throw
                // ClassCastException.
                value = sps.getFloat(key, (Float) dftValue);
                break;
            case 4:
                value = sps.getLong(key, (Long) dftValue);
                break;
            case 5:
                value = sps.getString(key, (String) dftValue);
                break;

            // An unknown code returns null without reading.
            default:
                break;
        }
        return value;
    }

    /**
     * 配置文件写入
     *
     * @param cacheName 配置文件名称
     * @param key       关键字
     * @param value     值
     * @param type      store type (1:int 2:boolean 3:float 4:long 5:String)
     * @param apply     立即生效
     */
    public static void putPreference(Context context, String cacheName,
                                     String key, Object value, int type, boolean apply) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                cacheName, Context.MODE_PRIVATE).edit();
        switch (type) {
            case 1:
                editor.putInt(key, (Integer) value);
                break;
            case 2:
                editor.putBoolean(key, (Boolean) value);
                break;
            case 3:
                editor.putFloat(key, (Float) value);
                break;
            case 4:
                editor.putLong(key, (Long) value);
                break;
            case 5:
                editor.putString(key, (String) value);
                break;
            // An unknown code writes nothing, yet the empty edit is still committed or applied.
            default:
                break;
        }
        // apply true means a synchronous commit whose boolean result is ignored; false means an
        // asynchronous apply.
        if (apply) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
