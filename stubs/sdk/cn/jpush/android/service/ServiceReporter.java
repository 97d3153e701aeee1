package cn.jpush.android.service;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

/**
 * Stand-in for the JPush SDK's report service (the SDK itself can't be had and has no server here):
 * reports of what the user did with a message (code 1006 closed, 1007 opened, 1016 link followed)
 * wait in this queue, as "messageId:code" or "messageId:code:data@source".
 */
public class ServiceReporter {
	public static final List<String> pending = new ArrayList<String>();

	public static void report(String messageId, int code, Context context) {
		pending.add(messageId + ":" + code);
	}

	public static void reportWithData(String messageId, int code, String data, String source) {
		pending.add(messageId + ":" + code + ":" + data + "@" + source);
	}
}
