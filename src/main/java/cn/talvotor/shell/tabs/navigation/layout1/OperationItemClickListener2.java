package cn.talvotor.shell.tabs.navigation.layout1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.io.Serializable;

/**
 * 导航编辑和删除
 */
class OperationItemClickListener2 implements AdapterView.OnItemClickListener {

    /**
     * Handles the edit and delete items of the navigation menu.
     */
    final NavigationSeatLayout1Fragment fragment;
    private final AppsOperationView menuView;
    
    OperationItemClickListener2(NavigationSeatLayout1Fragment fragment,
            AppsOperationView menuView) {
        this.fragment = fragment;
        this.menuView = menuView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The menu closes first, whichever item was tapped.
        menuView.dismiss();
        // Items are matched by id string. An id that matches neither item does nothing.
        if (((OperationInfos) fragment.operationList.get(position)).getId().equals("edit_navigation")) {

            final NavigationSeatLayout1EditFragment fragment1 = new NavigationSeatLayout1EditFragment();
            final Bundle bundle2 = new Bundle();
            // The edit page gets the current detail and seat list as arguments. seatList must be
            // Serializable for the cast.
            bundle2.putSerializable("navigation_infos", fragment.navigationInfo);
            bundle2.putSerializable("seat_list", (Serializable) fragment.seatList);
            bundle2.putInt("current_navigation_type", fragment.navigationType);
            bundle2.putInt("single_navigation_has_ivr", fragment.hasIvr);
            bundle2.putInt("ivr_status", fragment.ivrStatus);
            // ring_status is passed only when hasIvr is 0.
            if (fragment.hasIvr == 0) {
                bundle2.putInt("ring_status", fragment.ringStatus);
            }
            fragment1.setArguments(bundle2);
            fragment.navigationFragment.pushNext(fragment1, true);
        } else if (((OperationInfos) fragment.operationList.get(position)).getId()
                .equals("delete_navigation")) {

            final ButtonDialog dialog1 = new ButtonDialog(
                    fragment.getActivity(), 2);
            dialog1.show();
            dialog1.setMessage("确定删除此导航？");
            dialog1.setOkText(R.string.sure);
            dialog1.setCancelText(R.string.quit);
            // The delete request waits for the dialog's OK.
            dialog1.setListener(new DeleteConfirmListener2(this, dialog1));
        }
    }
}
