/*
 * Receives InputDialog's cancel, its confirm with the trimmed text, and back.
 */
package cn.talvotor.base.views;

public interface InputDialogListener {

	void onCancel();

	void onConfirm(String link);

	void onBack();
}
