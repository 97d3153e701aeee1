/*
 * Loads the next page of the record log when the list signals a stop. currentPage goes up by one
 * and that page is requested, so after a detail load sets page 1, later stops fetch pages 2, 3 and
 * so on.
 */
package cn.talvotor.shell.account.layout15;

import cn.talvotor.base.views.ListStateCallback;

class LoadMoreListener implements ListStateCallback
{
    final AccountLayout15DetailFragment fragment;

    @Override
    public void onStart()
    {

    }

    @Override
    public void onStop()
    {
        fragment.currentPage += 1;
        AccountLayout15DetailFragment.requestRecordLog(fragment, String.valueOf(fragment.currentPage));
    }


    LoadMoreListener( AccountLayout15DetailFragment aAccountLayout15DetailFragment )
    {
        fragment = aAccountLayout15DetailFragment;
    }
}
