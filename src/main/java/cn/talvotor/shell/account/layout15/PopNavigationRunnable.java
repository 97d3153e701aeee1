/*
 * Pops the edit screen off the navigation stack; EditSaveCallback posts it 100 ms after a
 * successful save.
 */
package cn.talvotor.shell.account.layout15;

class PopNavigationRunnable implements Runnable
{
    final EditSaveCallback callback;

    @Override
    public void run()
    {
        callback.fragment.navigationFragment.pop();
    }


    PopNavigationRunnable( EditSaveCallback aEditSaveCallback )
    {
        callback = aEditSaveCallback;
    }
}
