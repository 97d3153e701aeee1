package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.c.PushMessage;

/**
 * Stand-in for the JPush SDK's controller (the SDK itself can't be had): removes the notification
 * that showed the message (tagged with its message id).
 */
public class PushController {
	public static void clearNotification(Context context, PushMessage message, int id) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(message.messageId, id);
	}
}
