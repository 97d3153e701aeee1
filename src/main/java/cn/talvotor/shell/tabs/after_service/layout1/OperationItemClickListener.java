/*
 * Carries out a choice from the list screen's operations drop-down by matching the chosen entry's
 * id. "add_after_service" opens the create screen for the customer. "delete_after_service" opens
 * the delete screen with the current records, or shows a toast if there are none.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.vo.nh.OperationInfos;

import java.io.Serializable;

class OperationItemClickListener implements AdapterView.OnItemClickListener
{
    final AfterServiceLayout1Fragment fragment;
    private final AppsOperationView dialog;

    OperationItemClickListener(AfterServiceLayout1Fragment fragment,
        AppsOperationView dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The drop-down is dismissed first, before the choice is handled.
        dialog.dismiss();

        if (((OperationInfos) fragment.operationList.get(position)).getId()
            .equals("add_after_service"))
        {
            AfterServiceLayout1CreateFragment createServiceFragment = new AfterServiceLayout1CreateFragment();
            Bundle args = new Bundle();

            args.putString("customer_id", fragment.customerId);

            createServiceFragment.setArguments(args);
            fragment.navigationFragment.pushNext(createServiceFragment, true);
        }
        else if (((OperationInfos) fragment.operationList.get(position)).getId()
            .equals("delete_after_service"))
        {
            // The delete screen opens only when at least one record is loaded; otherwise a toast
            // is shown.
            if (fragment.serviceList.size() > 0)
            {
                AfterServiceLayout1DeleteFragment deleteServiceFragment = new AfterServiceLayout1DeleteFragment();
                Bundle args = new Bundle();

                // The whole shared serviceList is passed; it is an ArrayList, so the cast to
                // Serializable holds.
                args.putSerializable("after_service_list", (Serializable) fragment.serviceList);

                deleteServiceFragment.setArguments(args);
                fragment.navigationFragment.pushNext(deleteServiceFragment, true);
            }
            else
            {
                Toast.makeText(fragment.getActivity(), "没有售后服务可删除",
                    Toast.LENGTH_SHORT).show();
            }
        }
    }
}
