/*
 * Main label settings screen: it loads labels from the server into a grid, and a header button
 * opens a menu to add a label or, for the boss user, switch the grid into delete mode. In delete
 * mode every label shows its delete icon and the header shows a done text; pressing the header
 * button again clears the flags and leaves the mode. Deletion runs from icon tap to
 * DeleteConfirmListener, the dialog, deleteLabel, then DeleteLabelCallback, which edits labels and
 * refreshes labelAdapter. The package's callbacks read and change the package-private fields
 * directly.
 */
package cn.talvotor.shell.tabs.label_setting.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.AccountLabelInfors;
import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Label_SettingLayout1Fragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {
    protected LoadingDialog loadingDialog;

    private RelativeLayout headerContainer;
    private View operationView;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout operationButton;
    TextView operationContent;
    TextView doneView;

    private String serverUrl;
    private String requestUrl;
    private AppsHttpRequest requestHelper;
    private Home_PageLayout15FragmentActivity homeActivity;
    private GridView gridView;
    LinearLayout labelLayout;
    AppsEmptyView emptyView;
    /**
     * Shared backing list: the adapter, callbacks and menu listener all read or change this one
     * instance, and every refresh hands the same object back to the adapter.
     */
    ArrayList labels = new ArrayList();
    LabelAdapter labelAdapter;
    /**
     * Menu entries for the header button; their indexes match the rows of the drop-down built in
     * onClick.
     */
    List operations = new ArrayList();
    /**
     * True while delete icons are shown; decides what the header button does.
     */
    boolean deleteMode = false;
    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Throws ClassCastException unless the activity's parent is a
        // Home_PageLayout15FragmentActivity.
        homeActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_label_setting_layout1, null);

        headerContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        operationView = inflater.inflate(R.layout.base_crm_opeartion_button, null);
        // Added to the activity's header on every view creation and removed in onDestroyView, so
        // the buttons do not pile up.
        headerContainer.addView(operationView, layoutParams);

        operationButton = (RelativeLayout) operationView.findViewById(R.id.crm_operation_bt);
        operationContent = (TextView) operationView.findViewById(R.id.operation_content);
        doneView = (TextView) operationView.findViewById(R.id.operation_view);
        // Delete mode shows this done text and hides operationContent; leaving the mode swaps them
        // back.
        doneView.setText("完成");
        operationButton.setOnClickListener(this);

        // The menu is rebuilt on each view creation, so a change to the cached user code takes
        // effect the next time the view is made.
        initOperations();

        initViews(view);

        return view;
    }

    private void initOperations() {
        operations.clear();
        OperationInfos addOperation = new OperationInfos();
        addOperation.setId("add_label");
        addOperation.setName("新增标签");
        operations.add(addOperation);

        // only the "boss" user code may delete labels
        String usercode = (String) SharedPrefsUtil.getPreference(getActivity(), "cache.data", "usercode", null, 5);
        if ("boss".equals(usercode)) {
            OperationInfos deleteOperation = new OperationInfos();
            deleteOperation.setId("delete_label");
            deleteOperation.setName("删除标签");
            operations.add(deleteOperation);
        }
    }

    private void initViews(View view) {
        labelLayout = (LinearLayout) view.findViewById(R.id.label_layout);
        gridView = (GridView) view.findViewById(R.id.label_grid);
        emptyView = (AppsEmptyView) view.findViewById(R.id.uc_empty);
        labelAdapter = new LabelAdapter(labels, getActivity());
        gridView.setAdapter(labelAdapter);
        // The delete listener is set after the adapter is attached; loadLabels then fills labels
        // through QueryLabelsCallback.
        labelAdapter.setDeleteListener(new DeleteConfirmListener(Label_SettingLayout1Fragment.this));
        loadLabels();
    }


    /**
     * Sends an empty parameter map to serverUrl + "/http/crm/queryCustomerStateFlag.do";
     * QueryLabelsCallback replaces labels from the reply and calls this again on session expiry.
     */
    final void loadLabels() {
        StringBuffer requestUrlBuffer = new StringBuffer();
        requestUrlBuffer.append(serverUrl).append("/");
        requestUrlBuffer.append("http/crm/queryCustomerStateFlag.do");
        requestUrl = requestUrlBuffer.toString();
        if (requestHelper == null) {
            requestHelper = new AppsHttpRequest(getActivity());
        }
        if (loadingDialog != null) {
            loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
        }

        Map dataMap = new HashMap();

        requestHelper.request(new QueryLabelsCallback(this), requestUrl, dataMap);
    }

    /**
     * Position must index labels at call time: flagId and flagName are read from that entry and
     * sent encoded under data, and DeleteLabelCallback later removes that same index.
     */
    protected void deleteLabel(int position) {
        StringBuffer requestUrlBuffer = new StringBuffer();
        requestUrlBuffer.append(serverUrl).append("/");
        requestUrlBuffer.append("http/crm/deleteCustomerStateFlag.do");
        requestUrl = requestUrlBuffer.toString();
        if (requestHelper == null) {
            requestHelper = new AppsHttpRequest(getActivity());
        }
        if (loadingDialog != null) {
            loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
        }

        Map dataMap = new HashMap();
        dataMap.put("flagId", ((AccountLabelInfors) labels.get(position)).getID());
        dataMap.put("flagName", ((AccountLabelInfors) labels.get(position)).getFLAGVALUE());
        Map param = new HashMap();
        param.put("data", ParamEncoder.encode(dataMap));
        requestHelper.request(new DeleteLabelCallback(this, position), requestUrl, param);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.crm_operation_bt:
                // Leaving delete mode: clear every delete flag, redraw, and swap the done text
                // back for the normal header content.
                if (deleteMode) {
                    doneView.setVisibility(View.GONE);
                    operationContent.setVisibility(View.VISIBLE);
                    for (int i = 0; i < labels.size(); i++) {
                        ((AccountLabelInfors) labels.get(i)).setDelete(false);
                    }
                    labelAdapter.setLabels(labels);
                    deleteMode = false;
                } else {
                    // A new drop-down is built on each click; its listener gets this view so it
                    // can dismiss it.
                    AppsOperationView operationsView = new AppsOperationView(getActivity());
                    operationsView.setItems(operations, new OperationItemClickListener(Label_SettingLayout1Fragment.this, operationsView));
                    operationsView.showAsDropDown(operationButton);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (headerContainer != null && operationView != null) {
            headerContainer.removeView(operationView);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        homeActivity.hideTabBar();
        super.onResume();
    }

}
