/*
 * Receives ButtonDialog's ok, cancel and submit presses and its back key.
 */
package cn.talvotor.base.views;

public interface ButtonDialogListener {

	void onOk();

	void onCancel();

	void onSubmit();

	void onBack();
}
