/*
 * Callback interface whose single method receives a selected int index.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

public interface IndexSelectListener {
    public void onSelect(int index);
}
