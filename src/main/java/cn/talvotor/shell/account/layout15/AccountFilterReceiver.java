/*
 * Applies account filters sent by broadcast: on the "account" action it copies the label and owner
 * filters from the intent extras into the fragment and resets paging, without loading the list
 * itself.
 */
package cn.talvotor.shell.account.layout15;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.talvotor.base.vo.nh.AccountLabelInfors;
import cn.talvotor.base.vo.nh.AccountOwnerInfors;

class AccountFilterReceiver extends BroadcastReceiver {
    final AccountLayout15Fragment fragment;

    AccountFilterReceiver(AccountLayout15Fragment accountLayout15Fragment){

        this.fragment = accountLayout15Fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("account")) {
            fragment.pageIndex = 1;
            fragment.loading = false;
            // The label filter travels under the key "customerStateFlag"; either extra may be
            // absent, which leaves that filter null.
            fragment.labelFilter = (AccountLabelInfors) intent.getSerializableExtra("customerStateFlag");
            fragment.ownerFilter = (AccountOwnerInfors) intent.getSerializableExtra("owner");
            fragment.listView.setNoMoreData(false);
            fragment.initialized = true;
        }
    }
}
