/*
 * Runnable that pops the held Data_DictionaryCreateLayout1Fragment off its navigation stack when
 * it runs.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

class PopFragmentTask implements Runnable {

    final Data_DictionaryCreateLayout1Fragment fragment;

    PopFragmentTask(Data_DictionaryCreateLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
