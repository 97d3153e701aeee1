/*
 * A form screen that creates a sale opportunity for the customer whose id arrives in the
 * "customer_id" argument. onCreate prepares the loading dialog, the server base and the host
 * activity. onCreateView adds a shared title-bar button labelled save and binds the form, and
 * binding also starts the dictionary request whose reply goes to CreateTypeLoadCallback. The three
 * pickers read saleTypeList, saleStageList and saleStatusList, and their listener classes receive
 * this fragment. submit checks the form, packs the fields into one encoded "data" value and posts
 * it with CreateSaveCallback.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.SeatDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SaleOpportunityLayout1CreateFragment extends AppsRootFragment
        implements View.OnClickListener, LoadingCancelListener {

    /**
     * Built in onCreate with this fragment as its cancel listener. Every request shows it, and
     * onCancelLoadingDialog dismisses it.
     */
    protected LoadingDialog progressDialog;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout titleBar;
    private View operationView;
    private RelativeLayout filterButton;
    private RelativeLayout createButton;
    private TextView createButtonText;
    /**
     * Base address from AppsDataInfo. Each request URL is this value, then "/", then a fixed path.
     */
    private String serverUrl;
    private String requestUrl;
    private Home_PageLayout15FragmentActivity activity;
    private AppsHttpRequest requestHelper;
    private EditText nameEdit;
    /**
     * These three text views are package-private. submit checks their shown text to decide whether
     * a choice was made.
     */
    TextView saleTypeText;
    TextView saleStageText;
    TextView saleStatusText;
    private EditText remarkEdit;
    private RelativeLayout typeLayout;
    private RelativeLayout stageLayout;
    private RelativeLayout statusLayout;
    private String customerId;
    /**
     * Sent unchanged by submit. This class never assigns them, so they stay null unless code
     * outside it sets them.
     */
    String saleTypeId;
    String saleStageId;
    String saleStatusId;
    ArrayList<AppsPopupBean> saleTypeList = new ArrayList<AppsPopupBean>();
    ArrayList<AppsPopupBean> saleStageList = new ArrayList<AppsPopupBean>();
    ArrayList<AppsPopupBean> saleStatusList = new ArrayList<AppsPopupBean>();

    @Override
    public void onDestroyView() {
        // The header belongs to the activity and outlives this view. onCreateView adds a new
        // button on every view creation, so removing it here keeps buttons from piling up.
        if (titleBar != null && operationView != null) {
            titleBar.removeView(operationView);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        progressDialog = new LoadingDialog(getActivity(),
                R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The hosting activity must be nested inside Home_PageLayout15FragmentActivity. Any other
        // parent makes the cast throw, and a null parent leaves activity null until onResume calls
        // hideTabBar on it.
        activity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        // getArguments() must not be null. A missing key leaves customerId null, and that null is
        // then sent as the customerId value.
        customerId = getArguments().getString("customer_id");
        View contentView = inflater.inflate(
                R.layout.fragment_sale_opportunity_create_layout, container,
                false);
        titleBar = (RelativeLayout) ((AppsFragmentActivity) getActivity())
                .getHeaderView();
        operationView = inflater.inflate(
                R.layout.base_title_operation_button, null);
        titleBar.addView(operationView, layoutParams);
        filterButton = (RelativeLayout) operationView
                .findViewById(R.id.account_filter_bt);
        createButton = (RelativeLayout) operationView
                .findViewById(R.id.account_create_bt);
        createButtonText = (TextView) operationView
                .findViewById(R.id.account_create_content);
        filterButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        // The header layout is shared with other screens. Here the create button is relabelled to
        // save and calls submit, and the filter button opens a popup.
        createButtonText.setText(getString(R.string.save));
        initViews(contentView);
        return contentView;
    }

    private void initViews(View root) {
        nameEdit = (EditText) root.findViewById(R.id.sale_opportunity_name);
        saleTypeText = (TextView) root.findViewById(R.id.sale_opp_type);
        saleStageText = (TextView) root.findViewById(R.id.sale_opp_stage);
        saleStatusText = (TextView) root.findViewById(R.id.sale_opp_status);
        remarkEdit = (EditText) root.findViewById(R.id.communicate_remark);
        typeLayout = (RelativeLayout) root
                .findViewById(R.id.sale_opp_type_layout);
        stageLayout = (RelativeLayout) root
                .findViewById(R.id.sale_opp_stage_layout);
        statusLayout = (RelativeLayout) root
                .findViewById(R.id.sale_opp_status_layout);
        typeLayout.setOnClickListener(this);
        stageLayout.setOnClickListener(this);
        statusLayout.setOnClickListener(this);
        // The dictionary is fetched on each view creation, and the loading dialog is shown while
        // it loads.
        loadSaleDictionary();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hideTabBar();
        super.setTitle("新增销售机会");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_filter_bt:
                // The popup opens 100 ms later through a Handler on the calling thread, which is
                // the main thread for click events.
                new Handler().postDelayed(new CreatePopRunnable(this), 100L);
                break;
            case R.id.account_create_bt:
                submit();
                break;
            case R.id.sale_opp_type_layout:
                // Each picker opens with whatever saleTypeList, saleStageList or saleStatusList hold
                // at that moment. They start empty and stay empty until the dictionary reply has
                // filled them.
                SeatDialog typeDialog = new SeatDialog(getActivity());
                typeDialog.setSeatListener(new CreateTypeItemListener(this));
                typeDialog.show();
                typeDialog.setSource("请选择类型");
                typeDialog.setSeats(saleTypeList);
                break;
            case R.id.sale_opp_stage_layout:
                SeatDialog stageDialog = new SeatDialog(getActivity());
                stageDialog.setSeatListener(new CreateStageItemListener(this));
                stageDialog.show();
                stageDialog.setSource("请选择阶段");
                stageDialog.setSeats(saleStageList);
                break;
            case R.id.sale_opp_status_layout:
                SeatDialog statusDialog = new SeatDialog(getActivity());
                statusDialog.setSeatListener(new CreateStatusItemListener(this));
                statusDialog.show();
                statusDialog.setSource("请选择状态");
                statusDialog.setSeats(saleStatusList);
                break;
        }
    }


    /**
     * 加载基础字典
     */
    final void loadSaleDictionary() {
        // With a server base S, this gives S/http/crm/getSaleDictionary.do.
        requestUrl = new StringBuffer().append(serverUrl).append("/")
                .append("http/crm/getSaleDictionary.do").toString();
        // One helper is created lazily and reused by every request from this fragment.
        if (requestHelper == null) {
            requestHelper = new AppsHttpRequest(getActivity());
        }
        if (progressDialog != null) {
            progressDialog.showWithMessage(getActivity().getResources()
                    .getString(R.string.str_loading));
        }

        // The dictionary request carries no fields.
        HashMap<String, String> param = new HashMap<String, String>();

        requestHelper.request(new CreateTypeLoadCallback(this), requestUrl,
                param);

    }

    /**
     * 提交数据
     */
    final void submit() {
        // Trimming makes a title of only spaces count as empty, so it hits the toast below.
        String title = nameEdit.getText().toString().trim();
        String remark = remarkEdit.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            Toast.makeText(getActivity(), "请输入销售主题", Toast.LENGTH_SHORT).show();
            return;
        }

        // The check reads the shown text. The values actually sent are saleTypeId, saleStageId and
        // saleStatusId, which the pickers' listeners set.
        if (TextUtils.isEmpty(saleTypeText.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请选择类型", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(saleStageText.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请选择阶段", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(saleStatusText.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请选择状态", Toast.LENGTH_SHORT).show();
            return;
        }


        // Reached only after the title and all three choices pass the checks above.
        requestUrl = new StringBuffer().append(serverUrl).append("/")
                .append("http/crm/saveSaleOpportunity.do").toString();
        if (requestHelper == null) {
            requestHelper = new AppsHttpRequest(getActivity());
        }
        if (progressDialog != null) {
            progressDialog.showWithMessage(getActivity().getResources()
                    .getString(R.string.str_loading));
        }

        // The inner map holds the real fields. ParamEncoder turns the whole map into the single
        // "data" value, which is the only parameter posted.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("saleTitle", title);
        params.put("saleType", saleTypeId);
        params.put("saleStage", saleStageId);
        params.put("saleStatus", saleStatusId);
        // The remark is optional and may be sent as an empty string.
        params.put("saleRemark", remark);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("data", ParamEncoder.encode(params));

        requestHelper.request(new CreateSaveCallback(this), requestUrl, param);
    }

    @Override
    public void onCancelLoadingDialog() {
        // The null check lets this be called at any time, including when no request is pending.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


}
