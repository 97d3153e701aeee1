/*
 * Runnable posted by EditResultCallback that pops the edit page off the navigation stack through
 * the callback's fragment.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

class PopAfterEditTask implements Runnable {

    final EditResultCallback callback;

    PopAfterEditTask(EditResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.navigationFragment.pop();
    }
}
