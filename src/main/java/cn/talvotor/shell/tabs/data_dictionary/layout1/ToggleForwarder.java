/*
 * ToggleListener that passes the tapped row's id, name and current isDefalut value unchanged to
 * the fragment's saveItem.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

class ToggleForwarder implements ToggleListener {
    final Data_DictionaryNewDetailFragment fragment;

    ToggleForwarder(Data_DictionaryNewDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(String id, String name, boolean isDefalut) {
        this.fragment.saveItem(id, name, isDefalut);
    }
}
