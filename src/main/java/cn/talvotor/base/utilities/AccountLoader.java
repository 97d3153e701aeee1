/*
 * Sends a login request built from cached credentials to the login endpoint of the server that
 * AppsDataInfo gave at construction. Both entry points read three values from the "cache.data"
 * preferences, put them in a form map and hand it to an AppsHttpRequest that is created lazily and
 * then reused. They differ only in who gets the response: login() passes the loader itself to
 * JsonStatusCallback, while loginWithCallback() passes the given listener to
 * ListenerStatusCallback.
 */
package cn.talvotor.base.utilities;

import android.content.Context;

import cn.talvotor.base.vo.AppsDataInfo;

import java.util.HashMap;
import java.util.Map;

public class AccountLoader {
    private Context context;
    /**
     * Captured once in each constructor, so a server changed later in AppsDataInfo is not seen by
     * an existing loader.
     */
    private String server;
    private String url;
    AppsHttpRequest httpRequester;
    /**
     * Only the two-argument constructor sets this; with the one-argument constructor it stays
     * null.
     */
    ResultListener callback;

    public AccountLoader(Context context) {
        this.context = context;
        this.server = AppsDataInfo.getInstance(context).getServer();
    }

    public AccountLoader(Context context, ResultListener listener) {
        this.context = context;
        this.callback = listener;
        this.server = AppsDataInfo.getInstance(context).getServer();
    }

    public void login() {
        // Any exception while reading preferences, building the map or sending is printed and
        // swallowed, so the caller gets neither a result nor an error.
        try {
            url = new StringBuffer().append(server).append("/").append("http/common/login.do").toString();
            if (httpRequester == null) {
                httpRequester = new AppsHttpRequest(this.context);
            }
            Map<String, String> map = new HashMap<String, String>();
            String name = (String) SharedPrefsUtil.getPreference(context, "cache.data", "username", null, 5);
            String usercode = (String) SharedPrefsUtil.getPreference(context, "cache.data", "usercode", null, 5);
            String password = (String) SharedPrefsUtil.getPreference(context, "cache.data", "uc_password", null, 5);
            // The "username" preference goes out as companyName and the "usercode" preference as
            // userName.
            map.put("companyName", name);
            map.put("userName", usercode);
            map.put("password", password);
            httpRequester.request(new JsonStatusCallback(this), url, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginWithCallback(ResultListener lis) {
        try {
            url = new StringBuffer().append(server).append("/").append("http/common/login.do").toString();
            if (httpRequester == null) {
                httpRequester = new AppsHttpRequest(this.context);
            }
            Map<String, String> map = new HashMap<String, String>();
            String name = (String) SharedPrefsUtil.getPreference(context, "cache.data", "username", null, 5);
            String usercode = (String) SharedPrefsUtil.getPreference(context, "cache.data", "usercode", null, 5);
            String password = (String) SharedPrefsUtil.getPreference(context, "cache.data", "uc_password", null, 5);
            map.put("companyName", name);
            map.put("userName", usercode);
            map.put("password", password);
            // Same request as login(); only the receiver of the response differs, being the
            // listener passed to this call rather than the loader.
            httpRequester.request(new ListenerStatusCallback(this, lis), url, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
