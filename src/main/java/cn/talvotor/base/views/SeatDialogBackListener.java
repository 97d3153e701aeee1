/*
 * Notified by SeatDialog when the back key goes down.
 */
package cn.talvotor.base.views;

public interface SeatDialogBackListener {

	void onBack();
}
