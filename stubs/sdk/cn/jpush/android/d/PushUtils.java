package cn.jpush.android.d;

import java.io.File;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.jpush.android.PushConstants;
import cn.jpush.android.c.PushMessage;
import cn.jpush.android.ui.PushActivity;

/**
 * Stand-in for the JPush SDK's helpers (the SDK itself can't be had): the intent that shows a
 * message in PushActivity, opening a downloaded file, and dp to pixels.
 */
public class PushUtils {
	public static Intent createIntent(Context context, PushMessage message, boolean newTask) {
		Intent intent = new Intent(context, PushActivity.class);
		intent.putExtra(PushConstants.EXTRA_MESSAGE, message);
		if (newTask)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static void openPath(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
