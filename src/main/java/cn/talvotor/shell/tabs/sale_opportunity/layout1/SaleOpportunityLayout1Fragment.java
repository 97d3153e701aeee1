/*
 * Shows a paged list of sale opportunities for the customer id given in the arguments.
 * onCreateView puts an operations button in the activity's header, builds its menu, and has
 * initViews attach an adapter over saleOpps and request page 1. pageIndex and saleOpps are shared
 * state. SaleOpportunityRefreshListener sets the page to ask for. SaleOpportunityListCallback
 * clears or appends rows and rolls the page back on error. A row tap and a detail icon tap both
 * push the detail screen with the sale id and customer id.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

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
import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.base.vo.nh.SaleOppInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleOpportunityLayout1Fragment extends AppsRootFragment implements OnClickListener, OnItemClickListener, LoadingCancelListener {
	private RelativeLayout titleBar;
	private View operationView;
	private LayoutParams layoutParams;
	private RelativeLayout operationButton;
	AppsRefreshListView listView;
	AppsEmptyView emptyView;
	private String server;
	private String url;
	private AppsHttpRequest requester;
	SaleOpportunityLayout1Adapter saleAdapter;
	String customerId;
	/**
	 * The same list instance is given to the adapter, refilled in place by
	 * SaleOpportunityListCallback, and handed to the delete screen.
	 */
	List saleOpps = new ArrayList();
	/**
	 * Entries for the header popup, rebuilt by loadOperations.
	 */
	List operations = new ArrayList();
	protected LoadingDialog loadingDialog;
	private Home_PageLayout15FragmentActivity parentActivity;
	/**
	 * Page 1 means the response replaces the list, and higher pages append to it.
	 */
	int pageIndex = 1;//记录当前加载的销售机会的页码

 
    @Override
    public void onDestroyView() {
    	// Removes the button row that onCreateView added to the activity's header.
    	if (titleBar != null && operationView != null) {
			titleBar.removeView(operationView);
		}
    	super.onDestroyView();
    }

    @Override
    public void onCancelLoadingDialog() {
    	if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

    }

	@Override
	public void onClick(View v) {
		// Each tap builds a new popup below the header button holding the current operations. The
		// pick goes to OperationItemClickListener, which also gets the popup so it can dismiss it.
		if (v.getId() == R.id.crm_operation_bt) {
			//弹出操作框
			final AppsOperationView operationView = new AppsOperationView(
					getActivity());
			operationView.setItems(operations, new OperationItemClickListener(this, operationView));
			operationView.showAsDropDown(operationButton);
		}
	}

	private void loadOperations() {
		// 加载操作框信息
		operations.clear();
		OperationInfos info = new OperationInfos();
		info.setId("add_sale_opp");
		info.setName("新增销售机会");
		operations.add(info);
		//判断该用户是否有删除销售机会的权限
		String usercode = (String) SharedPrefsUtil
				.getPreference(getActivity(), "cache.data",
						"usercode", null, 5);
		if (usercode.equals("boss")){
			OperationInfos info1 = new OperationInfos();
			info1.setId("delete_sale_opp");
			info1.setName("删除销售机会");
			operations.add(info1);
		}
	}

	
	/**
	 * id is the page number, sent as the pageCount string; for example, 3 becomes "3". The
	 * callback receives the same number so it knows whether to replace or append.
	 */
	void loadSaleOpportunities(int id){

		//设置url路径
		StringBuffer urlBuff = new StringBuffer();
		urlBuff.append(server).append("/").append("http/crm/getSaleOpportunityList.do");
		url = urlBuff.toString();
		if (requester == null) {
			requester = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}

		//构造data数据
		Map dataParams = new HashMap();
		dataParams.put("customerId", customerId);
		dataParams.put("pageCount", String.valueOf(id));
		Map params = new HashMap();
		params.put("data", ParamEncoder.encode(dataParams));

		requester.request(new SaleOpportunityListCallback(this, id), url, params);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	// Runs before onCreateView, so the loading dialog, server address, layout params and
    	// parent activity exist when the view is built.
    	loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
    	server = AppsDataInfo.getInstance(getActivity()).getServer();
    	layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// customer_id must be in the arguments. It filters the list and is passed on to the create
    	// and detail screens.
    	customerId = getArguments().getString("customer_id");
    	View view = inflater.inflate(R.layout.fragment_ringback_tone_layout1, container, false);
		titleBar = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.getHeaderView();
		operationView = inflater.inflate(R.layout.base_crm_opeartion_button,
				null);
		titleBar.addView(operationView, layoutParams);
		operationButton = (RelativeLayout) operationView.findViewById(R.id.crm_operation_bt);
		operationButton.setOnClickListener(this); 
    	//加载列表的操作数据
		loadOperations();

		//初始化页面数据
		initViews(view);

    	return view;
    }
        
    private void initViews(View view) {
    	listView = (AppsRefreshListView) view.findViewById(R.id.listView);
    	emptyView = (AppsEmptyView) view.findViewById(R.id.uc_empty);
    	
    	// The adapter wraps saleOpps, the list the callback fills. Both paging modes are enabled,
    	// and the refresh listener either reloads page 1 or asks for the next page.
    	saleAdapter = new SaleOpportunityLayout1Adapter(saleOpps, getActivity());
		listView.setLoadMoreEnabled(true);
		listView.setPullRefreshEnable(true);
		listView.setDividerHeight(0);
		listView.setAdapter(saleAdapter);
		listView.setOnItemClickListener(this);
    	listView.setRefreshListener(new SaleOpportunityRefreshListener(this));
    	
    	saleAdapter.setItemListener(new SaleIdSelectListener(this));
    	//加载销售机会信息
    	pageIndex = 1;
    	loadSaleOpportunities(pageIndex);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SaleOpportunityLayout1DetailFragment detailFragment = new SaleOpportunityLayout1DetailFragment();
		Bundle bundle = new Bundle();
		// position is shifted down by one before indexing saleOpps, so list position 1 opens the
		// first sale.
		bundle.putString("sale_id", ((SaleOppInfos)saleOpps.get(position-1)).getSaleId());
		bundle.putString("customer_id", customerId);
		detailFragment.setArguments(bundle);
		navigationFragment.pushNext(detailFragment, true);
	}
    
    @Override
    public void onResume() {
    	super.onResume();
    	super.setTitle("销售机会");
    	parentActivity.hideTabBar();
    }
    
}
