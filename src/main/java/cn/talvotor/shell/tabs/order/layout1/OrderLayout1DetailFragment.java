/*
 * Shows one order's details. onCreateView reads customer_id, order_id and linkmans from the
 * arguments and adds an edit/filter button bar to the activity's shared header. Each onResume
 * posts orderId to the orderDetail endpoint with an OrderDetailLoadCallback. The edit button
 * pushes OrderLayout1EditFragment with the customer id, the loaded orderInfo and the same linkmans
 * list, so orderInfo has to be set before that tap does anything. The header bar added in
 * onCreateView is removed again in onDestroyView.
 */
package cn.talvotor.shell.tabs.order.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.AccountLinkManInfos;
import cn.talvotor.base.vo.nh.OrderInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment passes itself to its LoadingDialog as the cancel listener, so onCancelLoadingDialog
 * is the path that dismisses the dialog.
 */
public class OrderLayout1DetailFragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {
	
	/**
	 * Taken from getActivity().getParent(). If the activity has no parent this field is null, and
	 * the hideTabBar call in onResume then throws.
	 */
	private Home_PageLayout15FragmentActivity parentActivity;
	
	private String customerId;
	private String orderId;
	
	protected LoadingDialog loadingDialog;

    private RelativeLayout titleLayout;
    private View operationButtonView;
    private RelativeLayout.LayoutParams layoutParams;
    
    private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createContentText;
	
	TextView orderNameText;
	TextView orderSerialNoText;
	TextView orderMoneyText;
	TextView orderPayWayText;
	TextView orderShipDateText;
	TextView orderStatusText;
	TextView orderRemarkText;
	
	TextView consigneeNameText;
	TextView consigneeMobileText;
	TextView consigneePhoneText;
	TextView consigneePostcodeText;
	TextView consigneeAddressText;
	
	TextView createTimeText;
	TextView updateTimeText;
	
	AppsEmptyView emptyView;
	ScrollView scrollView;
	
	private String serverUrl;
	private String requestUrl;
	private AppsHttpRequest requestHelper;
	
	/**
	 * Replaced in onCreateView by the linkmans argument and handed unchanged to the edit screen.
	 * The empty list here is only what the field holds before that.
	 */
	List<AccountLinkManInfos> linkmans = new ArrayList<AccountLinkManInfos>();
	
