/*
 * Handles a tap in the ringback-tone operation popup by closing the popup and then branching on
 * the tapped entry's id. "add_ring" pushes a new create screen onto the navigation stack.
 * "delete_ring" pushes a delete screen carrying the fragment's dataList under "ring_list". Any
 * other id only closes the popup.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.vo.nh.OperationInfos;

import java.io.Serializable;

/*彩铃*/

class RingbackToneItemClickListener implements AdapterView.OnItemClickListener {

    final Ringback_ToneLayout1Fragment fragment;
    /**
     * The popup that was opened together with operationList, kept so it can be dismissed on any
     * tap.
     */
    private final AppsOperationView operationView;

    RingbackToneItemClickListener(Ringback_ToneLayout1Fragment fragment, AppsOperationView operationView) {
        this.fragment = fragment;
        this.operationView = operationView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Dismissed before the id check, so the popup closes even when neither screen is opened.
        operationView.dismiss();
        if (((OperationInfos) fragment.operationList.get(i)).getId().equals("add_ring")) {
            Ringback_ToneCreateLayout1Fragment createFragment = new Ringback_ToneCreateLayout1Fragment();
            fragment.navigationFragment.pushNext(createFragment, true);
        } else if (((OperationInfos) fragment.operationList.get(i)).getId().equals("delete_ring")) {
            Ringback_ToneDeleteLayout1Fragment deleteFragment = new Ringback_ToneDeleteLayout1Fragment();
            Bundle bundle = new Bundle();
            // The cast requires dataList to be Serializable at run time; a list type that is not
            // throws ClassCastException here.
            bundle.putSerializable("ring_list", (Serializable) fragment.dataList);
            deleteFragment.setArguments(bundle);
            fragment.navigationFragment.pushNext(deleteFragment, true);
        }
    }
}
