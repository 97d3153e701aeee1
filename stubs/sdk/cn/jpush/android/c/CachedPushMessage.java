package cn.jpush.android.c;

import java.io.Serializable;

/**
 * Stand-in for the JPush SDK's message whose attachment is already downloaded (the SDK itself
 * can't be had): the attachment's local file path.
 */
public class CachedPushMessage extends PushMessage {
	private static final long serialVersionUID = 1L;

	public Attachment attachment = new Attachment();

	public static class Attachment implements Serializable {
		private static final long serialVersionUID = 1L;

		public String localPath;
	}
}
