/*
 * Handles the result of the relogin that AppsHttpHandler starts when it sees status "2". On
 * success the delegate hears of the expired session through onSessionExpired. On failure the user
 * sees a toast, and a logout follows three seconds later.
 */
package cn.talvotor.base.utilities;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.talvotor.shell.unicomcenter.R;

class ReloginCallback implements ResultListener {
    final AppsHttpHandler handler;

    ReloginCallback(AppsHttpHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess() {
        // A request to the login URL itself gets no session callback from here.
        if (!this.handler.request.action.contains("http/common/login.do")) {
            Log.i("gdc", "AppsHttpRequest.this.delegate.HttpRequestSessionExpired");
            this.handler.request.delegate.onSessionExpired(this.handler.request, this.handler.request.action);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (!this.handler.request.action.contains("http/common/login.do")) {
            // 提示用户
            Toast.makeText(this.handler.request.context, this.handler.request.context.getResources().getString(R.string.uc_password_ischange), Toast.LENGTH_LONG).show();
            // A Handler with no Looper argument needs the calling thread to have one;
            // ReloginRunnable runs there after 3000 ms.
            Handler handle = new Handler();
            handle.postDelayed(new ReloginRunnable(this), 3000);
        }
    }

    @Override
    public void onError() {
    }
}
