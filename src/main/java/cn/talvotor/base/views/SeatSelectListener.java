/*
 * Receives the list position tapped in SeatDialog, after the dialog is cancelled.
 */
package cn.talvotor.base.views;

public interface SeatSelectListener {

	void onSeatSelected(int itemIndex);
}
