/*
 * Acts on a record action result: code "3" shows a short toast saying the data was deleted, and
 * any other code reloads the detail for the given record and person IDs.
 */
package cn.talvotor.shell.account.layout15;

import android.widget.Toast;

class DeleteOrRefreshCallback implements ActionResultCallback
{
    final AccountLayout15DetailFragment fragment;

    @Override
    public void onResult( String recordID, String prosnID, String aResultCode )
    {
        if ( aResultCode.equals( "3" ) )
        {
            Toast.makeText( fragment.getActivity(), "该数据已被删除", Toast.LENGTH_SHORT )
                    .show();
        }
        else
        {
            fragment.loadDetail( recordID, prosnID );
        }
    }


    DeleteOrRefreshCallback( AccountLayout15DetailFragment aAccountLayout15DetailFragment )
    {
        fragment = aAccountLayout15DetailFragment;
    }
}
