/*
 * Starts a form POST on a background HttpPostThread and routes the reply back through an
 * AppsHttpHandler. That handler is bound to the constructing thread's Looper, so the object must
 * be created on a thread that has one, such as the main thread. Each request() call overwrites
 * delegate, action and requestTime. The worker compares requestTime when it finishes, so only the
 * latest call on an instance reaches the delegate.
 */
package cn.talvotor.base.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.talvotor.base.vo.AppsDataInfo;

import java.util.Date;
import java.util.Map;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

@SuppressLint("HandlerLeak")
public class AppsHttpRequest {

    private static String serverUrl = "http://server.example";
    private static DefaultHttpClient httpClient = createHttpClient();
    final Handler handler = new AppsHttpHandler(this);
    public String action;
    public long requestTime;
    AppsHttpDelegate delegate;
    Context context;

    public AppsHttpRequest(Context context) {
        this.context = context;
        // serverUrl is static, so every new instance overwrites the address for the whole class.
        serverUrl = AppsDataInfo.getInstance(context).getServer();
    }

    /**
     * http请求连接创建
     *
     * @return http 连接
     */
    public static DefaultHttpClient createHttpClient() {
        BasicHttpParams params = new BasicHttpParams();
        // Connect and read timeouts are both 20000 ms, that is 20 seconds; HttpPostThread builds a
        // fresh client this way for every post.
        HttpConnectionParams.setConnectionTimeout(params,
                20000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        return new DefaultHttpClient(params);
    }

    /**
     * http请求封装，采用post方式传值
     *
     * @param delegate 代理AppsHttpDelegate
     * @param action   请求地址
     * @param params   请求参数
     */
    public void request(AppsHttpDelegate delegate, String action, Map params) {
        this.delegate = delegate;
        // action is the full URL that is posted to; ReloginCallback also checks it for the login
        // path.
        this.action = action;
        // Millisecond timestamp used as a request token, e.g. a second call replaces the first
        // one's token, so the first reply is discarded.
        this.requestTime = new Date().getTime();
        Log.i("gdc", action + " |");
        Thread thread = new HttpPostThread(this, action, params, this.requestTime);
        thread.start();
    }

}
