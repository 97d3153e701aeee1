/*
 * Callback the row icon uses to report a row's id, name and current isDefalut flag.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

public interface ToggleListener {
    public void onSelect(String id, String name, boolean isDefalut);
}
