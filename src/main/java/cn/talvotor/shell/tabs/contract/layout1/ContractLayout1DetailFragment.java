/*
 * Shows one contract, identified by the customer_id and contract_id arguments. Each onResume hides
 * the host tab bar, sets the title and posts a contractDetail.do request whose reply goes to
 * ContractDetailCallback. A header operation view is added in onCreateView and removed in
 * onDestroyView. Its first button posts DetailFragmentPopTask after 100 ms. Its second button,
 * labelled as edit, pushes ContractLayout1EditFragment with the customer id and contractInfo.
 */
package cn.talvotor.shell.tabs.contract.layout1;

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
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.ContractInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.HashMap;

public class ContractLayout1DetailFragment extends AppsRootFragment implements View.OnClickListener,LoadingCancelListener{
	
	/**
	 * Rebuilt from server on every load.
	 */
	private String url;
	private String server;
	protected LoadingDialog loadingDialog;	
	private AppsHttpRequest requester;
	private String customerId;
	private String contractId;
	
	
	/**
	 * The parent of this fragment's activity, cast in onCreate; any other parent type throws
	 * ClassCastException there.
	 */
	private Home_PageLayout15FragmentActivity hostActivity;
	
	private RelativeLayout.LayoutParams layoutParams;
	
	private RelativeLayout titleLayout;
	
	private View operationView;
	
	private RelativeLayout filterButton;
	
	private RelativeLayout createButton;
	
	private TextView createButtonText;
	
	ScrollView scrollView;
	
	AppsEmptyView emptyView;
	
	TextView contractNameText;
	
	TextView contractStatusText;
	
	TextView contractMoneyText;
	
	TextView payWayText;
	
	TextView startTimeText;
	
	TextView endTimeText;
	
	TextView createTimeText;
	
	TextView updateTimeText;
	
	TextView remarkText;
	
	/**
	 * Never assigned in this class; the edit button treats null as not yet loaded.
	 */
	ContractInfos contractInfo;
	
	
	/**
	 * Builds the URL as server plus "/" plus the endpoint path. It creates the requester once and
	 * reuses it on later loads. The loading dialog is shown before the request, and cancelling it
	 * calls back into onCancelLoadingDialog.
	 */
	final void loadDetail(){
		
		url = new StringBuffer().append(server).append("/").append("http/crm/contractDetail.do").toString();
		if (requester == null) {
			requester = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog!=null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		
		//contractId 传递参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("contractId", contractId);
		
		HashMap<String, String> requestParams = new HashMap<String, String>();
		// The parameter map is packed by ParamEncoder into one "data" field, so the server
		// receives a single encoded value.
		requestParams.put("data", ParamEncoder.encode(params));
		requester.request(new ContractDetailCallback(this), url, requestParams);
	
	}
	
	
	/**
	 * Only looks up the views; none of the text fields is filled here.
	 */
	private void initViews(View view){
		
		scrollView = (ScrollView)view.findViewById(R.id.scrollview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.uc_empty);
		
		contractNameText = (TextView)view.findViewById(R.id.contract_name);
		contractStatusText = (TextView)view.findViewById(R.id.contract_status);
		contractMoneyText = (TextView)view.findViewById(R.id.contract_money);
		payWayText = (TextView)view.findViewById(R.id.contract_pay_way);
		startTimeText = (TextView)view.findViewById(R.id.contract_start_time);
		endTimeText = (TextView)view.findViewById(R.id.contract_end_time);
		createTimeText = (TextView)view.findViewById(R.id.contract_create_time);
		updateTimeText = (TextView)view.findViewById(R.id.contract_update_time);
		remarkText = (TextView)view.findViewById(R.id.contract_remark);
		
		
		
	}
	
	
	
	
	@Override
	public void onCancelLoadingDialog() {
		if (null!=loadingDialog) {
			loadingDialog.dismiss();
		}
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// The first header button posts DetailFragmentPopTask with a 100 ms delay instead of
		// running it at once.
		case R.id.account_filter_bt:
			
			Handler handler = new Handler();
			handler.postDelayed(new DetailFragmentPopTask(this), 100);
			
			break;
		case R.id.account_create_bt:
			if (contractInfo == null) {
				break;
			}
			
			
			
			ContractLayout1EditFragment fragment = new ContractLayout1EditFragment();
			Bundle bundle = new Bundle();
			bundle.putString("customer_id", customerId);
			// The edit form reads contract_info with no null check, so this button does nothing
			// until the contract has loaded.
			bundle.putSerializable("contract_info", contractInfo);
			fragment.setArguments(bundle);
			// The second argument to pushNext is true, as on every push in these screens.
			navigationFragment.pushNext(fragment, true);
			
			
			
			break;
		}
		
	}
	/**
	 * The dialog, server address and host activity are set before super.onCreate, so getActivity
	 * must already be non-null here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 进度提示框
		loadingDialog = new LoadingDialog(getActivity(),R.style.LoadingDialog, this);		
		server = AppsDataInfo.getInstance(getActivity()).getServer();


		
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		hostActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
		
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		// Arguments must be present; getArguments returning null would throw here. The list
		// fragment supplies both keys.
		customerId = getArguments().getString("customer_id");
		contractId = getArguments().getString("contract_id");
		
		
		View view = inflater.inflate(R.layout.fragment_contract_detail_layout1,
				container, false);
		
		//初始化标题右边按钮
		titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		// Inflated with no parent, so the fill-parent layoutParams built in onCreate are applied
		// when it is added to the header.
		operationView = inflater.inflate(R.layout.base_title_operation_button, null);
		titleLayout.addView(operationView, layoutParams);
		filterButton = (RelativeLayout)operationView.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout)operationView.findViewById(R.id.account_create_bt);
		createButtonText = (TextView)operationView.findViewById(R.id.account_create_content);
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		createButtonText.setText(getString(R.string.uc_seat_edit));
		
		
		
		
		initViews(view);
		
		
		
		return view;
	}
	
	
	@Override
    public void onDestroyView() {
		// Removing the operation view here keeps the shared header from collecting one copy per
		// screen.
		if (titleLayout!=null && operationView!=null) {
			titleLayout.removeView(operationView);
		}
		super.onDestroyView();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		hostActivity.hideTabBar();
		super.setTitle("合同详情");
		
		// Loading from onResume re-fetches the contract each time this screen comes back into
		// view, for example after returning from the edit screen.
		loadDetail();
		
		
	}
	
}
