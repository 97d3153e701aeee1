/*
 * Fills the edit screen's owner choices from the server's user list. On status 1 it reads
 * resultMap.data and parses each entry into AccountOwnerInfors. It then adds a popup bean holding
 * that entry's ID and user name to ownerList. onSuccess and onError close the loading dialog
 * first, and session expiry calls loadUserList.
 */
package cn.talvotor.shell.account.layout15;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.AccountOwnerInfors;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OwnerListCallback implements AppsHttpDelegate
{
    final AccountLayout15DetailEditFragment fragment;

    @Override
    public void onSuccess( AppsHttpRequest httpRequest, String action, String result )
    {
        fragment.onCancelLoadingDialog();
        try
        {
            JSONObject jsonObject = new JSONObject( result );
            int status = jsonObject.getInt( "status" );
            if ( status == 1 )
            {
                // Cleared only on status 1, so other statuses keep the previous choices. A
                // JSONException while parsing "data" leaves the list empty, because every entry is
                // collected in ownerInfos before any is added.
                fragment.ownerList.clear();
                JSONObject jsonObject1 = jsonObject.getJSONObject( "resultMap" );
                JSONArray jsonArray = jsonObject1.getJSONArray( "data" );
                ArrayList<AccountOwnerInfors> ownerInfos = new ArrayList<AccountOwnerInfors>();
                for ( int i = 0; i < jsonArray.length(); i++ )
                {
                    ownerInfos.add( AccountOwnerInfors.createFormJson( ( JSONObject ) jsonArray.get( i ) ) );
                }
                for ( int i = 0; i < ownerInfos.size(); i++ )
                {
                    AppsPopupBean appsPopupBean = new AppsPopupBean();
                    // Server order is kept, so popup position i matches the i-th entry of "data",
                    // which OwnerSelectListener relies on when it looks up a position.
                    appsPopupBean.setId( ownerInfos.get( i ).getID() );
                    appsPopupBean.setName( ownerInfos.get( i ).getUSERNAME() );
                    fragment.ownerList.add( appsPopupBean );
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

    @Override
    public void onSessionExpired( AppsHttpRequest httpRequest, String action )
    {
        fragment.loadUserList();

    }


    OwnerListCallback( AccountLayout15DetailEditFragment aAccountLayout15DetailEditFragment )
    {
        fragment = aAccountLayout15DetailEditFragment;
    }
}
