/*
 * On a row click, passes the business ID, log type and operation type of the record at this
 * listener's position to the adapter's callback. The position is fixed when the listener is
 * created.
 */
package cn.talvotor.shell.account.layout15;

import android.view.View;

import cn.talvotor.base.vo.nh.AccountRecordLogInfos;

class RecordClickListener implements android.view.View.OnClickListener {
    final AccountRecordAdapter panel;
    private final int position;

    RecordClickListener(AccountRecordAdapter adapter, int position) {
        panel = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        panel.callback.onResult(((AccountRecordLogInfos) panel.list.get(position)).getBUSINESSID(), ((AccountRecordLogInfos) panel.list.get(position)).getLOGTYPE(), ((AccountRecordLogInfos) panel.list.get(position)).getOPERATIONTYPE());
    }
}
