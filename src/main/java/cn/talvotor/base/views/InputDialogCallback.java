/*
 * Same three callbacks as InputDialogListener: cancel, confirm with text, back.
 */
package cn.talvotor.base.views;

public interface InputDialogCallback {

	void onCancel();

	void onConfirm(String link);

	void onBack();
}
