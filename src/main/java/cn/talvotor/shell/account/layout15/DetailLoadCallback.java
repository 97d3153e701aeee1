/*
 * Fills the customer detail screen from the server reply. On status 1 it builds customerDetail
 * from the JSON and shows the first link man, the company, the owner, the state tags and whichever
 * contact rows have values. It then resets paging to page 1 and requests the record log. A status
 * other than 1, a JSONException or a network error instead shows the empty view, hides the list
 * and disables the operation button. Session expiry hands over to loadLinkManDetail.
 */
package cn.talvotor.shell.account.layout15;

import android.text.TextUtils;
import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.AccountDetailInfors;
import cn.talvotor.base.vo.nh.AccountLinkManInfos;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DetailLoadCallback implements AppsHttpDelegate
{
    final AccountLayout15DetailFragment fragment;

    @Override
    public void onSuccess( AppsHttpRequest httpRequest, String action, String result )
    {
        fragment.onCancelLoadingDialog();
        try
        {
            JSONObject resultJson = new JSONObject( result );
            int status = resultJson.getInt( "status" );
            if ( status == 1 )
            {
                // The list is shown before anything is parsed. If a later JSON read throws, the
                // catch block switches back to the empty view.
                fragment.emptyView.setVisibility( View.GONE );
                fragment.listView.setVisibility( View.VISIBLE );
                fragment.operationButton.setEnabled( true );
                fragment.customerDetail = AccountDetailInfors.createFromJson( resultJson );
                // The first entry of LINKMAN_LIST becomes the link man shown, so that list is
                // expected to hold at least one element.
                fragment.linkManInfo = ( AccountLinkManInfos ) fragment.customerDetail.getLINKMAN_LIST().get( 0 );
                fragment.contactTypeView.setText( fragment.linkManInfo.getFIELD_VALUE() + ":" );
                fragment.contactNameView.setText( fragment.linkManInfo.getNAME() );
                fragment.companyNameView.setText( "公司:  " + fragment.customerDetail.getCUSTOMER_NAME() );
                fragment.ownerNameView.setText( fragment.customerDetail.getOWNER_NAME() );

                // The literal text "null" is treated the same as an empty value, here and in the
                // contact checks below.
                if ( !TextUtils.isEmpty( fragment.customerDetail.getSTATE_FLAG() ) && !"null".equals( fragment.customerDetail.getSTATE_FLAG() ) )
                {
                    String input = fragment.customerDetail.getSTATE_FLAG();
                    // Tags are comma separated: "VIP,new" gives the two tags "VIP" and "new".
                    // String.split drops trailing empty parts, so "VIP," gives only "VIP".
                    String[] splitInput = input.split( "," );
                    List<String> tagName = new ArrayList<String>();
                    for ( int i = 0; i < splitInput.length; i++ )
                    {
                        tagName.add( splitInput[i] );
                    }
                    // A new adapter is set on each load, replacing any earlier tag list.
                    FlagAdapter flagAdapter = new FlagAdapter( tagName, fragment.context );
                    fragment.tagListView.setAdapter( flagAdapter );
                    fragment.tagListView.setVisibility( View.VISIBLE );
                }
                else
                {
                    fragment.tagListView.setVisibility( View.GONE );
                }


                // hide the whole contact block when no mobile, work phone or address is known
                if ( ( TextUtils.isEmpty( fragment.linkManInfo.getMOBILE() ) || "null".equals( fragment.linkManInfo.getMOBILE() ) ) &&
                        ( TextUtils.isEmpty( fragment.linkManInfo.getWORKPHONE() ) || "null".equals( fragment.linkManInfo.getWORKPHONE() ) ) &&
                        ( TextUtils.isEmpty( fragment.customerDetail.getCUSTOMER_ADDRESS() ) || "null".equals( fragment.customerDetail.getCUSTOMER_ADDRESS() ) ) )
                {
                    // The block is hidden when each of the three values is empty or "null".
                    fragment.contactInfoLayout.setVisibility( View.GONE );
                }
                else
                {
                    // Each of the three rows is shown or hidden on its own, so a customer with
                    // only an address shows just the address row.
                    fragment.contactInfoLayout.setVisibility( View.VISIBLE );
                    if ( TextUtils.isEmpty( fragment.linkManInfo.getMOBILE() ) ||
                            "null".equals( fragment.linkManInfo.getMOBILE() ) )
                    {
                        fragment.mobileLayout.setVisibility( View.GONE );
                    }
                    else
                    {
                        fragment.mobileLayout.setVisibility( View.VISIBLE );
                        fragment.mobileView.setText( fragment.linkManInfo.getMOBILE() );
                    }
                    if ( TextUtils.isEmpty( fragment.linkManInfo.getWORKPHONE() ) ||
                            "null".equals( fragment.linkManInfo.getWORKPHONE() ) )
                    {
                        fragment.phoneLayout.setVisibility( View.GONE );
                    }
                    else
                    {
                        fragment.phoneLayout.setVisibility( View.VISIBLE );
                        fragment.phoneView.setText( fragment.linkManInfo.getWORKPHONE() );
                    }
                    if ( TextUtils.isEmpty( fragment.customerDetail.getCUSTOMER_ADDRESS() ) ||
                            "null".equals( fragment.customerDetail.getCUSTOMER_ADDRESS() ) )
                    {
                        fragment.addressLayout.setVisibility( View.GONE );
                    }
                    else
                    {
                        fragment.addressLayout.setVisibility( View.VISIBLE );
                        fragment.addressView.setText( fragment.customerDetail.getCUSTOMER_ADDRESS() );
                    }
                }


                // Only the exact type "personal" hides moreView; any other value shows it.
                if ( fragment.customerDetail.getCustomer_type().equals( "personal" ) )
                {
                    fragment.moreView.setVisibility( View.GONE );
                }
                else
                {
                    fragment.moreView.setVisibility( View.VISIBLE );
                }

                fragment.listView.setVisibility( View.VISIBLE );

                fragment.emptyView.setVisibility( View.GONE );
                // Paging restarts at 1 on every successful detail load. LoadMoreListener then
                // counts up from here for later pages.
                fragment.currentPage = 1;
                AccountLayout15DetailFragment.requestRecordLog( fragment, String.valueOf( fragment.currentPage ) );

            }
            else
            {
                // customerDetail and linkManInfo keep whatever an earlier load set; only the views
                // and the button change.
                fragment.emptyView.setVisibility( View.VISIBLE );
                fragment.listView.setVisibility( View.GONE );
                fragment.operationButton.setEnabled( false );
            }
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
            fragment.emptyView.setVisibility( View.VISIBLE );
            fragment.listView.setVisibility( View.GONE );
            fragment.operationButton.setEnabled( false );
        }
    }

    @Override
    public void onError( AppsHttpRequest httpRequest, String result )
    {
        fragment.onCancelLoadingDialog();
        fragment.emptyView.setVisibility( View.VISIBLE );
        fragment.listView.setVisibility( View.GONE );
        fragment.operationButton.setEnabled( false );
    }

    @Override
    public void onSessionExpired( AppsHttpRequest httpRequest, String action )
    {
        // Neither the views nor the loading dialog are touched here; loadLinkManDetail is called
        // instead.
        fragment.loadLinkManDetail();
    }


    DetailLoadCallback( AccountLayout15DetailFragment aAccountLayout15DetailFragment )
    {
        fragment = aAccountLayout15DetailFragment;
    }
}
