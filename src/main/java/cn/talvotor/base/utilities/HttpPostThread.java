/*
 * Performs one POST on a worker thread and posts the result to the request's handler. Map entries
 * become a UTF-8 form body, and a stored session cookie is attached except on login URLs. A new
 * Set-Cookie value is saved for later calls. The body is read into one string, and the message is
 * sent only if the request was not restarted meanwhile. Any exception turns into a what of -1,
 * which the handler maps to onError.
 */
package cn.talvotor.base.utilities;

import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

class HttpPostThread extends Thread {

    final AppsHttpRequest request;
    private final long requestTime;
    private final String url;
    private final Map params;

    HttpPostThread(AppsHttpRequest request, String url, Map params, long requestTime) {
        this.request = request;
        this.url = url;
        this.params = params;
        this.requestTime = requestTime;
    }

    @Override public void run() {
        long what;
        Message message = new Message();
        try {
            HttpPost httpPost = new HttpPost(url);
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            Iterator iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Keys and values must be Strings; anything else throws ClassCastException, caught
                // below as a failed request.
                nameValuePairs.add(new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue()));
            }
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

            // Type 5 reads a String; the null default means no session has been stored yet.
            String session = (String) SharedPrefsUtil.getPreference(request.context, "cache.data", "session", null, 5);
            // Login posts go out without the old cookie so the server can issue a fresh session.
            if (session != null && !url.contains("login.do")) httpPost.setHeader("Cookie", session);

            HttpResponse httpResponse = AppsHttpRequest.createHttpClient().execute(httpPost);

            Header header = httpResponse.getFirstHeader("Set-Cookie");
            if (header != null) {
                // Only the part before the first semicolon is kept, e.g. "id=abc; Path=/" is
                // stored as "id=abc".
                String st[] = header.getValue().split(";");
                // 存储session
                SharedPrefsUtil.putPreference(request.context, "cache.data", "session", st[0], 5, true);
            }

            StringBuffer sb = new StringBuffer();
            InputStream in = httpResponse.getEntity().getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            try {
                String data;
                while ((data = reader.readLine()) != null) sb.append(data);
            } finally {
                reader.close();
            }

            String responseData;
            if (sb == null) {
                responseData = "";
            } else {
                responseData = sb.toString();
            }
            Log.i("gdc", "responseData" + responseData);
            message.obj = responseData;
            // Uses the request's current stamp; the check below makes sure it still equals this
            // thread's stamp.
            what = request.requestTime;
        } catch (Exception e) {
            e.printStackTrace();
            // A negative marker is used because it cannot match the timestamp token that the
            // handler expects.
            what = -1;
        }
        // A later request() call on the same object changes requestTime, so this older result is
        // dropped and no delegate call happens for it.
        if (this.requestTime == request.requestTime && request.action.equals(request.action)) {
            message.what = (int) what;
            request.handler.sendMessage(message);
        }
    }
}
