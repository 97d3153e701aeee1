/*
 * Turns a navigation detail response into the list fragment's header texts, then starts loading
 * the first page of its children. A status of 1 stores the parsed NavigationDetailInfo in the
 * fragment and fills the level, name, ring and key or split-strategy lines. It then resets page to
 * 1 and calls loadNavigationList with the detail's id. A request error or any other status hides
 * the list and shows the empty view. On session expiry the detail request is sent again.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.text.TextUtils;
import android.view.View;

import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.vo.nh.NavigationDetailInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles navigation detail responses (populates the navigation card header and then kicks
 * off the child list load).
 *
 * <p>Holds a back-reference to the host fragment so we can update its
 * {@code navigationDetail} field, page, views, etc.
 */
class NavigationDetailCallback implements AppsHttpDelegate {

    final NavigationLayout1Fragment fragment;

    NavigationDetailCallback(NavigationLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest task, String errorString) {
        fragment.onCancelLoadingDialog();
        fragment.listView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(AppsHttpRequest task, String action, String result) {
        // The dialog is closed before parsing, so a malformed body or a missing key still
        // dismisses it. The JSONException is then swallowed and the views keep their previous
        // state.
        fragment.onCancelLoadingDialog();
        try {
            JSONObject resultData = new JSONObject(result);
            if (resultData.getInt("status") == 1) {
                JSONObject resultMap = resultData.getJSONObject("resultMap");
                fragment.navigationDetail = NavigationDetailInfo.createFromJson(resultMap);
                // An empty currentNavigationId marks the root. Otherwise the level from the detail
                // is shown, so level 2 gives 第2层导航.
                if (TextUtils.isEmpty(fragment.currentNavigationId)) {
                    fragment.mainNavigationText.setText("根导航");
                } else {
                    fragment.mainNavigationText.setText("第"
                            + fragment.navigationDetail.getNavigationLevel() + "层导航");
                }

                fragment.nextNavigationText.setText("下级导航");
                fragment.ringNameText.setText("名称：" + fragment.navigationDetail.getNavigationName());
                // A value equal to the text "null" counts as absent and leaves only the label.
                if ("null".equals(fragment.navigationDetail.getNavigationRingName())) {
                    fragment.ringtoneNameText.setText("当前彩铃：");
                } else {
                    fragment.ringtoneNameText.setText("当前彩铃："
                            + fragment.navigationDetail.getNavigationRingName());
                }
                // navigationType 2 hides the key line. 0 shows the pressed key. Any other value is
                // shown as split entry, with the time and area strategy lines.
                if (fragment.navigationType == 2) {
                    fragment.keypressText.setVisibility(View.GONE);
                } else {
                    fragment.keypressText.setVisibility(View.VISIBLE);
                    if (fragment.navigationType == 0) { //按键进入
                        if ("null".equals(fragment.navigationDetail.getNavigationKey())) {
                            fragment.keypressText.setText("导航按键：");
                        } else {
                            fragment.keypressText.setText("导航按键："
                                    + fragment.navigationDetail.getNavigationKey());
                        }
                        fragment.timeStrategyText.setVisibility(View.GONE);
                        fragment.areaStrategyText.setVisibility(View.GONE);
                    } else {
                        fragment.keypressText.setText("导航方式：分流进入");
                        fragment.timeStrategyText.setVisibility(View.VISIBLE);
                        fragment.areaStrategyText.setVisibility(View.VISIBLE);
                        // Time types 1, 2 and 3 each set their own label. Any other value leaves
                        // the previous text.
                        if (fragment.navigationDetail.getTimeType() == 1) {
                            fragment.timeStrategyText.setText("时间类型：全部时间");
                        } else if (fragment.navigationDetail.getTimeType() == 2) {
                            fragment.timeStrategyText.setText("时间类型：星期时间");
                        } else if (fragment.navigationDetail.getTimeType() == 3) {
                            fragment.timeStrategyText.setText("时间类型：节假日");
                        }

                        // Area code "1" means all areas, and any other code shows the area name.
                        // equals is called on the returned code, so it has to be non-null.
                        if (fragment.navigationDetail.getAreaCode().equals("1")) {
                            fragment.areaStrategyText.setText("地区类型：全部地区");
                        } else {
                            fragment.areaStrategyText.setText("地区类型："
                                    + fragment.navigationDetail.getAreaName());
                        }
                    }
                }

                // The listen icon appears only when both the ring URL and the ring id are neither
                // empty nor the text "null".
                if ("null".equals(fragment.navigationDetail.getNavigationRingUrl())
                        || TextUtils.isEmpty(fragment.navigationDetail.getNavigationRingUrl())
                        || "null".equals(fragment.navigationDetail.getNavigationRingId())
                        || TextUtils.isEmpty(fragment.navigationDetail.getNavigationRingId())) {
                    fragment.listenRingIcon.setVisibility(View.GONE);
                } else {
                    fragment.listenRingIcon.setVisibility(View.VISIBLE);
                }
                // Page is reset before the child load, so the new ChildNavigationLoadCallback gets
                // page 1 and clears the old children instead of appending to them.
                fragment.page = 1;
                fragment.loadNavigationList(fragment.navigationDetail.getNavigationId(),
                        fragment.page);
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);
            } else {

                fragment.listView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // nothing to do
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest task, String errorString) {
        fragment.loadNavigationDetail();
    }
}
