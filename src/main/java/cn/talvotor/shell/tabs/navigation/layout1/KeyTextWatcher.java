package cn.talvotor.shell.tabs.navigation.layout1;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the key typed into a row's key field in the adapter's keyMap, under that row's position.
 */
class KeyTextWatcher implements TextWatcher {
    final NavigationKeyAdapter adapter;
    private final int position;

    KeyTextWatcher(NavigationKeyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.keyMap.put(position, s.toString());
    }
}
