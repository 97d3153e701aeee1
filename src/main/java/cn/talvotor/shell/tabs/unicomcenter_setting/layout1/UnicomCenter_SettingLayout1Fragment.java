/*
 * Settings screen with six rows. Each resume hides the tab bar and asks the server for three
 * status flags, which IvrStatusCallback writes back into this fragment. A click is routed by those
 * flags. The navigation row either requests navigation detail, with NavigationDetailCallback
 * choosing the next screen, or pushes the seat screen directly. The ringback row opens only when
 * ringtoneStatus is 1. The other rows open fixed positions 8 to 12 of the more-tab list loaded in
 * onCreate. Both requests share one lazily created AppsHttpRequest and one loading dialog, which
 * the callbacks close through onCancelLoadingDialog.
 */
package cn.talvotor.shell.tabs.unicomcenter_setting.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.talvotor.base.AppsFragment;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsFragmentInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.tabs.navigation.layout1.NavigationSeatLayout1Fragment;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnicomCenter_SettingLayout1Fragment extends AppsRootFragment implements
        View.OnClickListener,LoadingCancelListener {

    private RelativeLayout navigationSettingLayout;
    private RelativeLayout blackWhiteListLayout;
    private RelativeLayout smsLayout;
    private RelativeLayout outboundLayout;
    private RelativeLayout ringbackToneLayout;
    private RelativeLayout manageLayout;

    /**
     * The dialog is created in onCreate with this fragment as its cancel listener, and it is shown
     * before each request.
     */
    protected LoadingDialog loadingDialog;
    private String serverUrl;
    /**
     * This field is overwritten by whichever request runs last.
     */
    private String requestUrl; // http请求地址
    /**
     * The request object is created on first use and reused by both requests and by the
     * session-expiry retries.
     */
    private AppsHttpRequest request;
    /**
     * Taken from the parent activity in onCreate and used in onResume to hide the tab bar.
     */
    private Home_PageLayout15FragmentActivity homeActivity;

    /**
     * Filled from AppsDataInfo's more-tab list; the positions passed to select index into it.
     */
    private List tabList = new ArrayList();
    /**
     * Keyed by the decimal string of the position, for example "8". Selecting the same position
     * twice replaces the entry.
     */
    private Map fragmentMap = new HashMap();
    /**
     * All three flags start at 1, so before the first reply arrives the navigation row takes the
     * request path and the ringback row opens.
     */
    int ivrStatus = 1;
    int ringStatus = 1;
    int ringtoneStatus = 1;

    private void bindViews(View v) { 
        navigationSettingLayout = (RelativeLayout) v.findViewById(R.id.navigation_setting_relative);
        blackWhiteListLayout = (RelativeLayout) v.findViewById(R.id.black_white_list_relative);
        outboundLayout = (RelativeLayout) v.findViewById(R.id.outbound_relative);
        smsLayout = (RelativeLayout) v.findViewById(R.id.sms_relative);
        ringbackToneLayout = (RelativeLayout) v.findViewById(R.id.ringback_tone_relative);
        manageLayout = (RelativeLayout) v.findViewById(R.id.manage_relative);

        // All six rows share this fragment's onClick, which tells them apart by view id.
        navigationSettingLayout.setOnClickListener(this);
        blackWhiteListLayout.setOnClickListener(this);
        outboundLayout.setOnClickListener(this);
        smsLayout.setOnClickListener(this);
        manageLayout.setOnClickListener(this);
        ringbackToneLayout.setOnClickListener(this);
    }

    /**
     * 导航设置信息请求
     */
    final void requestNavigationDetail() {
        // The URL is the server value, a slash, and the path; a server value S gives
        // "S/http/sitSet/getNavigationDetail.do".
        StringBuffer sb = new StringBuffer();
        sb.append(serverUrl);
        sb.append("/");
        sb.append("http/sitSet/getNavigationDetail.do");
        requestUrl = sb.toString();
        if (request == null) {
            request = new AppsHttpRequest(getActivity());
        }
        // The callback dismisses the dialog on error or success but not on session expiry, where
        // the retry shows it again.
        if (loadingDialog != null) {
            loadingDialog.showWithMessage(getActivity().getResources().getString(
                    R.string.str_loading));
        }
        // An empty navigationId is encoded by ParamEncoder into a single "data" parameter.
        Map<String, String> map = new HashMap<String, String>();
        map.put("navigationId", "");
        String data = ParamEncoder.encode(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", data);
        request.request(new NavigationDetailCallback(this), requestUrl, params);
    }

    /**
     * 获取ivr、来电咨询和彩铃的状态
     */
    final void requestIvrStatus() {
        StringBuffer sb = new StringBuffer();
        sb.append(serverUrl);
        sb.append("/");
        sb.append("http/sitSet/qureyIvrStatus.do");
        requestUrl = sb.toString();
        if (request == null) {
            request = new AppsHttpRequest(getActivity());
        }
        if (loadingDialog != null) {
            loadingDialog.showWithMessage(getActivity().getResources().getString(
                    R.string.str_loading));
        }
        // This request sends an empty parameter map.
        Map<String, String> map = new HashMap<String, String>();
      
        // IvrStatusCallback writes the three flags that onClick checks.
        request.request(new IvrStatusCallback(this), requestUrl, map);
    }

    public void loadMoreTabs() {
        // Clearing first makes repeated calls replace the list instead of appending duplicates.
        tabList.clear();
        List list = AppsDataInfo.getInstance(getActivity())
                .getMoreTabList();
        tabList.addAll(list);
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.navigation_setting_relative:
            // When ivrStatus is 1, the server's navigation detail decides the next screen.
            // Otherwise the seat screen opens at once with the current flags. For example, after a
            // reply with ivrStatus 0 and ringStatus 1 it gets ivr_status 0, ring_status 1 and
            // single_navigation_has_ivr 0.
            if (ivrStatus == 1) {
                requestNavigationDetail();
            } else {
                NavigationSeatLayout1Fragment navigationSeatLayout1Fragment = new NavigationSeatLayout1Fragment();
                Bundle bundle = new Bundle();
                bundle.putString("navigation_id", "");
                bundle.putInt("navigation_type", 2);
                bundle.putInt("single_navigation_has_ivr", 0);
                bundle.putInt("ivr_status", ivrStatus);
                bundle.putInt("ring_status", ringStatus);
                navigationSeatLayout1Fragment.setArguments(bundle);
                navigationFragment.pushNext(navigationSeatLayout1Fragment, true);
            }
            break;
        case R.id.black_white_list_relative:
            // 黑白名单
            select(8);
            break;
        case R.id.outbound_relative:
            // 外呼人员
            select(9);
            break;
        case R.id.sms_relative:
            // 短信号码
            select(10);
            break;
        case R.id.ringback_tone_relative:
            // 彩铃设置
            if (ringtoneStatus == 1) {
                select(11);
            } else {
                Toast.makeText(getActivity(), "您未开通炫铃功能", Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.manage_relative:
            // 管理员设置
            select(12);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing this as the listener lets a cancelled loading dialog reach
        // onCancelLoadingDialog.
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
        // Assumes the hosting activity's parent is a Home_PageLayout15FragmentActivity; onResume
        // needs it.
        homeActivity = ((Home_PageLayout15FragmentActivity) getActivity().getParent());
        super.onCreate(savedInstanceState);
        // The tab list must be loaded before any click or callback calls select.
        loadMoreTabs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unicomcenter_setting_layout1, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        homeActivity.hideTabBar();
        // The flags are requested on every resume, so returning from a pushed screen refreshes
        // them before the next click.
        requestIvrStatus();
    }

    @Override
    public void select(int position) {
        // position indexes tabList. An index past the end throws IndexOutOfBoundsException.
        AppsFragmentInfo moreAppInfo = (AppsFragmentInfo) tabList.get(position);
        // The tab's class name selects the fragment that pushMore creates, and the bundle carries
        // the rest of the tab's fields to it.
        String className = moreAppInfo.getClassName();

        Bundle bundle = new Bundle();
        bundle.putString("fragment", moreAppInfo.getClassName());
        bundle.putString("customizedTabId", moreAppInfo.getCustomizeTabId());
        bundle.putString("sysTabName", moreAppInfo.getSysTabName());
        bundle.putString("homePage", moreAppInfo.getHomePage());
        bundle.putString("title", moreAppInfo.getTitle());
        // Every screen opened this way starts with index 0.
        bundle.putInt("index", 0);
        AppsFragment moreAppsFragment = super.pushMore(className, true, bundle);
        fragmentMap.put("" + position, moreAppsFragment);
    }


}
