/*
 * Modal progress dialog showing a message, with one hook for the back key going down and another
 * for the back press after the dialog has handled it.
 */
package cn.talvotor.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.talvotor.shell.unicomcenter.R;

public class LoadingDialog extends Dialog {

	private TextView messageView;

	private LoadingCancelListener cancelListener;

	LoadingBackKeyListener backKeyListener;

	private String message;

	public LoadingDialog(Context context, int theme, LoadingCancelListener cancelListener) {
		super(context, theme);
		this.cancelListener = cancelListener;
	}

	/**
	 * The message is stored before show() because onCreate reads it when the dialog is first
	 * created; later calls on the same dialog change only the field, not the shown text.
	 */
	public void showWithMessage(final String message) {
		this.message = message;
		super.show();
	}

	/**
	 * Only dismisses a dialog that is currently on screen.
	 */
	@Override
	public void dismiss() {
		if (isShowing()) {
			super.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (cancelListener != null) {
			cancelListener.onCancelLoadingDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_loading_dialog);
		messageView = (TextView) findViewById(R.id.loadingTextView);
		messageView.setText(this.message);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.backKeyListener != null) {
				this.backKeyListener.onBackKey();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
