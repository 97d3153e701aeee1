/*
 * Callback through which LabelAdapter reports a delete tap with the cell's grid position.
 */
package cn.talvotor.shell.tabs.label_setting.layout1;

public interface OnItemDeleteListener {
    void onDelete(int position);
}
