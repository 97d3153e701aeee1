/*
 * Lists a customer's after-service records in a paged, pull-to-refresh list and offers an
 * operations menu in the header. initViews binds AfterServiceListAdapter to serviceList and asks
 * for page 1. AfterServiceListCallback fills that same list object, so the adapter, the callback
 * and the menu listener all share it. Tapping a row opens AfterServiceLayout1DetailFragment for
 * that record. The header menu comes from operationList, built by loadOperations, and
 * OperationItemClickListener handles its choices.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.views.AppsRefreshListView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.AfterServiceInfos;
import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AfterServiceLayout1Fragment extends AppsRootFragment implements
    View.OnClickListener, AdapterView.OnItemClickListener,
    LoadingCancelListener
{
    protected LoadingDialog loadingDialog;
    private RelativeLayout.LayoutParams           layoutParams;
    private RelativeLayout                        titleLayout;
    private View                                  operationView;

    private RelativeLayout                        operationButton;
    AppsRefreshListView listView;
    AppsEmptyView emptyView;

    private String                                server;
    private String                                url;
    private AppsHttpRequest                   requestHelper;
    private Home_PageLayout15FragmentActivity activity;

    AfterServiceListAdapter adapter;
    /**
     * This one list object is read by the adapter, filled by the callback and handed whole to the
     * delete screen. Replacing the object instead of changing it would break those links.
     */
    List serviceList = new ArrayList();
    List operationList = new ArrayList();
    String customerId;
    /**
     * This is the last page requested. The callback sets it back one page when a later page fails.
     */
    int pageIndex = 1;

    /**
     * Rebuilds the menu from scratch each time, so calling it again does not add duplicate
     * entries.
     */
    private void loadOperations()
    {
        operationList.clear();

        OperationInfos addServiceInfos = new OperationInfos();
        addServiceInfos.setId("add_after_service");
        addServiceInfos.setName("新增售后服务");
        operationList.add(addServiceInfos);

        String usercode = (String) SharedPrefsUtil.getPreference(getActivity(),
            "cache.data", "usercode", null, 5);
        // The delete entry is added only when the cached usercode equals "boss"; every other user
        // sees only the add entry.
        if (usercode.equals("boss"))
        {
            OperationInfos removeInfos = new OperationInfos();
            removeInfos.setId("delete_after_service");
            removeInfos.setName("删除售后服务");
            operationList.add(removeInfos);
        }
    }

    /**
     * Sends the customer id and the page number, under the key "pageCount", as one encoded "data"
     * field. The page number also goes into the callback, which uses it to decide whether to clear
     * the list or add to it.
     */
    void loadServices(int page)
    {
        url = new StringBuffer().append(server).append("/")
            .append("http/crm/getAfterServiceList.do").toString();

        if (requestHelper == null)
        {
            requestHelper = new AppsHttpRequest(getActivity());
        }

        if (loadingDialog != null)
        {
            loadingDialog.showWithMessage(getActivity().getResources()
                .getString(R.string.str_loading));
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerId", AfterServiceLayout1Fragment.this.customerId);
        params.put("pageCount", String.valueOf(page));

        HashMap<String, String> httpParams = new HashMap<String, String>();
        httpParams.put("data", ParamEncoder.encode(params));

        requestHelper.request(new AfterServiceListCallback(this, page), url,
            httpParams);
    }

    private void initViews(View view)
    {
        listView = (AppsRefreshListView) view.findViewById(R.id.listView);
        emptyView = (AppsEmptyView) view.findViewById(R.id.uc_empty);

        // Load-more starts enabled here; once a page arrives, the callback turns it on or off
        // depending on how many rows that page held.
        adapter = new AfterServiceListAdapter(serviceList, getActivity());
        listView.setLoadMoreEnabled(true);
        listView.setPullRefreshEnable(true);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setRefreshListener(new PagingListener(this));
        adapter.setDetailListener(new OpenServiceDetailListener(this));

        // pageIndex goes back to 1 each time the view is built, so returning to this screen
        // reloads from the first page.
        pageIndex = 1;
        loadServices(pageIndex);
    }

    @Override
    public void onCancelLoadingDialog()
    {
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.crm_operation_bt:
                // A new drop-down is made on each tap and anchored under the header button; the
                // listener gets the dialog so it can dismiss it.
                final AppsOperationView dialog = new AppsOperationView(getActivity());
                dialog.setItems(operationList, new OperationItemClickListener(this, dialog));
                dialog.showAsDropDown(operationButton);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog,
            this);
        server = AppsDataInfo.getInstance(getActivity()).getServer();

        // set layout
        layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
        activity = (Home_PageLayout15FragmentActivity) getActivity().getParent();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        customerId = args.getString("customer_id");

        View view = inflater.inflate(R.layout.fragment_ringback_tone_layout1,
            container, false);

        titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        operationView = inflater.inflate(R.layout.base_crm_opeartion_button,
            null);
        titleLayout.addView(operationView, layoutParams);
        operationButton = (RelativeLayout) operationView.findViewById(R.id.crm_operation_bt);
        operationButton.setOnClickListener(this);

        // The menu is built before the first page is requested.
        loadOperations();

        initViews(view);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        if (titleLayout != null && operationView != null)
        {
            titleLayout.removeView(operationView);
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        AfterServiceLayout1DetailFragment detailFragment = new AfterServiceLayout1DetailFragment();
        Bundle args = new Bundle();

        // A tap at position p opens serviceList entry p - 1; for example, position 1 opens the
        // first record.
        args.putString("after_service_id",
            ((AfterServiceInfos) serviceList.get(position - 1)).getServiceId());
        args.putString("customer_id", customerId);
        detailFragment.setArguments(args);

        navigationFragment.pushNext(detailFragment, true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        super.setTitle("售后服务");
        activity.hideTabBar();
    }
}
