/*
 * Lists a customer's orders page by page and opens their details. onCreateView prepares the
 * linkman list from the arguments, puts an operations button in the shared header, builds the
 * operation menu and starts loading page 1 into an OrderEditAdapter backed by the orders list.
 * Each page is requested from getOrderList with an OrderListCallback that is told its page number.
 * Tapping a row pushes OrderLayout1DetailFragment with that order's id, the customer id and the
 * prepared linkmans. The header button is removed again in onDestroyView.
 */
package cn.talvotor.shell.tabs.order.layout1;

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
import cn.talvotor.base.vo.nh.AccountLinkManInfos;
import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.base.vo.nh.OrderInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderLayout1Fragment extends AppsRootFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoadingCancelListener {
	protected LoadingDialog loadingDialog;

    private RelativeLayout titleLayout;
    private View operationView;
    private RelativeLayout.LayoutParams layoutParams;
    
    private RelativeLayout operationButton;
    
    AppsRefreshListView listView;
	AppsEmptyView emptyView;
	
	private String serverUrl;
	private String requestUrl;
	private AppsHttpRequest requestHelper;
	OrderEditAdapter adapter;
	
	/**
	 * Set in prepareLinkmans from customer_id. loadOrders and the detail screen's arguments both
	 * read it.
	 */
	String customerId;
	
	private Home_PageLayout15FragmentActivity parentActivity;
	
	/**
	 * The very list instance the adapter is built on, so the rows are whatever it holds. It is
	 * raw-typed, and onItemClick casts its entries to OrderInfos.
	 */
	List orders = new ArrayList();
	List operations = new ArrayList();
	
	/**
	 * The page number for loadOrders; bindViews resets it to 1 on each new view.
	 */
	int pageIndex = 1;
	
	/**
	 * Shared with the detail and edit screens, with the placeholder entry first.
	 */
	List linkmans = new ArrayList();
	
	/**
	 * Cleared first so a recreated view does not end up with two placeholders. The placeholder has
	 * an empty ID and the NAME 空, and it goes ahead of the customer's own linkmans.
	 */
	private void prepareLinkmans(){
		linkmans.clear();
		customerId = this.getArguments().getString("customer_id");
		String address = this.getArguments().getString("customer_address");
		AccountLinkManInfos empty = new AccountLinkManInfos();
		empty.setID("");
		empty.setNAME("空");
		linkmans.add(empty);
		List list = (List)this.getArguments().getSerializable("linkmans");
		// Stamps the customer_address argument onto every linkman object from the arguments, so
		// the edit screen shows that address for whichever consignee matches. The linkmans
		// argument must be present, because size() is called on it.
		for(int i=0; i<list.size(); i++){
			((AccountLinkManInfos)list.get(i)).setADDRESS(address);
		}
		linkmans.addAll(list);
	}
	
	void loadOrders(int index) {
		this.requestUrl = new StringBuffer().append(this.serverUrl).append("/").append("http/crm/getOrderList.do").toString();
		if (this.requestHelper == null)
			this.requestHelper = new AppsHttpRequest(this.getActivity());
		if(this.loadingDialog!=null)
		    this.loadingDialog.showWithMessage(this.getActivity().getResources().getString(R.string.str_loading));
		
		HashMap params = new HashMap();
		params.put("customerId", customerId);
		// The page number is sent under the key pageCount; the first load sends 1. The callback
		// also gets the index, so it knows which page arrived.
		params.put("pageCount", String.valueOf(index));
		HashMap p = new HashMap();
		p.put("data", ParamEncoder.encode(params));
		
		this.requestHelper.request(new OrderListCallback(this, index), this.requestUrl, p);
	}
	
	private void bindViews(View rootView) {
		this.listView = (AppsRefreshListView) rootView.findViewById(R.id.listView);
		this.emptyView = (AppsEmptyView)rootView.findViewById(R.id.uc_empty);
		// Built on this.orders itself, not on a copy.
		this.adapter = new OrderEditAdapter(this.orders, this.getActivity());
		this.listView.setPullRefreshEnable(true);
		this.listView.setLoadMoreEnabled(true);
		this.listView.setDividerHeight(0);
	    this.listView.setAdapter(this.adapter);
	    this.listView.setOnItemClickListener(this);
	    // Pull-to-refresh and load-more are both enabled, and PagingListener receives this
	    // fragment.
	    this.listView.setRefreshListener(new PagingListener(this));
	    this.adapter.setListener(new OrderDetailOpener(this));
	    
	    // Each new view starts from page 1, and this call is the first request.
	    pageIndex = 1;
	    loadOrders(pageIndex);
	}
	
	private void buildOperations(){
		operations.clear();
		OperationInfos reset = new OperationInfos();
		reset.setId("add_order");
		reset.setName("新增订单");
		operations.add(reset);
		// add_order is always the first entry. delete_order is added only when the cached usercode
		// equals boss.
		String usercode = (String) SharedPrefsUtil.getPreference(getActivity(), "cache.data", "usercode", null, 5);
		if(usercode.equals("boss")){
			OperationInfos assign = new OperationInfos();
			assign.setId("delete_order");
			assign.setName("删除订单");
			operations.add(assign);
		}
	}
	
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null)
		    this.loadingDialog.dismiss();
	}
	
	@Override
	public void onClick(View clickedView) {
		switch(clickedView.getId()){
		case R.id.crm_operation_bt:
			AppsOperationView apo = new AppsOperationView(getActivity());
			// A fresh menu is built on each tap from operations. Its item listener receives both
			// this fragment and the menu.
			apo.setItems(this.operations, new OperationItemClickListener(this, apo));
			apo.showAsDropDown(operationButton);
			break;
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	this.loadingDialog = new LoadingDialog(this.getActivity(), R.style.LoadingDialog,this);
    	this.serverUrl = AppsDataInfo.getInstance(this.getActivity()).getServer();
    	this.layoutParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
    	
		parentActivity = ((Home_PageLayout15FragmentActivity)getActivity().getParent());
		super.onCreate(savedInstanceState);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must run first because it sets customerId, which the first loadOrders call in bindViews
		// sends.
		prepareLinkmans();
		
		View contentView = inflater.inflate(R.layout.fragment_ringback_tone_layout1, container, false);
		
		this.titleLayout = (RelativeLayout)((AppsFragmentActivity)getActivity()).getHeaderView();
		this.operationView = inflater.inflate(R.layout.base_crm_opeartion_button, null);
		this.titleLayout.addView(this.operationView, this.layoutParams);
		
		this.operationButton = (RelativeLayout)operationView.findViewById(R.id.crm_operation_bt);
		this.operationButton.setOnClickListener(this);
		
		buildOperations();
		
		bindViews(contentView);
		return contentView;
	}
	
	public void onDestroyView() {
        if ((this.titleLayout != null) && (this.operationView != null))
          this.titleLayout.removeView(this.operationView);
        super.onDestroyView();
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Passes only the order id, not the order object; the detail screen requests the order
		// itself.
		OrderLayout1DetailFragment createFragment = new OrderLayout1DetailFragment();
		Bundle args = new Bundle();
		// position is offset by one for the list header
		args.putString("order_id", ((OrderInfos)orders.get(position-1)).getOrderId());
		args.putString("customer_id", customerId);
		args.putSerializable("linkmans", (Serializable)linkmans);
		createFragment.setArguments(args);
		navigationFragment.pushNext(createFragment, true);
	}
	
	@Override
	public void onResume() {
		super.onResume();	
		super.setTitle("订单");
		this.parentActivity.hideTabBar();
    }

}
