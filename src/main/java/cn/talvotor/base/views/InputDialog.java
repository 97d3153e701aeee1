/*
 * Shows a full-screen styled dialog with a title, an editable text field, and ok and cancel
 * buttons, and reports to an InputDialogListener. Ok hands the field's trimmed text to onConfirm,
 * cancel calls onCancel, and neither closes the dialog on its own. Views are looked up in
 * onCreate, which runs on the first show(), so setTitle and the text setters need the dialog shown
 * first.
 */
package cn.talvotor.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talvotor.shell.unicomcenter.R;

public class InputDialog extends Dialog implements View.OnClickListener {

	private TextView titleView;

	/**
	 * Although its id is a message id, this is the editable field whose trimmed text onConfirm
	 * receives.
	 */
	private EditText messageView;

	private Button okButton;

	private Button cancelButton;

	private InputDialogListener listener;

	public InputDialog(Context context) {
		super(context, R.style.dialog_fullscreen);
	}

	private void initViews() {
		LinearLayout lay = (LinearLayout) findViewById(R.id.dialog_bg);
		// Alpha 1 out of 255 leaves the background nearly transparent.
		lay.getBackground().setAlpha(1);
		titleView = (TextView) findViewById(R.id.txt_dialog_title);
		titleView.setText(R.string.str_tips);
		messageView = (EditText) findViewById(R.id.txt_dialog_message);
		okButton = (Button) findViewById(R.id.dialog_butOk);
		cancelButton = (Button) findViewById(R.id.dialog_butCancel);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	public void dismissDialog() {
		cancel();
	}

	public void setListener(InputDialogListener listener) {
		this.listener = listener;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setOkText(String text) {
		okButton.setText(text);
	}

	public void setCancelText(String text) {
		cancelButton.setText(text);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.dialog_butOk:
				if (listener != null) {
					listener.onConfirm(messageView.getText().toString().trim());
				}
			break;
			case R.id.dialog_butCancel:
				if (listener != null) {
					listener.onCancel();
				}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_input_no_all_num_dialog);
		initViews();
	}

	/**
	 * Back notifies onBack on key down; the dialog's default back handling follows in super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.listener != null) {
				this.listener.onBack();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
