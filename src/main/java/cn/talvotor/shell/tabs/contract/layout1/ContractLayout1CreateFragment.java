/*
 * Collects the fields of a new contract for the customer id passed in the arguments, checks them
 * and posts them to the server's saveContract endpoint. onCreate prepares the loading dialog,
 * server address and host activity before any view exists. onCreateView adds a back/save button
 * bar to the host's shared header, binds the form and immediately requests initContract through a
 * callback that is given this fragment. The picker rows open a SeatDialog or a date picker whose
 * listener also receives this fragment. Saving sends the paymentMethod and contractStatus fields,
 * not the text shown in the picker rows.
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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.DatePickerHelper;
import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.SeatDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One onClick, switched on view id, handles the two header buttons and all four picker rows.
 */
public class ContractLayout1CreateFragment extends AppsRootFragment implements View.OnClickListener , 
																			   LoadingCancelListener
{
	private RelativeLayout titleBarLayout;
	private View titleBarView;
	private LayoutParams layoutParams;
	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createButtonText;

	private EditText contractNameEdit; // 合同名称
	private EditText contractMoneyEdit; // 总金额
	/**
	 * Package-private, unlike the edit fields, so same-package classes such as the listeners built
	 * with this fragment can reach them.
	 */
	TextView payWayView; // 付款方式
	TextView statusView; // 状态
	TextView startTimeView; // 开始时间
	TextView endTimeView; // 结束时间
	private EditText remarkEdit; // 备注

	private RelativeLayout payWayLayout;
	private RelativeLayout statusLayout;
	private RelativeLayout startTimeLayout;
	private RelativeLayout endTimeLayout;

	protected LoadingDialog loadingDialog;

	private String serverUrl;

	private String requestUrl;

	private AppsHttpRequest httpClient;

	private Home_PageLayout15FragmentActivity homeActivity;

	private String customerId; // 客户ID

	/**
	 * Handed straight to the SeatDialogs. Both lists start empty, and nothing in this class adds
	 * to them.
	 */
	ArrayList payWayOptions = new ArrayList(); // 付款方式的数据源
	/**
	 * This is what gets sent as paymentMethod. payWayView's text is only checked for being
	 * non-empty, so the text and this field have to be set together.
	 */
	String paymentMethod; // 付款方式

	ArrayList statusOptions = new ArrayList(); // 状态数据源
	String contractStatus; // 合同状态

	/**
	 * This is the only place in this class that dismisses the loading dialog.
	 */
	public void onCancelLoadingDialog()
	{
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
		}
	}

	/**
	 * Setup runs before super.onCreate. The cast needs the activity's parent to be a
	 * Home_PageLayout15FragmentActivity, because onResume calls hideTabBar on it.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);

		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		homeActivity = (Home_PageLayout15FragmentActivity) this.getActivity().getParent();

		super.onCreate(savedInstanceState);
	}

	/**
	 * Requests the selectable options with an empty parameter map. requestUrl is overwritten by
	 * every request, and httpClient is created lazily once and then reused.
	 */
	final void loadInitData()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl).append("/").append("http/crm/initContract.do");
		requestUrl = sb.toString();

		if (httpClient == null)
		{
			httpClient = new AppsHttpRequest(this.getActivity());
		}

		if (loadingDialog != null)
		{
			loadingDialog.showWithMessage(this.getActivity().getResources().getString(R.string.str_loading));
		}

		// 请求参数放入request集合
		Map paramMap = new HashMap();
		httpClient.request(new ContractTypesCallback(this), requestUrl, paramMap);
	}

	/**
	 * Called from onCreateView, so the option request fires each time the view is created again,
	 * including on return from the back stack.
	 */
	private void bindViews(View view)
	{
		contractNameEdit = (EditText) view.findViewById(R.id.contract_name);
		contractMoneyEdit = (EditText) view.findViewById(R.id.contract_money);
		payWayView = (TextView) view.findViewById(R.id.contract_pay_way);
		statusView = (TextView) view.findViewById(R.id.contract_status);
		startTimeView = (TextView) view.findViewById(R.id.contract_start_time);
		endTimeView = (TextView) view.findViewById(R.id.contract_end_time);
		remarkEdit = (EditText) view.findViewById(R.id.communicate_remark);

		payWayLayout = (RelativeLayout) view.findViewById(R.id.contract_pay_layout);
		statusLayout = (RelativeLayout) view.findViewById(R.id.contract_status_layout);
		startTimeLayout = (RelativeLayout) view.findViewById(R.id.contract_start_time_layout);
		endTimeLayout = (RelativeLayout) view.findViewById(R.id.contract_end_time_layout);

		payWayLayout.setOnClickListener(this);
		statusLayout.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);

		// 初始化的时候把可以选择的样式加载完毕
		loadInitData();
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: name, amount, payment-method
	 * text, then status text. The remark and both dates may be empty.
	 */
	final void submitContract()
	{
		// 保存前的基本验证
		// 合同名称
		String contractName = contractNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(contractName))
		{
			Toast.makeText(getActivity(), "请填写合同名称", Toast.LENGTH_SHORT).show();
			return;
		}

		// 总金额
		String contractAmount = contractMoneyEdit.getText().toString().trim();
		if (TextUtils.isEmpty(contractAmount))
		{
			Toast.makeText(getActivity(), "请填写总金额", Toast.LENGTH_SHORT).show();
			return;
		}

		// 付款方式
		String payWay = payWayView.getText().toString().trim();
		if (TextUtils.isEmpty(payWay))
		{
			Toast.makeText(getActivity(), "请选择付款方式", Toast.LENGTH_SHORT).show();
			return;
		}

		// 合同状态
		String status = statusView.getText().toString().trim();
		if (TextUtils.isEmpty(status))
		{
			Toast.makeText(getActivity(), "请选择状态", Toast.LENGTH_SHORT).show();
			return;
		}

		// 开始时间
		String startTime = startTimeView.getText().toString().trim();
		// 结束时间
		String endTime = endTimeView.getText().toString().trim();
		// Dates in yyyy-MM-dd form are compared in milliseconds. Only a start strictly after the
		// end is refused; equal dates pass. If parsing throws ParseException it is swallowed, and
		// the contract is still submitted.
		try
		{
			if(DateUtils2.parseDateToMillis(startTime, "yyyy-MM-dd") > DateUtils2.parseDateToMillis(endTime, "yyyy-MM-dd"))
			{
				Toast.makeText(getActivity(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		catch (ParseException e)
		{
		}
		
		// 备注
		String remark = remarkEdit.getText().toString().trim();

		// 发起请求
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl).append("/").append("http/crm/saveContract.do");
		requestUrl = sb.toString();

		if (httpClient == null)
		{
			httpClient = new AppsHttpRequest(this.getActivity());
		}

		if (loadingDialog != null)
		{
			loadingDialog.showWithMessage(this.getActivity().getResources().getString(R.string.str_loading));
		}

		// 构建数据集合
		Map tempMap = new HashMap();
		// All eight fields are encoded by ParamEncoder into one string, which is sent as the
		// single data parameter.
		tempMap.put("customerId", customerId);
		tempMap.put("contractName", contractName);
		tempMap.put("contractAmount", contractAmount);
		tempMap.put("paymentMethod", paymentMethod);
		tempMap.put("contractStatus", contractStatus);
		tempMap.put("contractStartTime", startTime);
		tempMap.put("contractEndTime", endTime);
		tempMap.put("contractRemark", remark);

		String data = ParamEncoder.encode(tempMap);
		// 请求参数放入request集合
		Map paramMap = new HashMap();
		paramMap.put("data", data);
		httpClient.request(new ContractCreateCallback(this), requestUrl, paramMap);
	}

	/**
	 * The header belongs to the activity and outlives this view, so the bar added in onCreateView
	 * is removed here. Without this, each visit would stack another bar onto the header.
	 */
	public void onDestroyView()
	{
		if (titleBarLayout != null && titleBarView != null)
		{
			titleBarLayout.removeView(titleBarView);
		}
		super.onDestroyView();
	}

	/**
	 * Hides the host's tab bar and retitles the header each time the fragment becomes visible,
	 * since other screens share both.
	 */
	public void onResume()
	{
		super.onResume();
		homeActivity.hideTabBar();

		super.setTitle("新增合同");
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle bundle = getArguments();

		// getArguments must be non-null and should carry customer_id, which is sent unchanged as
		// customerId on save.
		customerId = bundle.getString("customer_id");

		View view = inflater.inflate(R.layout.fragment_contract_create_layout1, container, false);
		titleBarLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();

		titleBarView = inflater.inflate(R.layout.base_title_operation_button, null);
		// Inflated with a null parent, then attached to the shared header using the match-parent
		// params built in onCreate.
		titleBarLayout.addView(titleBarView, layoutParams);

		filterButton = (RelativeLayout) titleBarView.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) titleBarView.findViewById(R.id.account_create_bt);
		createButtonText = (TextView) titleBarView.findViewById(R.id.account_create_content);

		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);

		// The shared bar's create button is relabelled "save" and submits the form; the filter
		// button acts as back.
		createButtonText.setText(getString(R.string.save));

		bindViews(view);

		return view;
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.account_filter_bt:
		{
			// The pop runs 100 ms later, through a new Handler on the current thread's looper,
			// instead of inside the click itself.
			new Handler().postDelayed(new CreateFragmentPopTask(ContractLayout1CreateFragment.this), 100);
		}

			break;

		case R.id.account_create_bt:
		{
			submitContract();
		}

			break;


		case R.id.contract_pay_layout:
		{
			SeatDialog seatDialog = new SeatDialog(getActivity());
			seatDialog.setSeatListener(new PaymentMethodSelectListener(this));
			seatDialog.show();
			seatDialog.setSource("选择付款方式");
			seatDialog.setSeats(payWayOptions);
		}

			break;
		case R.id.contract_status_layout:
		{
			SeatDialog seatDialog = new SeatDialog(getActivity());
			seatDialog.setSeatListener(new StatusSelectListener(this));
			seatDialog.show();
			seatDialog.setSource("选择合同状态");
			seatDialog.setSeats(statusOptions);
		}

			break;

		case R.id.contract_start_time_layout:
		{
			// Both date pickers open at today's date, not at the date already shown in the field.
			String startTime = DateUtils2.getCurrentDate();
			DatePickerHelper.showDatePickerFromString(getActivity(), new StartTimeListener(this), startTime);
		}

			break;

		case R.id.contract_end_time_layout:
		{
			String endTime = DateUtils2.getCurrentDate();
			DatePickerHelper.showDatePickerFromString(getActivity(), new EndTimeListener(this), endTime);
		}

			break;

		default:
			break;
		}

	}

}
