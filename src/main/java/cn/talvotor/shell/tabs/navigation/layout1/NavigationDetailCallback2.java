/*
 * Fills the navigation detail screen from the server's detail reply, then starts the first
 * seat-list load. A status of 1 builds navigationInfo from resultMap and sets the name, ring and
 * answer-strategy texts. The fragment's navigationType then picks which strategy, key and ring
 * views show: 0 for a single-layer navigation, 1 for a time strategy, anything else for the root
 * navigation. After that, pageNo is reset to 1 and loadSeatList is called, so the seat list always
 * follows a good detail. A failing status or a network error shows emptyView in place of the list,
 * and session expiry calls requestNavigationDetail again.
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
 * 查询导航详细信息
 */
class NavigationDetailCallback2 implements AppsHttpDelegate {

    /**
     * Fragment whose views and fields this callback writes; it is also asked to repeat the request
     * on session expiry.
     */
    final NavigationSeatLayout1Fragment fragment;

    NavigationDetailCallback2(NavigationSeatLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(AppsHttpRequest httpReq, String message) {
        // On error the loading dialog is closed and the list is hidden behind the empty view.
        fragment.onCancelLoadingDialog();
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.refreshListView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(AppsHttpRequest httpReq, String action, String content) {
        fragment.onCancelLoadingDialog();

        try {

            JSONObject data = new JSONObject(content);
            int status = data.getInt("status");

            if (status == 1) {

                final JSONObject resultMap = data.getJSONObject("resultMap");
                // navigationInfo must be set before any of the texts below, because each of them
                // reads it, and the edit screen later takes this same object from the fragment.
                fragment.navigationInfo = NavigationDetailInfo.createFromJson(resultMap);
                // 坐席列表
                fragment.nextNavigationText.setText("坐席列表");
                // 导航名称
                fragment.ringNameText.setText("名称：" + fragment.navigationInfo.getNavigationName());
                // 彩铃名称
                if ("null".equals(fragment.navigationInfo.getNavigationRingName())) {
                    // The server can send the word null as text; in that case the label shows with
                    // no ring name after it.
                    fragment.ringtoneNameText.setText("当前彩铃：");
                } else {
                    fragment.ringtoneNameText
                            .setText("当前彩铃：" + fragment.navigationInfo.getNavigationRingName());
                }
                // navigationType comes from the fragment, not from this reply, so the same detail
                // can be shown in any of the three layouts.
                if (fragment.navigationType == 0) {// 单层导航

                    // A single-layer navigation shows no time or area strategy lines.
                    fragment.timeStrategyText.setVisibility(View.GONE);// 时间策略
                    fragment.areaStrategyText.setVisibility(View.GONE);// 地区策略
                    // 导航按键
                    if ("null".equals(fragment.navigationInfo.getNavigationKey())) {
                        fragment.keypressText.setText("导航按键：");
                    } else {
                        fragment.keypressText.setText("导航按键："
                                + fragment.navigationInfo.getNavigationKey());
                    }
                    // 导航层级第几层
                    fragment.mainNavigationText.setText("第"
                            + fragment.navigationInfo.getNavigationLevel() + "层导航");
                    // 试听彩铃--链接
                    if ("null".equals(fragment.navigationInfo.getNavigationRingUrl())
                            || TextUtils.isEmpty(fragment.navigationInfo.getNavigationRingUrl())
                            || "null".equals(fragment.navigationInfo.getNavigationRingId())
                            || TextUtils.isEmpty(fragment.navigationInfo.getNavigationRingId())) {
                        // The listen button needs both a ring URL and a ring id; if either is
                        // empty or the text null, the button is hidden.
                        fragment.listenRingView.setVisibility(View.GONE);
                    } else {
                        fragment.listenRingView.setVisibility(View.VISIBLE);
                    }
                    // 提示
                    fragment.tipsText.setVisibility(View.GONE);
                } else if (fragment.navigationType == 1) {// 时间策略

                    // 导航按键
                    fragment.keypressText.setText("导航方式：分流进入");
                    // 时间
                    if (fragment.navigationInfo.getTimeType() == 1) {
                        // timeType 1, 2 and 3 map to all time, week time and holidays; any other
                        // value leaves the previous text in place.
                        fragment.timeStrategyText.setText("时间类型：全部时间");
                    } else if (fragment.navigationInfo.getTimeType() == 2) {
                        fragment.timeStrategyText.setText("时间类型：星期时间");
                    } else if (fragment.navigationInfo.getTimeType() == 3) {
                        fragment.timeStrategyText.setText("时间类型：节假日");
                    }
                    // 地区策略
                    if (fragment.navigationInfo.getAreaCode().equals("1")) {
                        // An areaCode of "1" means all areas; any other code shows the area name
                        // instead.
                        fragment.areaStrategyText.setText("地区类型：全部地区");
                    } else {
                        fragment.areaStrategyText.setText("地区类型："
                                + fragment.navigationInfo.getAreaName());
                    }
                    // Only this branch makes both strategy lines visible.
                    fragment.timeStrategyText.setVisibility(View.VISIBLE);// 时间策略
                    fragment.areaStrategyText.setVisibility(View.VISIBLE);// 地区策略
                    // 导航层级第几层
                    fragment.mainNavigationText.setText("第"
                            + fragment.navigationInfo.getNavigationLevel() + "层导航");
                    // 试听彩铃--链接
                    if ("null".equals(fragment.navigationInfo.getNavigationRingUrl())
                            || TextUtils.isEmpty(fragment.navigationInfo.getNavigationRingUrl())) {
                        // Unlike the single-layer case, only the ring URL decides visibility here;
                        // the ring id is not checked.
                        fragment.listenRingView.setVisibility(View.GONE);
                    } else {
                        fragment.listenRingView.setVisibility(View.VISIBLE);
                    }
                    // 提示
                    fragment.tipsText.setVisibility(View.GONE);
                } else {// 根导航

                    // At the root, hasIvr 0 shows a tip that IVR is not enabled, so no further
                    // sub-navigations can be created; the key, strategy and listen views are all
                    // hidden.
                    if (fragment.hasIvr == 0) {
                        // 提示
                        fragment.tipsText.setVisibility(View.VISIBLE);
                        fragment.tipsText.setText("IVR功能未开通(开通IVR功能创建更多子导航)");
                    } else {
                        // 提示
                        fragment.tipsText.setVisibility(View.GONE);
                    }
                    // 导航层级第几层
                    fragment.mainNavigationText.setText("根导航");
                    // 导航按键
                    fragment.keypressText.setVisibility(View.GONE);
                    // 时间策略
                    fragment.timeStrategyText.setVisibility(View.GONE);
                    // 地区策略
                    fragment.areaStrategyText.setVisibility(View.GONE);
                    // 试听彩铃--链接
                    fragment.listenRingView.setVisibility(View.GONE);
                }
                // answerStrategy 0, 1 and 2 give sequential, random and average answering; other
                // values leave the text unchanged.
                if (fragment.navigationInfo.getAnswerStrategy() == 0) {
                    fragment.callStrategyText.setText("接听策略：顺序接听");
                } else if (fragment.navigationInfo.getAnswerStrategy() == 1) {
                    fragment.callStrategyText.setText("接听策略：随机接听");
                } else if (fragment.navigationInfo.getAnswerStrategy() == 2) {
                    fragment.callStrategyText.setText("接听策略：平均接听");
                }
                // Resetting pageNo to 1 before loadSeatList restarts the seat list at its first
                // page for this navigation's id.
                fragment.pageNo = 1;
                // 获取座席列表
                fragment.loadSeatList(fragment.pageNo, fragment.navigationInfo.getNavigationId());
                // The list takes the empty view's place only after a successful detail.
                fragment.emptyView.setVisibility(View.GONE);
                fragment.refreshListView.setVisibility(View.VISIBLE);
            } else {
                // Any status other than 1 shows the empty view instead of the list.
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.refreshListView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onSessionExpired(AppsHttpRequest request, String action) {
        // Session expiry re-sends the detail request instead of showing an error.
        fragment.requestNavigationDetail();
    }
}
