/*
 * Handles the server reply that comes before a related record's detail screen is opened. On status
 * 1 it pushes the screen matching detailType, passing the customer ID and the record ID under a
 * key of that type's own. "1" opens a sale opportunity, "2" an after-service record, "3" a
 * contract and "4" an order. Any other type, any status other than 1, or unparsable JSON opens
 * nothing. Both onSuccess and onError close the loading dialog first.
 */
package cn.talvotor.shell.account.layout15;

import android.os.Bundle;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.AccountLinkManInfos;
import cn.talvotor.shell.tabs.after_service.layout1.AfterServiceLayout1DetailFragment;
import cn.talvotor.shell.tabs.contract.layout1.ContractLayout1DetailFragment;
import cn.talvotor.shell.tabs.order.layout1.OrderLayout1DetailFragment;
import cn.talvotor.shell.tabs.sale_opportunity.layout1.SaleOpportunityLayout1DetailFragment;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DetailJumpCallback implements AppsHttpDelegate
{
    final AccountLayout15DetailFragment fragment;
    /**
     * Compared as a string against "1" to "4" to pick the detail screen.
     */
    private final String detailType;
    /**
     * Passed to the opened screen as "sale_id", "after_service_id", "contract_id" or "order_id",
     * depending on detailType.
     */
    private final String recordId;


    DetailJumpCallback( AccountLayout15DetailFragment aAccountLayout15DetailFragment, String aDetailType,
            String aRecordId )
    {
        fragment = aAccountLayout15DetailFragment;
        detailType = aDetailType;
        recordId = aRecordId;
    }

    @Override
    public void onSuccess( AppsHttpRequest httpRequest, String action, String result )
    {
        // Closed before parsing, so the dialog goes away even when the JSON turns out invalid.
        fragment.onCancelLoadingDialog();

        try
        {
            JSONObject resultJson = new JSONObject( result );
            // getInt throws JSONException when "status" is missing, which lands in the catch and
            // opens nothing.
            int status = resultJson.getInt( "status" );
            if ( status == 1 )
            {
                if ( detailType.equals( "1" ) )
                {
                    SaleOpportunityLayout1DetailFragment detailFragment =
                            new SaleOpportunityLayout1DetailFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString( "customer_id", fragment.customerId );
                    arguments.putString( "sale_id", recordId );
                    detailFragment.setArguments( arguments );
                    fragment.navigationFragment.push( detailFragment, true );

                } else if ( detailType.equals( "2" ) )
                {
                    AfterServiceLayout1DetailFragment detailFragment =
                            new AfterServiceLayout1DetailFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString( "customer_id", fragment.customerId );
                    arguments.putString( "after_service_id", recordId );
                    detailFragment.setArguments( arguments );
                    fragment.navigationFragment.push( detailFragment, true );
                }else if ( detailType.equals( "3" ) )
                {
                    ContractLayout1DetailFragment detailFragment =
                            new ContractLayout1DetailFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString( "customer_id", fragment.customerId );
                    arguments.putString( "contract_id", recordId );
                    detailFragment.setArguments( arguments );
                    fragment.navigationFragment.push( detailFragment, true );
                } else if ( detailType.equals( "4" ) )
                {
                    OrderLayout1DetailFragment detailFragment = new OrderLayout1DetailFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString( "customer_id", fragment.customerId );
                    arguments.putString( "order_id", recordId );
                    // The customer address is copied onto every link man before the list goes into
                    // the arguments, so the order screen gets ADDRESS filled. This changes the
                    // objects held by customerDetail itself.
                    List accountLinkManInfos = fragment.customerDetail.getLINKMAN_LIST();
                    for ( int i = 0; i < accountLinkManInfos.size(); i++ )
                    {
                        ( ( AccountLinkManInfos ) accountLinkManInfos.get( i ) ).setADDRESS( fragment.customerDetail.getCUSTOMER_ADDRESS() );
                    }
                    // The cast needs the list returned by getLINKMAN_LIST to implement
                    // Serializable.
                    arguments.putSerializable( "linkmans",
                            ( Serializable ) fragment.customerDetail.getLINKMAN_LIST() );
                    detailFragment.setArguments( arguments );
                    fragment.navigationFragment.push( detailFragment, true );
                }
            }
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onError( AppsHttpRequest httpRequest, String result )
    {
        fragment.onCancelLoadingDialog();
    }

    /**
     * On session expiry no screen is opened. Control goes to the fragment's loadDetail with this
     * callback's recordId and detailType.
     */
    @Override
    public void onSessionExpired( AppsHttpRequest httpRequest, String action )
    {
        fragment.loadDetail( recordId, detailType );
    }
}
