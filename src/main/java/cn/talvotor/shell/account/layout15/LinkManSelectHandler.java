/*
 * Reports a picked link man to the detail screen by broadcasting it as "link_man", limited to this
 * app's package. It then pops the filter screen 100 ms later through PopFilterRunnable.
 */
package cn.talvotor.shell.account.layout15;

import android.content.Intent;
import android.os.Handler;

import cn.talvotor.base.vo.nh.AccountLinkManInfos;

class LinkManSelectHandler implements LinkManSelectCallback
{
    final AccountLayout15DetailFilterFragment fragment;

    @Override
    public void onLinkManSelected( AccountLinkManInfos aInfos )
    {
        Intent intent = new Intent( "link_man" );
        intent.putExtra( "link_man_info", aInfos );
        intent.setPackage( fragment.getActivity().getPackageName() );
        fragment.getActivity().sendBroadcast( intent );
        // The delay lets the pop run after this click handling has returned.
        new Handler().postDelayed( new PopFilterRunnable( this ), 100 );
    }


    LinkManSelectHandler( AccountLayout15DetailFilterFragment aAccountLayout15DetailFilterFragment )
    {
        fragment = aAccountLayout15DetailFilterFragment;
    }
}
