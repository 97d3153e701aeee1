/*
 * Handles a tap in the operation popup: it dismisses the popup, then acts on the id of the
 * OperationInfos at that position in the fragment's operationItems. add_navigation pushes a create
 * screen with the current navigation detail. edit_navigation pushes an edit screen with the
 * detail, the loaded child list and the navigation type. delete_navigation asks for confirmation
 * through a ButtonDialog, whose DeleteConfirmListener calls deleteNavigation on OK. Any other id
 * only dismisses the popup.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.io.Serializable;

/**
 * Handles the operation popup menu item clicks (new / edit / delete).
 *
 * <p>Holds a back-reference to the host fragment so we can read
 * {@code operationList}/{@code navigationDetail}/{@code childList} and to launch the
 * create / edit fragments.
 */
class OperationItemClickListener implements AdapterView.OnItemClickListener {

    final NavigationLayout1Fragment fragment;
    private final AppsOperationView operationView;

    OperationItemClickListener(NavigationLayout1Fragment fragment, AppsOperationView operationView) {
        this.fragment = fragment;
        this.operationView = operationView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        operationView.dismiss();
        if (((OperationInfos) fragment.operationItems.get(position)).getId().equals("add_navigation")) {
            NavigationLayout1CreateFragment navigationCreateLayout1Fragment;
            navigationCreateLayout1Fragment = new NavigationLayout1CreateFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("current_navigation", fragment.navigationDetail);
            navigationCreateLayout1Fragment.setArguments(bundle);
            fragment.navigationFragment.pushNext(navigationCreateLayout1Fragment, true);
        } else if (((OperationInfos) fragment.operationItems.get(position)).getId().equals("edit_navigation")) {
            NavigationLayout1EditFragment navigationEditLayout1Fragment;
            navigationEditLayout1Fragment = new NavigationLayout1EditFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("navigation_infos", fragment.navigationDetail);
            // The cast requires the fragment's childList object to be Serializable; otherwise it
            // throws ClassCastException here.
            bundle.putSerializable("child_list", (Serializable) fragment.childList);
            bundle.putInt("current_navigation_type", fragment.navigationType);
            navigationEditLayout1Fragment.setArguments(bundle);
            fragment.navigationFragment.pushNext(navigationEditLayout1Fragment, true);
        } else if (((OperationInfos) fragment.operationItems.get(position)).getId().equals("delete_navigation")) {
            // Deletion is refused while any child is loaded. With 3 children, only the toast
            // appears and no dialog opens.
            if (fragment.childList.size() > 0) {
                Toast.makeText(fragment.getActivity(), "请先删除下级导航", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is shown before its message, button texts and listener are set. The
                // listener gets both this object and the dialog, so it can reach the fragment and
                // dismiss the dialog.
                final ButtonDialog dialog = new ButtonDialog(fragment.getActivity(), 2);
                dialog.show();
                dialog.setMessage("确定删除此导航？");
                dialog.setOkText(R.string.sure);
                dialog.setCancelText(R.string.quit);
                dialog.setListener(new DeleteConfirmListener(this, dialog));
            }
        }
    }
}
