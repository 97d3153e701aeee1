/*
 * Callback that receives a changed position as an integer.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

interface PositionListener {
    void onPositionChanged(int position);
}
