/*
 * Delayed step of a failed relogin: logs the user out through AppUtils, using the original
 * request's context.
 */
package cn.talvotor.base.utilities;

class ReloginRunnable implements Runnable {
    private final ReloginCallback callback;

    ReloginRunnable(ReloginCallback callBack) {
        this.callback = callBack;
    }

    @Override
    public void run() {
        AppUtils.logout(this.callback.handler.request.context);
    }
}
