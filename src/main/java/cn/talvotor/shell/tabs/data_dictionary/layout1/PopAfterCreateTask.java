/*
 * Runnable posted by CreateResultCallback that pops the create page off the navigation stack
 * through the callback's fragment.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

class PopAfterCreateTask implements Runnable {

    final CreateResultCallback callback;

    PopAfterCreateTask(CreateResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.navigationFragment.pop();
    }
}
