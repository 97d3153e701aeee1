/*
 * Lists one customer's contracts a page at a time. onCreateView reads customer_id, adds an
 * operations button to the header and builds its menu entries, then initViews sets up the list and
 * loads page 1 of getContractList.do. Each reply goes to ContractListCallback with its page
 * number. ContractRefreshListener shares the page field: pull-to-refresh resets it to 1 and
 * load-more advances it. A row tap opens ContractLayout1DetailFragment, and the adapter's detail
 * icon uses ContractDetailNavigator. The header button opens an AppsOperationView menu handled by
 * OperationMenuItemListener.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.views.AppsRefreshListView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.ContractInfos;
import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContractLayout1Fragment extends AppsRootFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, LoadingCancelListener {

    private String server;
    private String url;
    private AppsHttpRequest requester;
    protected LoadingDialog loadingDialog;
    
    ContractListAdapter adapter;

    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout titleLayout;
    private View operationView;
    private RelativeLayout operationButton;

    AppsRefreshListView listView;

    AppsEmptyView emptyView;
    
    /**
     * The same list object is handed to the adapter, and onItemClick indexes into it.
     */
    List contracts = new ArrayList();
    
    List operations = new ArrayList();
    
    /**
     * Current page number, read and written by ContractRefreshListener.
     */
    int page = 1;
    
    String customerId;
    private Home_PageLayout15FragmentActivity hostActivity;
    
    
	/**
	 * Cleared first so that rebuilding the view does not add the entries twice. The delete entry
	 * is added only when the cached usercode equals "boss". A stored usercode must exist, because
	 * the default passed is null and equals is then called on the result.
	 */
	private void initOperations(){
		operations.clear();
		OperationInfos operation = new OperationInfos();
		operation.setId("add_contract");
		operation.setName("新增合同");
		operations.add(operation);
		
		String userCode  = (String)SharedPrefsUtil.getPreference(getActivity(),
				"cache.data", "usercode", null, 5);
		
		if (userCode.equals("boss")) {
			OperationInfos operation2 = new OperationInfos();
			operation2.setId("delete_contract");
			operation2.setName("删除合同");
			operations.add(operation2);
		}
		
		
	}
    
    


	/**
	 * The page is sent as pageCount inside the encoded "data" field. The same number travels with
	 * ContractListCallback, so the reply is tied to the page it was requested for.
	 */
	void loadPage(int pageNumber){
		
    	url = new StringBuffer().append(server).append("/").append("http/crm/getContractList.do").toString();
		if (requester == null) {
			requester = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog!=null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		
		//customerId 传递参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("customerId", this.customerId);
		params.put("pageCount", String.valueOf(pageNumber));
		
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("data", ParamEncoder.encode(params));
		requester.request(new ContractListCallback(this, pageNumber), url, requestParams);
	
    }
	
	
	
	


    private void initViews(View view) {
    	listView = (AppsRefreshListView) view
                .findViewById(R.id.listView);
        emptyView = (AppsEmptyView) view.findViewById(R.id.uc_empty);

        adapter = new ContractListAdapter(contracts, getActivity());
        // Pull refresh and load more are both turned on; their events reach
        // ContractRefreshListener.
        listView.setLoadMoreEnabled(true);
        listView.setPullRefreshEnable(true);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setRefreshListener(new ContractRefreshListener(this));
        // The detail icon in each row takes a separate path from the row tap handled by
        // onItemClick.
        adapter.setItemClickListener(new ContractDetailNavigator(this));
        
        // Each build of the view starts again from the first page.
        page = 1;
        loadPage(page);
    }

    @Override
    public void onCancelLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // A new menu is built on every tap and dropped down under the header button.
            case R.id.crm_operation_bt:

                AppsOperationView operationView = new AppsOperationView(getActivity());
                operationView.setItems(operations,
                    new OperationMenuItemListener(this, operationView));
                operationView.showAsDropDown(operationButton);

                break;

            default :
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 进度提示框
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog,
                this);

        server = AppsDataInfo.getInstance(getActivity()).getServer();
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);

        // The host must be the parent activity of this fragment's activity; onResume calls
        // hideTabBar on it.
        hostActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
    	customerId = getArguments().getString("customer_id");

        View view = inflater.inflate(R.layout.fragment_ringback_tone_layout1,
                container, false);
        
        // 初始化标题右边按钮
        titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity())
                .getHeaderView();
        operationView = inflater.inflate(R.layout.base_crm_opeartion_button,
                null);
        titleLayout.addView(operationView, layoutParams);
        operationButton = (RelativeLayout) operationView
                .findViewById(R.id.crm_operation_bt);
        operationButton.setOnClickListener(this);
        // The menu entries are built before initViews, which starts the first network load.
        initOperations();

        initViews(view);
        return view;
    }
    
    @Override
    public void onDestroyView() {
        if (titleLayout != null && operationView != null) {
            titleLayout.removeView(operationView);
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    	
    	ContractLayout1DetailFragment fragment = new ContractLayout1DetailFragment();
        Bundle bundle = new Bundle();
        // The list view position is offset by one, so position 1 maps to contracts.get(0) and
        // position 0 is not a contract row.
        bundle.putString("contract_id", ((ContractInfos)contracts.get(position - 1)).getContractId());
        bundle.putString("customer_id", customerId);
        fragment.setArguments(bundle);
        navigationFragment.pushNext(fragment, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on each resume, which covers returning from the detail screen.
        super.setTitle("合同");
        hostActivity.hideTabBar();
    }
}