	/**
	 * This class never assigns it. The field is package-private and OrderDetailLoadCallback
	 * receives this fragment. The edit button ignores taps while the field is still null.
	 */
	OrderInfos orderInfo;

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.account_filter_bt:
			// The pop-up runnable runs 100 ms later through a Handler on the clicking thread's
			// looper, not inside the click handler itself.
			new Handler().postDelayed(new OrderDetailPopRunnable(this), 100);
			break;
		case R.id.account_create_bt:  
			if(orderInfo == null){
				break;
			}
			OrderLayout1EditFragment createFragment = new OrderLayout1EditFragment();
			Bundle args = new Bundle();
			args.putString("customer_id", customerId);
			// The edit screen reads order_info without a null check, so this button does nothing
			// until the order has loaded.
			args.putSerializable("order_info", orderInfo);
			// Cast to Serializable so the Bundle can carry it. It is the list built by the order
			// list screen, with that screen's placeholder entry first.
			args.putSerializable("linkmans", (Serializable)linkmans);
			createFragment.setArguments(args);
			navigationFragment.pushNext(createFragment, true);
			break;
		}
	}
	
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null)
		    this.loadingDialog.dismiss();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	// Created before any request so that loadOrderDetail can show it. The fragment itself is
    	// the dialog's cancel listener.
    	this.loadingDialog = new LoadingDialog(this.getActivity(), R.style.LoadingDialog,this);
    	this.serverUrl = AppsDataInfo.getInstance(this.getActivity()).getServer();
		this.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		parentActivity = ((Home_PageLayout15FragmentActivity)getActivity().getParent());
		super.onCreate(savedInstanceState);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// All three arguments come from the bundle the order list screen builds in onItemClick. A
		// missing bundle fails right here.
		Bundle args = this.getArguments();
		this.customerId = args.getString("customer_id");
		this.orderId = args.getString("order_id");
		this.linkmans = (List)args.getSerializable("linkmans");
		View contentView = inflater.inflate(R.layout.fragment_order_detail_layout1, container, false);
		
		this.titleLayout = (RelativeLayout)((AppsFragmentActivity)getActivity()).getHeaderView();
		this.operationButtonView = inflater.inflate(R.layout.base_title_operation_button, null);
		// The buttons go into the activity's shared header, not this fragment's layout. That is
		// why onDestroyView has to take them out again, or they would remain after this screen is
		// gone.
		this.titleLayout.addView(this.operationButtonView, this.layoutParams);
		
		this.filterButton = (RelativeLayout)this.operationButtonView.findViewById(R.id.account_filter_bt);
		this.createButton = (RelativeLayout)this.operationButtonView.findViewById(R.id.account_create_bt);
		this.createContentText = (TextView)this.operationButtonView.findViewById(R.id.account_create_content);
		
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		// The create button is relabelled with the edit string, and its click opens the edit
		// screen.
		createContentText.setText(getString(R.string.uc_seat_edit));
		
		bindViews(contentView);
		return contentView;
	}
	
	private void bindViews(View rootView){
		this.orderNameText  = (TextView)rootView.findViewById(R.id.order_name);
		this.orderStatusText  = (TextView)rootView.findViewById(R.id.order_status);
		this.orderSerialNoText  = (TextView)rootView.findViewById(R.id.order_serial_no);
		this.orderMoneyText  = (TextView)rootView.findViewById(R.id.order_money);
		this.orderPayWayText  = (TextView)rootView.findViewById(R.id.order_pay_way);
		this.orderShipDateText  = (TextView)rootView.findViewById(R.id.order_ship_date);
		this.orderRemarkText  = (TextView)rootView.findViewById(R.id.order_remark);
		
		this.consigneeNameText  = (TextView)rootView.findViewById(R.id.order_consignee_name);
		this.consigneeMobileText  = (TextView)rootView.findViewById(R.id.order_mobile);
		this.consigneePhoneText  = (TextView)rootView.findViewById(R.id.order_phone);
		this.consigneePostcodeText  = (TextView)rootView.findViewById(R.id.order_postcode);
		this.consigneeAddressText  = (TextView)rootView.findViewById(R.id.order_address);
		
		this.createTimeText  = (TextView)rootView.findViewById(R.id.order_create_time);
		this.updateTimeText  = (TextView)rootView.findViewById(R.id.order_update_time);
		
		scrollView = (ScrollView)rootView.findViewById(R.id.scrollview);
		emptyView = (AppsEmptyView)rootView.findViewById(R.id.uc_empty);
	}
	
	public void onDestroyView() {
        if ((this.titleLayout != null) && (this.operationButtonView != null))
          this.titleLayout.removeView(this.operationButtonView);
        super.onDestroyView();
    }
	
	@Override
	public void onResume() {
		super.onResume();	
		this.parentActivity.hideTabBar();
		super.setTitle("订单详情");
		// Every resume sends a fresh request, including the first one right after the view is
		// created.
		loadOrderDetail();
    }
	
	final void loadOrderDetail(){
		// The URL is the server root from AppsDataInfo joined to the endpoint path with a slash,
		// and is rebuilt on every call.
		this.requestUrl = new StringBuffer().append(this.serverUrl).append("/").append("http/crm/orderDetail.do").toString();
		if (this.requestHelper == null)
			this.requestHelper = new AppsHttpRequest(this.getActivity());
		if(this.loadingDialog!=null)
		    this.loadingDialog.showWithMessage(this.getActivity().getResources().getString(R.string.str_loading));
		
		// orderId goes into an inner map. ParamEncoder.encode turns that map into the single data
		// field of the request.
		HashMap params = new HashMap();
		params.put("orderId", orderId);
		HashMap p = new HashMap();
		p.put("data", ParamEncoder.encode(params));
		this.requestHelper.request(new OrderDetailLoadCallback(this), this.requestUrl, p);
	}
}
