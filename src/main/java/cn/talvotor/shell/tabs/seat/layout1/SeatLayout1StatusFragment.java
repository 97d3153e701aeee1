/*
 * Shows every seat's live status in a list with pinned section headers, plus a refresh button
 * placed in the activity's shared header bar. onCreateView adds that button, builds the list and
 * starts the first load. loadSeatStatus posts the query, and StatusRequestCallback refills
 * seatStatusList, hands it to the adapter and stops the refresh animation. seatStatusList, adapter
 * and refreshButton are package-visible because the callback touches them directly. onDestroyView
 * takes the button out of the header again.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.pinnedlistview.PinnedHeaderListView;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeatLayout1StatusFragment extends AppsRootFragment implements View.OnClickListener,
LoadingCancelListener {

    /** 请求地址 */
    private String requestUrl;

    /** 服务根地址 */
    private String serverUrl;

    /** httpRequest请求类 */
    private AppsHttpRequest requestHelper;

    /** 父视图按钮的布局参数 */
    private RelativeLayout.LayoutParams layoutParams;

    /** 刷新按钮视图 */
    private View refreshView;

    /** 标题栏的父布局 */
    private RelativeLayout parentLayout;

    /** 刷新动画视图 */
    private TextView refreshContent;
    
    /** 加载框 */
    protected LoadingDialog loadingDialog;

    /** 列表 */
    private PinnedHeaderListView listView;

    /** 列表数据 */
    List seatStatusList = new ArrayList();

    /** 适配器 */
    SeatStatusAdapter adapter;

    /** 刷新按钮 */
    RelativeLayout refreshButton;

    /** 主页面的activity */
    private Home_PageLayout15FragmentActivity parentActivity;

    /**
     * 创建并初始化listview
     * 
     * @param v
     *            界面视图
     */
    private void initListView(View v) {
        listView = ((PinnedHeaderListView) v.findViewById(R.id.seat_listview));
        listView.setDividerHeight(0);
        // The adapter shares seatStatusList with the callback, which clears and refills that same
        // list. Taps on a seat's info icon go to SeatDetailNavigator.
        adapter = new SeatStatusAdapter(getActivity(), seatStatusList, new SeatDetailNavigator(this));
        listView.setAdapter(adapter);
        // The first load starts as soon as the adapter is attached, before the view is returned.
        loadSeatStatus();
    }

    /**
     * 加载数据并且填充
     */
    final void loadSeatStatus() {

        // 获取http请求地址
        StringBuffer paramsBuffer = new StringBuffer();
        // Each call rebuilds the same query path under the server address read in onCreate, and
        // sends an empty parameter map.
        paramsBuffer.append(serverUrl);
        paramsBuffer.append("/");
        paramsBuffer.append("http/sitSet/querySiteStatus.do");
        requestUrl = paramsBuffer.toString();
        // The request helper is created once and reused for later refreshes.
        if (requestHelper == null) {
            requestHelper = new AppsHttpRequest(getActivity());
        }
        HashMap<String, String> params = new HashMap<String, String>();

        // Each request gets a new callback object, which works on this fragment's fields.
        requestHelper.request(new StatusRequestCallback(this), requestUrl, params);
    }

    /**
     * 开始刷新动画
     */
    public void startRefreshAnimation() {
        // The refresh view's background must be an AnimationDrawable, and the cast fails
        // otherwise; onCreateView sets common_refresh_bg on it for this.
        AnimationDrawable refreshAnimation = (AnimationDrawable) refreshContent.getBackground();
        if (!refreshAnimation.isRunning()) {
            refreshAnimation.start();
        }
    }

    /**
     * 结束刷新动画
     */
    public void stopRefreshAnimation() {
        AnimationDrawable refreshAnimation = (AnimationDrawable) refreshContent.getBackground();
        if (refreshAnimation.isRunning()) {
            refreshAnimation.stop();
        }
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

        // 刷新按钮
            case R.id.crm_operation_bt:
                // A refresh starts the animation, and the success callback stops it.
                startRefreshAnimation();
                loadSeatStatus();

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These steps run before super.onCreate. getActivity already returns the host, because
        // onCreate follows attachment.
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment layout is inflated without a parent, while the refresh button goes straight
        // into the activity header.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_seat_status_layout1, null);

        // 刷新按钮
        parentLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        refreshView = inflater.inflate(R.layout.base_crm_opeartion_button, null);
        parentLayout.addView(refreshView, layoutParams);
        refreshButton = (RelativeLayout) refreshView.findViewById(R.id.crm_operation_bt);
        refreshContent = (TextView) refreshView.findViewById(R.id.operation_content);
        refreshContent.setBackgroundResource(R.drawable.common_refresh_bg);
        refreshButton.setOnClickListener(this);
        initListView(view);
        return view;
    }

    @Override
    public void onDestroyView() {

        // 销毁清空刷新按钮视图
        if (parentLayout != null && refreshView != null) {
            parentLayout.removeView(refreshView);
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 隐藏标签栏
        parentActivity.hideTabBar();

        // 设置主页面标题
        super.setTitle("查看坐席状态");
    }

}
