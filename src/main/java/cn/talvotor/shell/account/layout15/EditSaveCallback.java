/*
 * Handles the reply to saving an edited customer. On status 1 it shows a success toast and
 * broadcasts "customer_detail" with the customer ID, which makes the detail screen's receiver set
 * forceReload. It then pops the edit screen 100 ms later. Other statuses show the server's "desc"
 * text as a toast, and unparsable JSON shows an edit-failure toast.
 */
package cn.talvotor.shell.account.layout15;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class EditSaveCallback implements AppsHttpDelegate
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
                Toast.makeText( fragment.getActivity(), "编辑成功", Toast.LENGTH_SHORT ).show();
                Intent intent = new Intent( "customer_detail" );
                intent.putExtra( "customerID", fragment.customerInfo.getCUSTOMER_ID() );
                fragment.getActivity().sendBroadcast( intent );
                // Posting the pop with a delay makes it run after this callback returns. The
                // no-argument Handler binds to the calling thread's Looper.
                new Handler().postDelayed( new PopNavigationRunnable( this ), 100 );
            }
            else
            {
                // getString throws when "desc" is missing, which falls into the catch and shows
                // the failure toast instead.
                Toast.makeText( fragment.getActivity(), jsonObject.getString( "desc" ), Toast.LENGTH_SHORT ).show();
            }
        }
        catch ( JSONException e )
        {
            Toast.makeText( fragment.getActivity(), "编辑失败", Toast.LENGTH_SHORT ).show();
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
        fragment.saveCustomerInfo();
    }


    EditSaveCallback( AccountLayout15DetailEditFragment aAccountLayout15DetailEditFragment )
    {
        fragment = aAccountLayout15DetailEditFragment;
    }
}
