/*
 * Notified by LoadingDialog whenever the back key goes down on it.
 */
package cn.talvotor.base.views;

public interface LoadingBackKeyListener {

	void onBackKey();
}
