/*
 * Shows a two-button prompt whose cancel button reads call_phone and whose ok button reads
 * uc_quit. The dialog is kept in a static field so DialogCallbackAdapter can dismiss it, and each
 * call replaces that field.
 */
package cn.talvotor.base.utilities;

import android.content.Context;

import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.shell.unicomcenter.R;

public class DialogHelper {

	static ButtonDialog dialog;

	public static void showCallDialog(Context context, String message, OnConfirmListener callback) {
		dialog = new ButtonDialog(context, 2);
		dialog.show();
		dialog.setMessage(message);
		dialog.setCancelText(context.getString(R.string.call_phone));
		dialog.setOkText(context.getString(R.string.uc_quit));
		dialog.setListener(new DialogCallbackAdapter(callback));
	}

	
}
