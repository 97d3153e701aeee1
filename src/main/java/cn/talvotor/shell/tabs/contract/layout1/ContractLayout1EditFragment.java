/*
 * Edits an existing contract passed in the contract_info argument. onCreateView adds a header with
 * a first button and a save button, then initViews fills the form from contractInfo and requests
 * initContract.do; the reply goes to ContractEditCallback2. Tapping the payment or status row
 * opens a SeatDialog over paymentMethods or contractStatuses. Tapping a date row opens a date
 * picker. Each of these gets a listener holding this fragment. Save runs submitContract, which
 * validates the form and posts saveContract.do, handled by ContractEditCallback. The fields
 * paymentMethodId and contractStatusId carry the chosen ids and start from contractInfo.
 */
package cn.talvotor.shell.tabs.contract.layout1;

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
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.SeatDialog;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.DatePickerHelper;
import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.ContractInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

public class ContractLayout1EditFragment extends AppsRootFragment implements View.OnClickListener,LoadingCancelListener{
	
	private String url;
	private String server;
	protected LoadingDialog loadingDialog;
	private AppsHttpRequest requester;
	private String customerId;
	
	private Home_PageLayout15FragmentActivity hostActivity;
	
	private RelativeLayout.LayoutParams layoutParams;
	
	private RelativeLayout titleLayout;
	
	private View operationView;
	
	private RelativeLayout filterButton;
	
	private RelativeLayout createButton;
	
	private TextView createButtonText;
	
	private EditText nameEdit;
	
	private EditText moneyEdit;
	
	TextView payWayText;
	
	TextView statusText;
	
	TextView startTimeText;
	
	TextView endTimeText;
	
	/**
	 * Raw list handed to the payment picker; nothing in this class adds to it, so the picker shows
	 * whatever it holds when the row is tapped.
	 */
	ArrayList paymentMethods = new ArrayList();
	
	/**
	 * Same as paymentMethods, for the contract status picker.
	 */
	ArrayList contractStatuses = new ArrayList();
	
	private EditText remarkEdit;
	
	private RelativeLayout payLayout;
	
	private RelativeLayout statusLayout;
	
	private RelativeLayout startTimeLayout;
	
	private RelativeLayout endTimeLayout;
	
	
	
	/**
	 * Required: fillForm and submitContract read it without a null check.
	 */
	private ContractInfos contractInfo;
	
	
	/**
	 * Copies the contract into the form. Payment and status names longer than 6 characters are
	 * shown as their first 6 characters plus "..."; a 9-character name shows 6 characters and the
	 * dots. Start, end and remark equal to the string "null" are shown empty. Both names must be
	 * non-null because length() is called on them.
	 */
	private void fillForm(){
		nameEdit.setText(contractInfo.getContractName());
		moneyEdit.setText(contractInfo.getContractAmount());
		if (contractInfo.getPaymentMethodName().length()>6) {
			// Only the displayed text is shortened; the save sends the ids, not these labels.
			payWayText.setText(contractInfo.getPaymentMethodName().subSequence(0, 6)+"...");
		}else {
			payWayText.setText(contractInfo.getPaymentMethodName());
		}
		if (contractInfo.getContractStatusName().length()>6) {
			statusText.setText(contractInfo.getContractStatusName().subSequence(0, 6)+"...");
		}else {
			statusText.setText(contractInfo.getContractStatusName());
		}
		if (!"null".equals(contractInfo.getContractStartTime())) {
			startTimeText.setText(contractInfo.getContractStartTime());
		}else {
			startTimeText.setText("");
		}
		if (!"null".equals(contractInfo.getContractEndTime())) {
			endTimeText.setText(contractInfo.getContractEndTime());
		}else {
			endTimeText.setText("");
		}
		if (!"null".equals(contractInfo.getContractRemark())) {
			remarkEdit.setText(contractInfo.getContractRemark());
		}else {
			remarkEdit.setText("");
		}
		
		// Copying the ids means a save without touching the pickers resends the contract's current
		// payment method and status.
		paymentMethodId = contractInfo.getPaymentMethodId();
		contractStatusId = contractInfo.getContractStatusId();
		
		
		
		
	}
	
	private void initViews(View view){
		nameEdit = (EditText)view.findViewById(R.id.contract_name);
		moneyEdit = (EditText)view.findViewById(R.id.contract_money);
		payWayText = (TextView)view.findViewById(R.id.contract_pay_way);
		statusText = (TextView)view.findViewById(R.id.contract_status);
		startTimeText = (TextView)view.findViewById(R.id.contract_start_time);
		endTimeText = (TextView)view.findViewById(R.id.contract_end_time);
		remarkEdit = (EditText)view.findViewById(R.id.communicate_remark);
		
		payLayout = (RelativeLayout)view.findViewById(R.id.contract_pay_layout);
		statusLayout = (RelativeLayout)view.findViewById(R.id.contract_status_layout);
		startTimeLayout = (RelativeLayout)view.findViewById(R.id.contract_start_time_layout);
		endTimeLayout = (RelativeLayout)view.findViewById(R.id.contract_end_time_layout);
		
		payLayout.setOnClickListener(this);
		statusLayout.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		
		// The form is filled before the init request, so existing values show while the picker
		// data is still loading.
		fillForm();
		
		loadInitData();
		
	}
	
