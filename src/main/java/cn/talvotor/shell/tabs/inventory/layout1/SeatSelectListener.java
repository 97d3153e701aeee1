/*
 * Receives the list position of the seat tapped in SeatSelectDialog.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

public interface SeatSelectListener {
    void onSeatSelected(int position);
}
