/*
 * Lets the user pick a customer tag and, when the cached user code is "boss", an owner, then
 * broadcasts both under the "account" action. onCreateView preselects from the arguments and
 * starts loading tags. labelList and ownerList back the two select dialogs, which report a chosen
 * index through onItemSelected and onItemSelected2. Confirming sends the broadcast and posts
 * PopNavigationRunnable2 100 ms later.
 */
package cn.talvotor.shell.account.layout15;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppUtils2;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.AccountLabelInfors;
import cn.talvotor.base.vo.nh.AccountOwnerInfors;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户管理-筛选客户列表界面
 */
public class AccountLayout15FilterFragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener, ItemSelectListener, ItemSelectListener2 {
    protected Context context;
    protected LoadingDialog loadingDialog;
    private Home_PageLayout15FragmentActivity parentActivity;

    /**
     * 筛选视图 -- 标签 所有者
     */
    private RelativeLayout labelLayout;
    private RelativeLayout ownerLayout;
    private LinearLayout ownerSection;

    private TextView labelSelectView;
    private TextView ownerSelectView;

    AppsEmptyView emptyView;
    ScrollView scrollView;

    private LinearLayout sureButton;  //确定按钮

    /**
     * 弹出框 - 筛选用
     */
    private SingleSelectDialog2 labelDialog;
    private SingleSelectDialog ownerDialog;

    private String serverUrl; //服务器路径
    private AppsHttpRequest httpRequest;
    private String url;

    /**
     * Either selection may stay null when the arguments carry none and nothing is picked; the
     * broadcast sends them as they are.
     */
    private AccountLabelInfors selectedLabel;
    private AccountOwnerInfors selectedOwner;

    /**
     * Dialog positions index these lists directly, so they must hold AccountLabelInfors and
     * AccountOwnerInfors in the order the dialogs showed them.
     */
    ArrayList labelList = new ArrayList();
    ArrayList ownerList = new ArrayList();

    /**
     * 加载客户标签数据
     */
    final void loadStateFlags() {
        // Requests the tag list with no parameters and the loading dialog shown;
        // LabelFilterLoadCallback gets the reply. onCreateView calls it once per view.
        url = new StringBuffer().append(serverUrl).append("/").append("http/crm/queryCustomerStateFlag.do").toString();
        if (httpRequest == null) {
            httpRequest = new AppsHttpRequest(context);
        }
        if (loadingDialog != null) {
            loadingDialog.showWithMessage(context.getResources().getString(R.string.str_loading));
        }
        HashMap map = new HashMap();
        httpRequest.request(new LabelFilterLoadCallback(this), url, map);
    }

    /**
     * 加载所有者数据
     */
    final void loadUserList() {
        // Requests the user list with no parameters for the owner dialog; OwnerFilterLoadCallback
        // gets the reply.
        url = new StringBuffer().append(serverUrl).append("/").append("http/crm/queryUserList.do").toString();
        if (httpRequest == null) {
            httpRequest = new AppsHttpRequest(context);
        }
        if (loadingDialog != null) {
            loadingDialog.showWithMessage(context.getResources().getString(R.string.str_loading));
        }
        HashMap map = new HashMap();
        httpRequest.request(new OwnerFilterLoadCallback(this), url, map);
    }


    @Override
    public void onItemSelected(int position) {
        selectedLabel = (AccountLabelInfors) labelList.get(position);
        // A tag whose FLAGVALUE is the literal "null" is shown as 不限, so that row works as the
        // no-limit choice.
        labelSelectView.setText("null".equals(selectedLabel.getFLAGVALUE()) ? "不限" : selectedLabel.getFLAGVALUE());
    }

    @Override
    public void onItemSelected2(int position) {
        selectedOwner = (AccountOwnerInfors) ownerList.get(position);
        // The same "null" rule applies to the owner's USERNAME.
        ownerSelectView.setText("null".equals(selectedOwner.getUSERNAME()) ? "不限" : selectedOwner.getUSERNAME());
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
            case R.id.to_label_click:  //客户标签
                // A dialog opens only after its list holds items, so a tap before the data arrives
                // does nothing.
                if (labelList.size() > 0) {
                    labelDialog.show();
                    labelDialog.updateItems(labelList);
                }
                break;
            case R.id.to_owner_click:   //所有者
                if (ownerList.size() > 0) {
                    ownerDialog.show();
                    ownerDialog.updateItems(ownerList);
                }
                break;
            case R.id.sure_bt:   //确认按钮
                Intent intent = new Intent("account");  //发送广播
                intent.putExtra("customerStateFlag", selectedLabel);
                intent.putExtra("owner", selectedOwner);
                context.sendBroadcast(intent);
                // The Handler uses the calling thread's looper, so the runnable runs on that
                // thread 100 ms after the broadcast is sent.
                new Handler().postDelayed(new PopNavigationRunnable2(this), 100);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = this.getActivity();
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(context).getServer();
        // Both dialogs are created once per fragment and reused. Each reports back to this
        // fragment through its own listener interface, which keeps label and owner picks apart.
        labelDialog = new SingleSelectDialog2(context);
        labelDialog.setSelectListener(this);
        ownerDialog = new SingleSelectDialog(context);
        ownerDialog.setItemSelectListener(this);
        parentActivity = (Home_PageLayout15FragmentActivity) this.getActivity().getParent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preselection comes from "accountLabelInfos" and "accountOwnerInfos"; a missing key gives
        // null.
        selectedLabel = (AccountLabelInfors) getArguments().get("accountLabelInfos");
        selectedOwner = (AccountOwnerInfors) getArguments().get("accountOwnerInfos");

        View view = inflater.inflate(R.layout.fragment_tabs_account_layout15_filter_view, container, false);
        labelLayout = (RelativeLayout) view.findViewById(R.id.to_label_click);
        ownerLayout = (RelativeLayout) view.findViewById(R.id.to_owner_click);
        labelLayout.setOnClickListener(this);
        ownerLayout.setOnClickListener(this);

        labelSelectView = (TextView) view.findViewById(R.id.label_select);
        ownerSelectView = (TextView) view.findViewById(R.id.owner_select);

        emptyView = (AppsEmptyView) view.findViewById(R.id.uc_empty);
        scrollView = (ScrollView) view.findViewById(R.id.myscrollview);

        sureButton = (LinearLayout) view.findViewById(R.id.sure_bt);
        sureButton.setOnClickListener(this);

        ownerSection = (LinearLayout) view.findViewById(R.id.owner_layout);

        // The owner section shows only when the cached "usercode" is exactly "boss"; a missing
        // value (default null) hides it.
        String userCode = (String) SharedPrefsUtil.getPreference(context, "cache.data", "usercode", null, 5);
        if ("boss".equals(userCode)) { //判断条件 - 如果是boss , 则所有者可选
            ownerSection.setVisibility(View.VISIBLE);
        } else {
            ownerSection.setVisibility(View.GONE);
        }
        // A null selection shows 不限 here, while onItemSelected checks for the literal string
        // "null" instead.
        labelSelectView.setText(selectedLabel == null ? "不限" : selectedLabel.getFLAGVALUE());
        ownerSelectView.setText(selectedOwner == null ? "不限" : selectedOwner.getUSERNAME());
        loadStateFlags(); // 获取客户标签数据
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        parentActivity.hideTabBar();
        super.setTitle(AppUtils2.getString(getActivity(), R.string.account_filter));
    }

}
