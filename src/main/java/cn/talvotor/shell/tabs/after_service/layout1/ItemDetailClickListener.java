/*
 * Sends the service id of the row at the stored adapter position to the adapter's detailListener
 * when the row's icon is tapped. This position uses no header offset.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.view.View;

import cn.talvotor.base.vo.nh.AfterServiceInfos;

class ItemDetailClickListener implements View.OnClickListener
{
    final AfterServiceListAdapter adapter;
    private final int position;

    ItemDetailClickListener(AfterServiceListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.detailListener.onServiceIdSelected(((AfterServiceInfos) adapter.list.get(position)).getServiceId());
    }
}
