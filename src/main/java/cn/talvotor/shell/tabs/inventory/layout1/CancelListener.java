/*
 * Single callback that SeatSelectDialog invokes when the back key is pressed.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

public interface CancelListener {
    void onCancel();
}
