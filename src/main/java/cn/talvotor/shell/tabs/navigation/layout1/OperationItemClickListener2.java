/*
 * Handles a tap on the navigation's operation menu. The menu is dismissed first, then the tapped
 * entry's id picks the action. edit_navigation pushes a NavigationSeatLayout1EditFragment carrying
 * the fragment's navigation info, seat list, type and IVR flags. delete_navigation opens a
 * two-button confirmation whose DeleteConfirmListener2 reaches the fragment back through this
 * listener. Any other id only closes the menu.
 */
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
     * DeleteConfirmListener2 reads seatList and calls requestDeleteNavigation through this field.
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
        menuView.dismiss();
        if (((OperationInfos) fragment.operationList.get(position)).getId().equals("edit_navigation")) {

            final NavigationSeatLayout1EditFragment editFragment = new NavigationSeatLayout1EditFragment();
            final Bundle args = new Bundle();
            args.putSerializable("navigation_infos", fragment.navigationInfo);
            // seatList is cast to Serializable, so the list the fragment holds has to be a
            // serializable List implementation.
            args.putSerializable("seat_list", (Serializable) fragment.seatList);
            args.putInt("current_navigation_type", fragment.navigationType);
            args.putInt("single_navigation_has_ivr", fragment.hasIvr);
            args.putInt("ivr_status", fragment.ivrStatus);
            // ring_status is added only when hasIvr is 0; otherwise the edit screen gets no such
            // key.
            if (fragment.hasIvr == 0) {
                args.putInt("ring_status", fragment.ringStatus);
            }
            editFragment.setArguments(args);
            fragment.navigationFragment.pushNext(editFragment, true);
        } else if (((OperationInfos) fragment.operationList.get(position)).getId()
                .equals("delete_navigation")) {

            final ButtonDialog dialog = new ButtonDialog(
                    fragment.getActivity(), 2);
            dialog.show();
            dialog.setMessage("确定删除此导航？");
            dialog.setOkText(R.string.sure);
            dialog.setCancelText(R.string.quit);
            // The listener is attached after show(), and each of its buttons dismisses this
            // dialog.
            dialog.setListener(new DeleteConfirmListener2(this, dialog));
        }
    }
}
