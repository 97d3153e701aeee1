/*
 * Broadcast receiver that copies the dictionary type and operation from a "data_dictionary" intent
 * into the fragment's fields. Later loads, row actions and title switches branch on those fields.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DataDictionaryReceiver extends BroadcastReceiver {
    final Data_DictionaryNewDetailFragment fragment;

    DataDictionaryReceiver(Data_DictionaryNewDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("data_dictionary")) {
            // A missing type extra gives 0, and a missing operation extra leaves operation null.
            this.fragment.dictionaryType = intent.getIntExtra("data_dictionary_type", 0);
            this.fragment.operation = intent.getStringExtra("data_dictionary_operation");
        }
    }
}
