/*
 * Receives the id of a seat tapped in the status list.
 */
package cn.talvotor.shell.tabs.seat.layout1;

public interface OnSeatSelectedListener {

    void onSeatSelected(String seatId);

}
