/*
 * Shows a paged customer list that can be narrowed by a search keyword, a label filter and an
 * owner filter, and opens filter, create and detail screens on top of it through
 * navigationFragment. Each onResume resets pageIndex to 1 and calls loadList, which puts the
 * search text, filter IDs and page number into one request whose result goes to
 * AccountListLoadCallback along with the page number. The filter and create buttons live in the
 * host activity's header: they are added in onCreateView and removed in onDestroyView. A broadcast
 * receiver for the "account" action is registered once in onCreate and unregistered in onDestroy.
 */
package cn.talvotor.shell.account.layout15;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsRefreshListView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.AccountInfors;
import cn.talvotor.base.vo.nh.AccountLabelInfors;
import cn.talvotor.base.vo.nh.AccountOwnerInfors;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountLayout15Fragment extends AppsRootFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        LoadingCancelListener {
    /**
     * Host activity, captured in onCreate and used for the request, the loading dialog and string
     * resources.
     */
    protected Context activity;

    /**
     * MATCH_PARENT in both directions; built in onCreate so that onCreateView can add the
     * operation buttons to fill the header.
     */
    RelativeLayout.LayoutParams layoutParams;
    protected LoadingDialog loadingDialog;
    private RelativeLayout operationContainer;
    private View operationView;
    private RelativeLayout filterButton;
    private RelativeLayout createButton;
    private TextView filterLabel;
    private ImageView createIcon;
    AppsRefreshListView listView;
    AppsEmptyView emptyView;
    private EditText searchInput;
    AccountAdapter adapter;
    private Home_PageLayout15FragmentActivity homeActivity;

    private String serverUrl;
    private String requestUrl;

    private AppsHttpRequest request;

    private BroadcastReceiver receiver;

    /**
     * Current filters. Null means no filter and is sent as an empty ID; both are handed to the
     * filter screen as its starting selection.
     */
    AccountLabelInfors labelFilter;
    AccountOwnerInfors ownerFilter;
    ArrayList accountList = new ArrayList();

    /**
     * Page to request next; onResume puts it back to 1.
     */
    int pageIndex = 1;
    protected boolean loading = false;
    boolean initialized = false;

    /**
     * Requests page num of the customer list. It reads searchInput, so it must run after
     * onCreateView, as it does from onResume. The AppsHttpRequest is created on the first call and
     * reused for later pages.
     */
    final void loadList(int num) {
        // Address is serverUrl, a slash, then the fixed query path, rebuilt on every call.
        requestUrl = new StringBuffer().append(serverUrl).append("/").append(
                "http/crm/queryCustomerList.do").toString();
        if (request == null) {
            request = new AppsHttpRequest(activity);
        }
        // Shown before each request; onCancelLoadingDialog dismisses it when the user cancels.
        if (loadingDialog != null) {
            loadingDialog.showWithMessage(activity.getResources().getString(
                    R.string.str_loading));
        }
        // 搜索
        HashMap params = new HashMap();
        // Surrounding spaces are dropped before the name is sent.
        params.put("customerName", searchInput.getText().toString()
                .trim());
        // 按照标签过滤
        if (labelFilter == null) {
            // The key is present in every request, holding an empty value when no label is chosen;
            // owner is handled the same way below.
            params.put("customerFlagId", "");
        } else {
            params.put("customerFlagId", labelFilter.getID());
        }
        // 按照拥有者过滤
        if (ownerFilter == null) {
            params.put("ownerId", "");
        } else {
            params.put("ownerId", ownerFilter.getID());
        }

        // With numPerPage fixed at 10, num 3 asks the server for its third page of ten.
        params.put("currentPage", String.valueOf(num));
        params.put("numPerPage", "10");
        // The callback receives this fragment and num, so the result can be matched to the page
        // that was asked for.
        request.request(new AccountListLoadCallback(this, num),
                requestUrl, params);
    }

    private void registerAccountReceiver() {
        if (receiver == null) {// 先判断receiver为空，避免重复注册
            receiver = new AccountFilterReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("account");
            getActivity().registerReceiver(receiver, filter);
        }
    }

    /**
     * Any exception from unregistering is printed and swallowed, so onDestroy still goes on to
     * super.onDestroy.
     */
    public void unregisterAccountReceiver() {
        try {
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            // 异常处理
            e.printStackTrace();
        }
    }

    /**
     * Called when the user cancels the loading dialog; it only hides the dialog and does not touch
     * the request.
     */
    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_filter_bt:// 点击过滤图标时响应
                AccountLayout15FilterFragment filterFragment = new AccountLayout15FilterFragment();
                Bundle filterBundle = new Bundle();
                // The current filters, possibly null, seed the filter screen.
                filterBundle.putSerializable("accountLabelInfos", labelFilter);
                filterBundle.putSerializable("accountOwnerInfos", ownerFilter);
                filterFragment.setArguments(filterBundle);
                navigationFragment.pushNext(filterFragment, true);
                break;
            case R.id.account_create_bt:// 点击创建客户图标时响应
                AccountLayout15CreateFragment createFragment = new AccountLayout15CreateFragment();
                navigationFragment.pushNext(createFragment, true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields are set before super.onCreate, and the receiver is registered after it.
        activity = getActivity();
        loadingDialog = new LoadingDialog(activity,
                R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(activity).getServer();
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // This fragment's activity must be embedded in Home_PageLayout15FragmentActivity, its
        // parent here; any other parent makes the cast throw ClassCastException. onResume uses
        // homeActivity to show the tab bar.
        homeActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        accountList = new ArrayList<AccountInfors>();
        super.onCreate(savedInstanceState);
        registerAccountReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_tabs_account_layout15_view, container,
                false);
        // The header view belongs to the activity and outlives this view, so the buttons added
        // here are removed in onDestroyView; otherwise each recreated view would add another copy.
        operationContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity())
                .getHeaderView();
        operationView = inflater.inflate(
                R.layout.base_account_operation_button, null);
        operationContainer.addView(operationView, layoutParams);
        emptyView = (AppsEmptyView) view.findViewById(R.id.uc_empty);
        filterButton = (RelativeLayout) operationView
                .findViewById(R.id.account_filter_bt);
        createButton = (RelativeLayout) operationView
                .findViewById(R.id.account_create_bt);
        filterLabel = (TextView) operationView
                .findViewById(R.id.account_filter_content);
        createIcon = (ImageView) operationView
                .findViewById(R.id.comfirm_btn);
        filterLabel.setBackgroundResource(R.drawable.account_filter);
        createIcon.setImageResource(R.drawable.account_create);
        filterButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        searchInput = (EditText) view.findViewById(R.id.search_keywords);
        // 搜索输入框监听回车键
        searchInput.setOnKeyListener(new EnterKeyListener(this));
        // 列表事件
        listView = (AppsRefreshListView) view.findViewById(R.id.listView);
        // Bound to the same accountList object created in onCreate.
        adapter = new AccountAdapter(accountList, activity);
        // Pull to refresh and load more are both on; ListRefreshListener receives those gestures.
        listView.setLoadMoreEnabled(true);
        listView.setPullRefreshEnable(true);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        listView.setRefreshListener(new ListRefreshListener(this));
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroy() {
        unregisterAccountReceiver();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The null checks cover a teardown where onCreateView never ran.
        if (operationContainer != null && operationView != null) {
            operationContainer.removeView(operationView);
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        // The adapter position is reduced by one, so list position 1 opens accountList element 0.
        bundle.putSerializable("customer_id", ((AccountInfors) accountList.get(position - 1))
                .getCUSTOMER_ID());
        bundle.putSerializable("customer_name", ((AccountInfors) accountList.get(position - 1))
                .getCUSTOMER_NAME());
        AccountLayout15DetailFragment detailFragment = new AccountLayout15DetailFragment();
        detailFragment.setArguments(bundle);
        navigationFragment.pushNext(detailFragment, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including returning from the filter, create or detail screens. The
        // list is therefore reloaded from page 1 each time with the current filters.
        homeActivity.showTabBar();
        pageIndex = 1;
        loadList(pageIndex);

    }
}
