/*
 * Single callback run when the user confirms a prompt.
 */
package cn.talvotor.base.utilities;

public interface OnConfirmListener {
	public void onConfirm();
}
