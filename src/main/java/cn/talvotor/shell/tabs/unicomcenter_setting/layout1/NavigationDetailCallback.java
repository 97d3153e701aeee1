/*
 * Handles the reply to the navigation-detail request that the settings fragment sends when
 * ivrStatus is 1. On status 1 it builds a NavigationDetailInfo from resultMap and picks a target.
 * When navigationsetChild is 1, it opens tab position 7 through the fragment's select. Otherwise
 * it pushes a seat-navigation fragment. Any other status and any JSONException only close the
 * loading dialog. A session expiry resends the request.
 */
package cn.talvotor.shell.tabs.unicomcenter_setting.layout1;

import android.os.Bundle;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.NavigationDetailInfo;
import cn.talvotor.shell.tabs.navigation.layout1.NavigationSeatLayout1Fragment;

import org.json.JSONException;
import org.json.JSONObject;

class NavigationDetailCallback implements AppsHttpDelegate {

    final UnicomCenter_SettingLayout1Fragment fragment;

    NavigationDetailCallback(final UnicomCenter_SettingLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(final AppsHttpRequest request, final String message) {
        fragment.onCancelLoadingDialog();
    }

    @Override
    public void onSuccess(final AppsHttpRequest request, final String message, final String responseString) {
        fragment.onCancelLoadingDialog();
        try {
            JSONObject json = new JSONObject(responseString);
            int status = json.getInt("status");
            if (status == 1) {
                JSONObject resultMap = json.getJSONObject("resultMap");
                NavigationDetailInfo navigationDetailInfo = NavigationDetailInfo.createFromJson(resultMap);
                if (navigationDetailInfo.getNavigationsetChild() == 1) {
                    // Position 7 indexes the fragment's tabList, so that list must hold at least
                    // eight entries.
                    fragment.select(7);
                } else {
                    // Unlike the fragment's own branch for an ivrStatus other than 1, these
                    // arguments fix single_navigation_has_ivr and ivr_status at 1 and carry no
                    // ring_status.
                    NavigationSeatLayout1Fragment navigationSeatLayout1Fragment = new NavigationSeatLayout1Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("navigation_id", "");
                    bundle.putInt("navigation_type", 2);
                    bundle.putInt("single_navigation_has_ivr", 1);
                    bundle.putInt("ivr_status", 1);
                    navigationSeatLayout1Fragment.setArguments(bundle);
                    // The new screen is pushed onto the fragment's navigation stack with the same
                    // true flag the fragment uses elsewhere.
                    fragment.navigationFragment.pushNext(navigationSeatLayout1Fragment, true);
                }
            }
        } catch (JSONException e1) {
        }
    }

    @Override
    public void onSessionExpired(final AppsHttpRequest request, final String message) {
        fragment.requestNavigationDetail();
    }

}
