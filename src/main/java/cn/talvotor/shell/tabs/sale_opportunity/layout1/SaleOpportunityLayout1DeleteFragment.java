/*
 * A screen for picking and deleting sale opportunities from a list passed in as the
 * "sale_opp_list" argument. Tapping a row flips that item's isSelect flag and redraws the adapter.
 * The title-bar button, relabelled delete, opens a confirmation dialog whose DeleteDialogListener
 * receives this fragment. submitDelete joins the selected sale ids with commas and posts them
 * once, with DeleteCallback handling the reply.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.AppsRefreshListView;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.SaleOppInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SaleOpportunityLayout1DeleteFragment extends AppsRootFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, LoadingCancelListener {

    /**
     * Shown before the delete request and dismissed in onCancelLoadingDialog.
     */
    protected LoadingDialog progressDialog;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout titleBar;
    private View operationView;
    private RelativeLayout filterButton;
    private RelativeLayout createButton;
    private TextView createButtonText;
    private String serverUrl;
    private String requestUrl;
    private Home_PageLayout15FragmentActivity activity;
    private AppsRefreshListView listView;
    /**
     * Raw list whose elements must be SaleOppInfos, because submitDelete and onItemClick cast
     * them. onCreateView replaces it with the list from the arguments.
     */
    private List saleOppList = new ArrayList();
    private SaleOpportunityLayout1Adapter2 adapter;
    private AppsHttpRequest requestHelper;

    public void onDestroyView() {
        if (this.titleBar != null && this.operationView != null)
            this.titleBar.removeView(this.operationView);
        super.onDestroyView();
    }

    public void onCreate(Bundle savedInstanceState) {
        this.progressDialog = new LoadingDialog(getActivity(),
                R.style.LoadingDialog, this);
        this.serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
        this.layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = ((Home_PageLayout15FragmentActivity) getActivity()
                .getParent());
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapter receives the same list object, so selection flags set on its items show up
        // in the adapter after setData.
        saleOppList = (List) getArguments().getSerializable(
                "sale_opp_list");
        View contentView = inflater.inflate(
                R.layout.fragment_ringback_tone_layout1, container, false);
        this.titleBar = ((RelativeLayout) ((AppsFragmentActivity) getActivity())
                .getHeaderView());
        this.operationView = inflater.inflate(
                R.layout.base_title_operation_button, null);
        // Added to the shared header on each view creation and taken off again in onDestroyView.
        this.titleBar.addView(this.operationView, this.layoutParams);
        this.filterButton = ((RelativeLayout) this.operationView
                .findViewById(R.id.account_filter_bt));
        this.createButton = ((RelativeLayout) this.operationView
                .findViewById(R.id.account_create_bt));
        this.createButtonText = ((TextView) this.operationView
                .findViewById(R.id.account_create_content));
        this.filterButton.setOnClickListener(this);
        this.createButton.setOnClickListener(this);
        this.createButtonText.setText(getString(R.string.delete));
        initListView(contentView);
        return contentView;
    }

    private void initListView(View root) {
        this.listView = ((AppsRefreshListView) root
                .findViewById(R.id.listView));
        // Refreshing and loading more are turned off, so the list holds only what the arguments
        // supplied.
        this.listView.setLoadMoreEnabled(false);
        this.listView.setPullRefreshEnable(false);
        this.listView.setDividerHeight(0);
        this.listView.setOnItemClickListener(this);
        this.adapter = new SaleOpportunityLayout1Adapter2(saleOppList,
                getActivity());
        this.listView.setAdapter(this.adapter);
    }

    public void onResume() {
        super.onResume();
        this.activity.hideTabBar();
        super.setTitle("删除销售机会");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_filter_bt:
                new Handler().postDelayed(new DeletePopRunnable(this), 100L);

                break;
            case R.id.account_create_bt:
                final ButtonDialog dialog = new ButtonDialog(getActivity(), 2);
                dialog.show();
                dialog.setMessage("确定删除此销售机会？");
                dialog.setOkText(R.string.sure);
                dialog.setCancelText(R.string.quit);
                // Deletion goes ahead only through DeleteDialogListener, which is given this
                // fragment and the dialog.
                dialog.setListener(new DeleteDialogListener(this, dialog));
                break;
        }

    }

    final void submitDelete() {
        StringBuffer longMsg = new StringBuffer();
        // Collects the ids of the selected items, each followed by a comma. For example, selecting
        // ids 7 and 9 gives "7,9,".
        for (int i = 0; i < saleOppList.size(); i++) {
            if (((SaleOppInfos) saleOppList.get(i)).isSelect()) {
                longMsg.append(((SaleOppInfos) saleOppList.get(i)).getSaleId()).append(",");
            }
        }

        // With nothing selected the buffer is empty, so a toast is shown and no request is sent.
        if (TextUtils.isEmpty(longMsg.toString().trim())) {
            Toast.makeText(getActivity(), "请选择需要删除的销售机会",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        requestUrl = new StringBuffer().append(serverUrl).append("/")
                .append("http/crm/deleteSaleOpportunity.do").toString();
        if (requestHelper == null) {
            requestHelper = new AppsHttpRequest(getActivity());
        }
        if (progressDialog != null) {
            progressDialog.showWithMessage(getActivity().getResources()
                    .getString(R.string.str_loading));
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // Drops the trailing comma, turning "7,9," into "7,9". The check above guarantees at least
        // one character.
        params.put("saleId", longMsg.toString().substring(0, longMsg.toString().length() - 1));
        HashMap<String, String> param = new HashMap<String, String>();
        // The id string is wrapped by ParamEncoder into the single "data" parameter.
        param.put("data", ParamEncoder.encode(params));
        requestHelper.request(new DeleteCallback(this), requestUrl, param);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row position is shifted down by one to index the list, so row 1 maps to element 0.
        // This relies on one leading row before the data rows.
        if (((SaleOppInfos) this.saleOppList.get(position - 1)).isSelect()) {
            ((SaleOppInfos) this.saleOppList.get(position - 1)).setSelect(false);
        } else {
            ((SaleOppInfos) this.saleOppList.get(position - 1)).setSelect(true);
        }
        // Sets the same list again so the adapter redraws with the changed selection.
        this.adapter.setData(this.saleOppList);
    }

    @Override
    public void onCancelLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
