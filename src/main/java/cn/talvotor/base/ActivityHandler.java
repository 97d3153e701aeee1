/*
 * Handler tied to an AppsFragmentActivity whose handleMessage ignores every message it receives.
 */
package cn.talvotor.base;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {
	final AppsFragmentActivity activity;

	ActivityHandler(AppsFragmentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
