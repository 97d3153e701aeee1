/*
 * Form screen that creates an order for one customer on the server. onCreate sets up the loading
 * dialog, server address and parent activity. onCreateView reads customer_id and linkmans from the
 * arguments, adds back and save buttons to the activity's shared header, binds the form and
 * requests initial data from initOrder.do through OrderTypeCallback. Taps on the pay way, status
 * and consignee rows open SeatDialog pickers over the option lists, and the ship date row opens a
 * date picker; each picker listener receives this fragment. Save validates the form and posts it
 * to saveOrder.do through CreateOrderCallback.
 */
package cn.talvotor.shell.tabs.order.layout1;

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
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.AccountLinkManInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderLayout1CreateFragment extends AppsRootFragment implements View.OnClickListener,LoadingCancelListener{
	private RelativeLayout titleLayout;
	private View titleButtonView;
	private RelativeLayout.LayoutParams layoutParams;
	private RelativeLayout filterButton;
    private RelativeLayout createButton;
    private TextView createButtonText;
    private EditText nameEdit,serialNoEdit,moneyEdit,remarkEdit;
    /**
     * Package-visible, like the id strings and option lists below. saveOrder checks the shown pay
     * way and status text, but it sends paymentMethod and orderStatus.
     */
    TextView payWayView,shipDateView,statusView,consigneeView,consigneeMobileView,consigneePhoneView,consigneePostcodeView,consigneeAddressView;
    private RelativeLayout payWayLayout,shipDateLayout,statusLayout,consigneeLayout;
	protected LoadingDialog loadingDialog;
	private String serverUrl,requestUrl;
	private AppsHttpRequest requestHelper;
	private Home_PageLayout15FragmentActivity parentActivity;
	/**
	 * Filled from the customer_id argument in onCreateView and sent as customerId.
	 */
	private String customerId="";
	/**
	 * saveOrder sends these as they are, so a consignee that was never picked goes out as an empty
	 * consigneeId.
	 */
	String paymentMethod="",orderStatus="",consigneeId="";
	/**
	 * Replaced by the linkmans argument in onCreateView. That list must be present, because
	 * buildConsigneeOptions walks it with no null check.
	 */
	List<AccountLinkManInfos> linkMans=new ArrayList<AccountLinkManInfos>();
	ArrayList<AppsPopupBean> consigneeOptions=new ArrayList<AppsPopupBean>(),payWayOptions=new ArrayList<AppsPopupBean>(),statusOptions=new ArrayList<AppsPopupBean>();
	/**
	 * Rebuilds consigneeOptions from linkMans as one option per contact, holding its ID and NAME,
	 * in the same order. Clearing first keeps a repeat call from duplicating options.
	 */
	private void buildConsigneeOptions(){
		consigneeOptions.clear();
		for(int i=0;i<linkMans.size();i++){
			AppsPopupBean bean=new AppsPopupBean();
    		bean.setId(linkMans.get(i).getID());
    		bean.setName(linkMans.get(i).getNAME());
    		consigneeOptions.add(bean);
    	}
	}
	/**
	 * Runs from onCreateView after the arguments are read, so linkMans is ready before the
	 * consignee options are built and the initial request goes out.
	 */
	private void bindViews(View view){
		nameEdit=(EditText)view.findViewById(R.id.order_name);
		serialNoEdit=(EditText)view.findViewById(R.id.order_serial_no);
		moneyEdit=(EditText)view.findViewById(R.id.order_money);
		payWayView=(TextView)view.findViewById(R.id.order_pay_way);
		shipDateView=(TextView)view.findViewById(R.id.order_ship_date);
		statusView=(TextView)view.findViewById(R.id.order_status);
		remarkEdit=(EditText)view.findViewById(R.id.communicate_remark);
		consigneeView=(TextView)view.findViewById(R.id.order_consignee);
		consigneeMobileView=(TextView)view.findViewById(R.id.order_consignee_mobile);
		consigneePhoneView=(TextView)view.findViewById(R.id.order_consignee_phone);
		consigneePostcodeView=(TextView)view.findViewById(R.id.order_consignee_postcode);
		consigneeAddressView=(TextView)view.findViewById(R.id.order_consignee_address);
		payWayLayout=(RelativeLayout)view.findViewById(R.id.order_pay_way_layout);
		shipDateLayout=(RelativeLayout)view.findViewById(R.id.order_ship_date_layout);
		statusLayout=(RelativeLayout)view.findViewById(R.id.order_status_layout);
		consigneeLayout=(RelativeLayout)view.findViewById(R.id.order_consignee_layout);
		payWayLayout.setOnClickListener(this);
		shipDateLayout.setOnClickListener(this);
		statusLayout.setOnClickListener(this);
		consigneeLayout.setOnClickListener(this);
		buildConsigneeOptions();
		loadInitData();
	}
	/**
	 * Sends an empty, unencoded parameter map to initOrder.do, unlike saveOrder, which wraps its
	 * fields in one encoded data entry. The loading dialog is shown first, and OrderTypeCallback
	 * handles the reply. serverUrl must already have been set by onCreate.
	 */
	final void loadInitData(){
		requestUrl=new StringBuffer().append(serverUrl).append("/").append("http/crm/initOrder.do").toString();
		if (requestHelper == null) {
			requestHelper = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		HashMap orderMap=new HashMap();
		requestHelper.request(new OrderTypeCallback(this), requestUrl, orderMap);
	}
	/**
	 * Checks name, amount, pay way and status in that order. It stops at the first empty one with
	 * a toast and sends nothing. Serial number, remark and consignee are optional.
	 */
	final void saveOrder(){
		String name=nameEdit.getText().toString().trim();
		if(TextUtils.isEmpty(name)){
			Toast.makeText(getActivity(), "请填写订单名称", Toast.LENGTH_SHORT).show();
			return;
		}
		String amount=moneyEdit.getText().toString().trim();
		if(TextUtils.isEmpty(amount)){
			Toast.makeText(getActivity(), "请填写总金额", Toast.LENGTH_SHORT).show();
			return;
		}
		if(TextUtils.isEmpty(payWayView.getText().toString().trim())){
			Toast.makeText(getActivity(), "请选择付款方式", Toast.LENGTH_SHORT).show();
			return;
		}
		if(TextUtils.isEmpty(statusView.getText().toString().trim())){
			Toast.makeText(getActivity(), "请选择订单状态", Toast.LENGTH_SHORT).show();
			return;
		}
		String shipDate=shipDateView.getText().toString().trim();
		// If the date fails to parse, the past-date check is skipped and the text is still sent as
		// deliveryDate. Today itself is allowed.
		try {
			long shipDateMillis=DateUtils2.parseDateToMillis(shipDate, "yyyy-MM-dd");
			// Both dates are parsed with the same yyyy-MM-dd pattern, so only the day is compared.
			if(shipDateMillis<DateUtils2.parseDateToMillis(DateUtils2.getCurrentDate(), "yyyy-MM-dd")){
				Toast.makeText(getActivity(), "发货日期不能小于今天", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (ParseException e) {
		}
		requestUrl=new StringBuffer().append(serverUrl).append("/").append("http/crm/saveOrder.do").toString();
		if (requestHelper == null) {
			requestHelper = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		// All form values go into one map, which ParamEncoder turns into the single data
		// parameter. The amount is sent as typed text and is not checked as a number.
		HashMap orderMap=new HashMap();
		orderMap.put("customerId", customerId);
		orderMap.put("orderSerialNo", serialNoEdit.getText().toString().trim());
		orderMap.put("orderName", name);
		orderMap.put("orderAmount", amount);
		orderMap.put("paymentMethod", paymentMethod);
		orderMap.put("orderStatus", orderStatus);
		orderMap.put("orderRemark", remarkEdit.getText().toString().trim());
		orderMap.put("deliveryDate", shipDate);
		orderMap.put("consigneeId", consigneeId);
		HashMap map=new HashMap();
		map.put("data", ParamEncoder.encode(orderMap));
		requestHelper.request(new CreateOrderCallback(this), requestUrl, map);
	}
	/**
	 * Only closes the dialog; nothing here stops a request already sent.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Back button: pops this fragment through CreateFragmentPopRunnable after a 100 ms delay,
		// on a Handler bound to the calling thread's looper.
		case R.id.account_filter_bt:
			new Handler().postDelayed(new CreateFragmentPopRunnable(this), 100);
			break;
		case R.id.account_create_bt:
			saveOrder();
			break;
		case R.id.order_pay_way_layout:
			// Each picker is shown before its title and options are set. The selection goes to a
			// listener that holds this fragment.
			SeatDialog payWayDialog=new SeatDialog(getActivity());
			payWayDialog.setSeatListener(new PaymentMethodSelectListener(this));
			payWayDialog.show();
			payWayDialog.setSource("请选择付款方式");
			payWayDialog.setSeats(payWayOptions);
			break;
		case R.id.order_ship_date_layout:
			DatePickerHelper.showDatePickerFromString(getActivity(), new ShipDateSelectListener(this), DateUtils2.getCurrentDate());
			break;
		case R.id.order_status_layout:
			SeatDialog statusDialog=new SeatDialog(getActivity());
			statusDialog.setSeatListener(new OrderStatusSelectListener(this));
			statusDialog.show();
			statusDialog.setSource("请选择订单状态");
			statusDialog.setSeats(statusOptions);
			break;
		case R.id.order_consignee_layout:
			SeatDialog consigneeDialog=new SeatDialog(getActivity());
			consigneeDialog.setSeatListener(new LinkManSelectListener(this));
			consigneeDialog.show();
			consigneeDialog.setSource("请选择收货人");
			consigneeDialog.setSeats(consigneeOptions);
			break;
		}
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		loadingDialog = new LoadingDialog(getActivity(),R.style.LoadingDialog, this);
		serverUrl=AppsDataInfo.getInstance(getActivity()).getServer();
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		// The hosting activity's parent must be a Home_PageLayout15FragmentActivity, or this cast
		// fails. onResume calls hideTabBar on it.
		parentActivity= (Home_PageLayout15FragmentActivity) getActivity().getParent();
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The opener must supply arguments with both keys, because getArguments() is used here
		// without a null check.
		customerId=getArguments().getString("customer_id");
		linkMans=(List) getArguments().getSerializable("linkmans");
		View rootView=inflater.inflate(R.layout.fragment_order_create_layout1, container,false);
		titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        // The header belongs to the activity, so this button view is added on each view creation
        // and has to be removed in onDestroyView.
        titleButtonView = inflater.inflate(R.layout.base_title_operation_button, null);
        //给parent set一个layout
        titleLayout.addView(titleButtonView, layoutParams);
        filterButton = (RelativeLayout) titleButtonView.findViewById(R.id.account_filter_bt);
        createButton = (RelativeLayout) titleButtonView.findViewById(R.id.account_create_bt);
        createButtonText = (TextView) titleButtonView.findViewById(R.id.account_create_content);
        filterButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        createButtonText.setText(getString(R.string.save));
		bindViews(rootView);
		return rootView;
	}
	@Override
	public void onDestroyView() {
		// Removing the added buttons leaves no back or save button from this screen in the shared
		// header.
		if (titleLayout != null && titleButtonView != null) {
            titleLayout.removeView(titleButtonView);
        }
		super.onDestroyView();
	}
	@Override
	public void onResume() {
        super.onResume();
        // Runs on every resume, so the tab bar is hidden and the title is set again when the user
        // returns to this screen.
        parentActivity.hideTabBar();
        super.setTitle("新增订单");
	}
}
