/*
 * Notified by LoadingDialog after the dialog has handled a back press.
 */
package cn.talvotor.base.views;

public interface LoadingCancelListener {

	void onCancelLoadingDialog();
}
