/*
 * Pops the filter screen off the navigation stack; LinkManSelectHandler posts it with a delay.
 */
package cn.talvotor.shell.account.layout15;

class PopFilterRunnable implements Runnable
{
    final LinkManSelectHandler handler;

    @Override
    public void run()
    {
        handler.fragment.navigationFragment.pop();
    }


    PopFilterRunnable( LinkManSelectHandler aLinkManSelectHandler )
    {
        handler = aLinkManSelectHandler;
    }
}
