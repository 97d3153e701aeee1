/*
 * Shows a full-screen styled dialog with a fixed tips title, a message and one of three button
 * rows, and reports presses to a ButtonDialogListener. The views are looked up only in onCreate,
 * which runs on the first show(), so the message and button text setters must be called after
 * showing. Button presses only notify the listener; closing the dialog is left to the caller, for
 * example through dismissDialog.
 */
package cn.talvotor.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talvotor.shell.unicomcenter.R;

public class ButtonDialog extends Dialog implements View.OnClickListener {
	TextView titleView;

	TextView messageView;

	Button okButton;

	Button cancelButton;

	Button submitButton;

	Button oneButton;

	Button twoButton;

	Button threeButton;

	ButtonDialogListener listener;

	/**
	 * Selects the button row that initViews keeps: 1 keeps row one, 2 keeps row two, and any other
	 * value keeps row three.
	 */
	int buttonMode;

	Context context;

	LinearLayout linearOne;

	LinearLayout linearTwo;

	LinearLayout linearThree;

	public ButtonDialog(Context context, int buttonmode) {
		super(context, R.style.dialog_fullscreen);
		this.context = context;
		this.buttonMode = buttonmode;
	}

	/**
	 * Wires every button to onClick, including those in rows that are then removed, and afterwards
	 * removes two of the three rows from the background layout according to buttonMode.
	 */
	private void initViews() {
		LinearLayout lay = (LinearLayout) findViewById(R.id.dialog_bg);
		// Drawable alpha runs from 0 to 255, so 1 leaves the background almost fully transparent.
		lay.getBackground().setAlpha(1);
		titleView = (TextView) findViewById(R.id.txt_dialog_title);
		titleView.setText(R.string.str_tips);
		messageView = (TextView) findViewById(R.id.txt_dialog_message);
		okButton = (Button) findViewById(R.id.dialog_butOk);
		okButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.dialog_butCancel);

		cancelButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.dialog_butSumit);
		submitButton.setOnClickListener(this);

		oneButton = (Button) findViewById(R.id.dialog_one_but);
		twoButton = (Button) findViewById(R.id.dialog_two_but);
		threeButton = (Button) findViewById(R.id.dialog_three_but);
		oneButton.setOnClickListener(this);
		twoButton.setOnClickListener(this);
		threeButton.setOnClickListener(this);
		linearOne = (LinearLayout) findViewById(R.id.linear_dialog_oneBut);
		linearTwo = (LinearLayout) findViewById(R.id.linear_dialog_twoBut);
		linearThree = (LinearLayout) findViewById(R.id.linear_dialog_threeBut);
		// keep only the button row that matches the mode
		if (buttonMode == 1) {
			lay.removeView(linearTwo);
			lay.removeView(linearThree);
		}
		else if (buttonMode == 2) {
			lay.removeView(linearOne);
			lay.removeView(linearThree);
		}
		else {
			lay.removeView(linearOne);
			lay.removeView(linearTwo);
		}
	}

	/**
	 * cancel() also fires any OnCancelListener registered on the dialog before dismissing it.
	 */
	public void dismissDialog() {
		cancel();
	}

	public void setMessage(int message) {
		messageView.setText(message);
	}

	public void setListener(ButtonDialogListener listener) {
		this.listener = listener;
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setOkVisible(boolean visible) {
		okButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOkText(int text) {
		okButton.setText(text);
	}

	public void setOkText(String text) {
		okButton.setText(text);
	}

	public void setCancelText(int text) {
		cancelButton.setText(text);
	}

	public void setCancelText(String text) {
		cancelButton.setText(text);
	}

	public void setSubmitText(int text) {
		submitButton.setText(text);
	}

	/**
	 * The one, two and three row buttons report as onOk, onSubmit and onCancel, the same callbacks
	 * as the ok, submit and cancel buttons.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.dialog_butSumit:
				if (listener != null) {
					listener.onSubmit();
				}
			break;
			case R.id.dialog_butOk:
				if (listener != null) {
					listener.onOk();
				}
			break;
			case R.id.dialog_butCancel:
				if (listener != null) {
					listener.onCancel();
				}
			break;
			case R.id.dialog_one_but:
				if (listener != null) {
					listener.onOk();
				}
			break;
			case R.id.dialog_two_but:
				if (listener != null) {
					listener.onSubmit();
				}
			break;
			case R.id.dialog_three_but:
				if (listener != null) {
					listener.onCancel();
				}
			break;
			default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_dialog);
		initViews();
	}

	/**
	 * The listener hears back on key down; super then applies the dialog's default back handling.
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
