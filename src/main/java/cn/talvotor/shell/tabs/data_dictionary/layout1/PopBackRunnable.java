/*
 * Runnable that, when run, pops the current page off the fragment's navigationFragment.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

class PopBackRunnable implements Runnable {
    final Data_DictionaryNewDetailFragment fragment;

    PopBackRunnable(Data_DictionaryNewDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.navigationFragment.pop();
    }
}
