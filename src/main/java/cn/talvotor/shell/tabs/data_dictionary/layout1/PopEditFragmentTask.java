/*
 * Runnable that pops the held Data_DictionaryEditLayout1Fragment off its navigation stack when it
 * runs.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

class PopEditFragmentTask implements Runnable {

    final Data_DictionaryEditLayout1Fragment fragment;

    PopEditFragmentTask(Data_DictionaryEditLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