	final void loadInitData(){
		
		url = new StringBuffer().append(server).append("/").append("http/crm/initContract.do").toString();
		if (requester == null) {
			requester = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog!=null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		
		// Unlike the other requests, this one sends an empty map directly, without the
		// ParamEncoder "data" wrapper.
		HashMap<String, String> params = new HashMap<String, String>();
		
		requester.request(new ContractEditCallback2(this), url, params);
	
	}
	
	/**
	 * Ids sent on save. They are package-private, so classes in this package such as the picker
	 * listeners can set them.
	 */
	String paymentMethodId;
	
	String contractStatusId;
	
	
	/**
	 * Name and amount are checked after trimming, and an empty value stops with a toast. The two
	 * dates are compared as yyyy-MM-dd millis, and a start later than the end stops with a toast.
	 * If either parse throws ParseException the comparison is skipped and the save continues. The
	 * request then carries every form value encoded into one "data" field.
	 */
	final void submitContract(){
		String contractName = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(contractName)) {
			Toast.makeText(getActivity(), "请填写合同名称", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String contractMoney = moneyEdit.getText().toString().trim();
		if (TextUtils.isEmpty(contractMoney)) {
			Toast.makeText(getActivity(), "请填写总金额", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String startTime = startTimeText.getText().toString().trim();
		String endTime = endTimeText.getText().toString().trim();
		
		try {
			if (DateUtils2.parseDateToMillis(startTime, "yyyy-MM-dd")>DateUtils2.parseDateToMillis(endTime, "yyyy-MM-dd")) {
				Toast.makeText(getActivity(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (ParseException e) {
		}
		
		
		
		url = new StringBuffer().append(server).append("/").append("http/crm/saveContract.do").toString();
		if (requester == null) {
			requester = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog!=null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		
		HashMap<String, String> params = new HashMap<String, String>();
		// The contract id from contractInfo tells the server which contract to update rather than
		// create.
		params.put("contractId", contractInfo.getContractId());
		params.put("customerId", customerId);
		params.put("contractName", contractName);
		
		params.put("contractAmount", contractMoney);
		params.put("paymentMethod", paymentMethodId);
		
		params.put("contractStatus", contractStatusId);
		
		params.put("contractStartTime", startTime);
		params.put("contractEndTime", endTime);
		params.put("contractRemark", remarkEdit.getText().toString().trim());
		
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("data", ParamEncoder.encode(params));
		// ContractEditCallback calls this method again when the session has expired.
		requester.request(new ContractEditCallback(this), url, requestParams);
	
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
		// The first header button posts EditFragmentPopTask after 100 ms.
		case R.id.account_filter_bt:
			
			Handler handler = new Handler();
			handler.postDelayed(new EditFragmentPopTask(this), 100);
			
			break;
		case R.id.account_create_bt:
			
			submitContract();
			
			break;
		case R.id.contract_pay_layout:
		{
			SeatDialog pickDialog = new SeatDialog(getActivity());
			pickDialog.setSeatListener(new EditPaymentMethodSelectListener(this));
			pickDialog.show();
			pickDialog.setSource("选择付款方式");
			pickDialog.setSeats(paymentMethods);
			
			break;
		}
			
		case R.id.contract_status_layout:
		{
			SeatDialog pickDialog = new SeatDialog(getActivity());
			pickDialog.setSeatListener(new EditStatusSelectListener(this));
			pickDialog.show();
			pickDialog.setSource("选择合同状态");
			pickDialog.setSeats(contractStatuses);
			break;
		}
			
		case R.id.contract_start_time_layout:
			// An empty date field opens the picker on DateUtils2's current date instead of an
			// empty value.
			String startTime = startTimeText.getText().toString().trim();
			if (TextUtils.isEmpty(startTime)) {
				startTime = DateUtils2.getCurrentDate();
			}
			DatePickerHelper.showDatePickerFromString(getActivity(), new StartTimeSelectCallback(this), startTime);
			
			break;
		case R.id.contract_end_time_layout:
			
			String endTime = endTimeText.getText().toString().trim();
			if (TextUtils.isEmpty(endTime)) {
				endTime = DateUtils2.getCurrentDate();
			}
			DatePickerHelper.showDatePickerFromString(getActivity(), new EndTimeSelectCallback(this), endTime);
			break;
		}
		
	}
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
		
		
		customerId = getArguments().getString("customer_id");
		// The serialized contract is read before initViews, because fillForm needs it during view
		// creation.
		contractInfo = (ContractInfos) getArguments().getSerializable("contract_info");
		
		View view = inflater.inflate(R.layout.fragment_contract_create_layout1,
				container, false);
		
		//初始化标题右边按钮
		titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		operationView = inflater.inflate(R.layout.base_title_operation_button, null);
		titleLayout.addView(operationView, layoutParams);
		filterButton = (RelativeLayout)operationView.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout)operationView.findViewById(R.id.account_create_bt);
		createButtonText = (TextView)operationView.findViewById(R.id.account_create_content);
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		createButtonText.setText(getString(R.string.save));
		
		
		
		
		initViews(view);
		
		
		return view;
	}
	
	
	
	@Override
    public void onDestroyView() {
		if (titleLayout!=null && operationView!=null) {
			titleLayout.removeView(operationView);
		}
		super.onDestroyView();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		hostActivity.hideTabBar();
		// There is no reload here; the init data is requested once per view build, from initViews.
		super.setTitle("编辑合同");
		
		
	}
	
		
}
