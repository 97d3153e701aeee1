/*
 * Handles, on the thread that built the request, each result posted by HttpPostThread and turns it
 * into delegate calls. A message whose what equals the request's truncated start time carries the
 * response body. That body is parsed as JSON, and a status of "2" starts a relogin through
 * AccountLoader with a ReloginCallback. The delegate still gets onSuccess with the raw text
 * straight away. A what of -1 means the post failed and yields onError.
 */
package cn.talvotor.base.utilities;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** 如果返回的status的值为2则重新登录 */
class AppsHttpHandler extends Handler {

    final AppsHttpRequest request;

    AppsHttpHandler(AppsHttpRequest request) {
        this.request = request;
    }

    @Override public void handleMessage(Message msg) {

        String responseData = msg.obj == null ? "" : msg.obj.toString();
        DebugLog.log("responseData", responseData + " |");
        // HttpPostThread sets what to the int cast of this same requestTime, so both sides
        // truncate the long alike; any other value except -1 is dropped.
        if (msg.what == (int) this.request.requestTime) {
            if (this.request.delegate != null) {
                if (!(TextUtils.isEmpty(this.request.action) || TextUtils.isEmpty(this.request.action))) {
                    JSONObject json = null;
                    try {
                        // Text that is not JSON only logs the exception, leaving json null, and
                        // the delegate below still receives it unchanged.
                        json = new JSONObject(responseData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (json != null) {
                        try {
                            // A body without a "status" key throws here, which is caught, so no
                            // relogin starts.
                            String status = json.getString("status");
                            Log.i("gdc1", "status" + status);
                            Log.i("gdc1", "action" + this.request.action);
                            // Status "2" marks an expired session; the relogin's outcome reaches
                            // the delegate later through ReloginCallback.
                            if (status.equals("2")) {
                                new AccountLoader(this.request.context).loginWithCallback(new ReloginCallback(this));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                this.request.delegate.onSuccess(this.request, this.request.action, responseData);
            }
        } else if (msg.what == -1 && this.request.delegate != null) {
            this.request.delegate.onError(this.request, this.request.action);
        }
    }
}
