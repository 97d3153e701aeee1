/*
 * Click listener that saves the fragment's current id and name with the default flag set to true.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final Data_DictionaryNewDetailFragment fragment;

    SaveClickListener(Data_DictionaryNewDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.saveItem(this.fragment.id, this.fragment.name, true);
    }
}
