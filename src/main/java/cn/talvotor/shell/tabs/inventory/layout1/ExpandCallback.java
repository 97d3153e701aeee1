package cn.talvotor.shell.tabs.inventory.layout1;

/**
 * Receives the position of a row just before it is expanded.
 */
interface ExpandCallback {
    void onExpand(int position);
}
