package cn.jpush.android.c;

import java.io.Serializable;

/**
 * Stand-in for the JPush SDK's pushed message (the SDK itself can't be had): the fields the push
 * screens read. Serializable so it travels in the intent that opens PushActivity.
 */
public class PushMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	public String messageId;
	public boolean openExternally;
	public boolean unread = true;
}
