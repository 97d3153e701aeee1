/*
 * Edits an existing order. onCreateView reads the customer id, linkmans and the order_info passed
 * by the detail screen. It then fills the form from that order, turns the linkmans into consignee
 * choices and requests initOrder data with an OrderEditTypesCallback. Payment method, ship date,
 * status and consignee are picked through SeatDialog or date-picker pop-ups whose listeners
 * receive this fragment. The chosen ids live in paymentMethodId, orderStatusId and consigneeId,
 * and the save button validates the form and posts it to saveOrder.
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
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.DatePickerHelper;
import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.SeatDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.AccountLinkManInfos;
import cn.talvotor.base.vo.nh.OrderInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderLayout1EditFragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {
	
	private Home_PageLayout15FragmentActivity parentActivity;
	
	/**
	 * A required argument: fillForm and submitOrder read it without a null check.
	 */
	private OrderInfos orderInfo;
	
	protected LoadingDialog loadingDialog;

    private RelativeLayout titleLayout;
    private View operationButtonView;
    private RelativeLayout.LayoutParams layoutParams;
    
    private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createContentText;
	
	private EditText nameEdit;
	private EditText serialNoEdit;
	private EditText moneyEdit;
	TextView payWayText;
	TextView shipDateText;
	TextView statusText;
	private EditText remarkEdit;
	
	TextView consigneeText;
	TextView consigneeMobileText;
	TextView consigneePhoneText;
	TextView consigneePostcodeText;
	TextView consigneeAddressText;
	
	private RelativeLayout payWayLayout;
	private RelativeLayout shipDateLayout;
	private RelativeLayout statusLayout;
	private RelativeLayout consigneeLayout;
	
	private String serverUrl;
	private String requestUrl;
	private AppsHttpRequest requestHelper;
	
	/**
	 * customerId is overwritten from the arguments. The three id fields start empty and are seeded
	 * by fillForm; the same-package select listeners get this fragment and can change them.
	 * submitOrder sends these ids as they stand, whatever text is shown.
	 */
	private String customerId = "";
	String paymentMethodId = "";
	String orderStatusId = "";
	String consigneeId = "";
	
	List<AccountLinkManInfos> linkmans = new ArrayList<AccountLinkManInfos>();
	/**
	 * consigneeOptions is rebuilt from linkmans. payWayOptions and statusOptions start empty and
	 * nothing in this class adds to them, so those pickers show whatever the list holds when they
	 * open.
	 */
	ArrayList<AppsPopupBean> consigneeOptions = new ArrayList<AppsPopupBean>();
	ArrayList<AppsPopupBean> payWayOptions = new ArrayList<AppsPopupBean>();
	ArrayList<AppsPopupBean> statusOptions = new ArrayList<AppsPopupBean>();
	
	/**
	 * Copies only ID and NAME of each linkman, in list order. With the list from the order list
	 * screen, the first option is the placeholder whose ID is empty and whose NAME is 空.
	 */
	private void buildConsigneeOptions(){
		consigneeOptions.clear();
		for(int i=0; i<this.linkmans.size(); i++){
			AppsPopupBean bean = new AppsPopupBean();
			bean.setId(this.linkmans.get(i).getID());
			bean.setName(this.linkmans.get(i).getNAME());
			consigneeOptions.add(bean);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.account_filter_bt:
			// The same 100 ms deferral as on the detail screen, here running OrderEditPopRunnable.
			new Handler().postDelayed(new OrderEditPopRunnable(this), 100);
			break;
		case R.id.account_create_bt:  
			submitOrder();
			break;
		case R.id.order_pay_way_layout:
			// A new SeatDialog is built on every tap and given the payWayOptions list as it is at
			// that moment.
			SeatDialog payWayDialog = new SeatDialog(getActivity());
			payWayDialog.setSeatListener(new OrderEditPaymentSelectListener(this));
			payWayDialog.show();
			payWayDialog.setSource("请选择付款方式");
			payWayDialog.setSeats(payWayOptions);
			break;
		case R.id.order_ship_date_layout:
			// The picker opens on the displayed date. If the field is blank, for example for an
			// order that has no delivery date, it opens on DateUtils2.getCurrentDate().
			String deliveryDate = this.shipDateText.getText().toString().trim();
			if(TextUtils.isEmpty(deliveryDate))
				deliveryDate = DateUtils2.getCurrentDate();
			DatePickerHelper.showDatePickerFromString(
					   getActivity(), new ShipDatePickListener(this), deliveryDate);
			break;
		case R.id.order_status_layout:
			SeatDialog statusDialog = new SeatDialog(getActivity());
			statusDialog.setSeatListener(new OrderEditStatusSelectListener(this));
			statusDialog.show();
			statusDialog.setSource("请选择订单状态");
			statusDialog.setSeats(statusOptions);
			break;
		case R.id.order_consignee_layout:
			SeatDialog consigneeDialog = new SeatDialog(getActivity());
			consigneeDialog.setSeatListener(new OrderEditConsigneeSelectListener(this));
			consigneeDialog.show();
			consigneeDialog.setSource("请选择收货人");
			// Uses the options built from linkmans in bindViews.
			consigneeDialog.setSeats(this.consigneeOptions);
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
    	// Created before the view so that loadInitData and submitOrder can show it, with the
    	// fragment as its cancel listener.
    	this.loadingDialog = new LoadingDialog(this.getActivity(), R.style.LoadingDialog,this);
    	this.serverUrl = AppsDataInfo.getInstance(this.getActivity()).getServer();
		this.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		parentActivity = ((Home_PageLayout15FragmentActivity)getActivity().getParent());
		super.onCreate(savedInstanceState);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = this.getArguments();
		this.customerId = args.getString("customer_id");
		// fillForm reads orderInfo and iterates linkmans immediately after inflation, so both must
		// be in the bundle.
		this.linkmans = (List)args.getSerializable("linkmans");
		this.orderInfo = (OrderInfos)args.getSerializable("order_info");
		
		View contentView = inflater.inflate(R.layout.fragment_order_create_layout1, container, false);
		
		this.titleLayout = (RelativeLayout)((AppsFragmentActivity)getActivity()).getHeaderView();
		this.operationButtonView = inflater.inflate(R.layout.base_title_operation_button, null);
		this.titleLayout.addView(this.operationButtonView, this.layoutParams);
		
		this.filterButton = (RelativeLayout)this.operationButtonView.findViewById(R.id.account_filter_bt);
		this.createButton = (RelativeLayout)this.operationButtonView.findViewById(R.id.account_create_bt);
		this.createContentText = (TextView)this.operationButtonView.findViewById(R.id.account_create_content);
		
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		// The create button is relabelled as save, and tapping it runs submitOrder.
		createContentText.setText(getString(R.string.save));
		
		bindViews(contentView);
		return contentView;
	}
	
	private void bindViews(View rootView){
		this.nameEdit  = (EditText)rootView.findViewById(R.id.order_name);
		this.serialNoEdit  = (EditText)rootView.findViewById(R.id.order_serial_no);
		this.moneyEdit  = (EditText)rootView.findViewById(R.id.order_money);
		this.payWayText  = (TextView)rootView.findViewById(R.id.order_pay_way);
		this.shipDateText  = (TextView)rootView.findViewById(R.id.order_ship_date);
		this.statusText  = (TextView)rootView.findViewById(R.id.order_status);
		this.remarkEdit  = (EditText)rootView.findViewById(R.id.communicate_remark);
		
		this.consigneeText  = (TextView)rootView.findViewById(R.id.order_consignee);
		this.consigneeMobileText  = (TextView)rootView.findViewById(R.id.order_consignee_mobile);
		this.consigneePhoneText  = (TextView)rootView.findViewById(R.id.order_consignee_phone);
		this.consigneePostcodeText  = (TextView)rootView.findViewById(R.id.order_consignee_postcode);
		this.consigneeAddressText  = (TextView)rootView.findViewById(R.id.order_consignee_address);
		
		this.payWayLayout = (RelativeLayout) rootView.findViewById(R.id.order_pay_way_layout);
		this.shipDateLayout = (RelativeLayout) rootView.findViewById(R.id.order_ship_date_layout);
		this.statusLayout = (RelativeLayout) rootView.findViewById(R.id.order_status_layout);
		this.consigneeLayout = (RelativeLayout) rootView.findViewById(R.id.order_consignee_layout);
		
		payWayLayout.setOnClickListener(this);
		shipDateLayout.setOnClickListener(this);
		statusLayout.setOnClickListener(this);
		consigneeLayout.setOnClickListener(this);
		
		// fillForm needs the views bound above and the arguments read in onCreateView.
		// loadInitData runs once per view creation, not on every resume.
		fillForm();
		buildConsigneeOptions();
		loadInitData();
	}
	
	/**
	 * Any value equal to the literal four-letter text "null" is skipped so its field stays blank.
	 * Name, amount, payment and status names are set without that check.
	 */
	private void fillForm(){
		nameEdit.setText(orderInfo.getOrderName());
		if(!"null".equals(orderInfo.getOrderSerialNo()))
		    this.serialNoEdit.setText(orderInfo.getOrderSerialNo());
		this.moneyEdit.setText(orderInfo.getOrderAmount());
		this.payWayText.setText(orderInfo.getPaymentMethodName());
		if(!"null".equals(orderInfo.getDeliveryDate()))
			this.shipDateText.setText(orderInfo.getDeliveryDate());
		this.statusText.setText(orderInfo.getOrderStatusName());
		if(!"null".equals(orderInfo.getOrderRemark()))
		    this.remarkEdit.setText(orderInfo.getOrderRemark());
		
		// Seeding the ids means a save that touches no picker resends the order's original payment
		// method and status.
		paymentMethodId = orderInfo.getPaymentMethodId();
		orderStatusId = orderInfo.getOrderStatusId();
		// Fills the consignee rows from the linkman whose ID equals the order's consignee id; with
		// no match, consigneeId stays empty. For example, an order whose consignee id is the empty
		// string matches the placeholder, so the consignee row shows 空.
		for(int i=0; i<this.linkmans.size(); i++){
			if(orderInfo.getConsigneeId().equals(this.linkmans.get(i).getID())){
				consigneeId = linkmans.get(i).getID();
				if(!"null".equals(linkmans.get(i).getNAME()))
				    this.consigneeText.setText(linkmans.get(i).getNAME());
				if(!"null".equals(linkmans.get(i).getMOBILE()))
					this.consigneeMobileText.setText(linkmans.get(i).getMOBILE());
				if(!"null".equals(linkmans.get(i).getWORKPHONE()))
					this.consigneePhoneText.setText(linkmans.get(i).getWORKPHONE());
				if(!"null".equals(linkmans.get(i).getEMAIL()))
					this.consigneePostcodeText.setText(linkmans.get(i).getEMAIL());
				if(!"null".equals(linkmans.get(i).getADDRESS()))
					this.consigneeAddressText.setText(linkmans.get(i).getADDRESS());
			}
		}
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
		// Unlike the detail screen, resuming does not refetch, so the form keeps what the user
		// typed.
		super.setTitle("编辑订单");
    }
	
	final void loadInitData(){
		this.requestUrl = new StringBuffer().append(this.serverUrl).append("/").append("http/crm/initOrder.do").toString();
		if (this.requestHelper == null)
			this.requestHelper = new AppsHttpRequest(this.getActivity());
		if(this.loadingDialog!=null)
		    this.loadingDialog.showWithMessage(this.getActivity().getResources().getString(R.string.str_loading));
		
		// No parameters are sent, so the init request does not depend on this order or this
		// customer.
		HashMap p = new HashMap();
		
		this.requestHelper.request(new OrderEditTypesCallback(this), this.requestUrl, p);
	}
	
	final void submitOrder(){
		// Checks run in order (name, amount, payment text, status text) and stop at the first
		// empty one with a toast. Serial number, remark and consignee are not checked.
		String nameText = this.nameEdit.getText().toString().trim();
		if(TextUtils.isEmpty(nameText)){
			Toast.makeText(this.getActivity(), "请填写订单名称", Toast.LENGTH_SHORT).show();
			return;
		}
		String moneyText = this.moneyEdit.getText().toString().trim();
		if(TextUtils.isEmpty(moneyText)){
			Toast.makeText(this.getActivity(), "请填写总金额", Toast.LENGTH_SHORT).show();
			return;
		}
		// Payment and status are validated by their displayed text, while the request carries
		// paymentMethodId and orderStatusId.
		String payWayText = this.payWayText.getText().toString().trim();
		if(TextUtils.isEmpty(payWayText)){
			Toast.makeText(this.getActivity(), "请选择付款方式", Toast.LENGTH_SHORT).show();
			return;
		}
		String statusText = this.statusText.getText().toString().trim();
		if(TextUtils.isEmpty(statusText)){
			Toast.makeText(this.getActivity(), "请选择订单状态", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String shipDateText = this.shipDateText.getText().toString().trim();
		//校验发货日期
		try {
			// The yyyy-MM-dd date has no time of day, so it lands at or before the current moment
			// on that same day. Picking today therefore fails with the toast, and only later days
			// pass.
			long shipDateLong = DateUtils2.parseDateToMillis(shipDateText,"yyyy-MM-dd");
			long currentTime = System.currentTimeMillis();
			if(shipDateLong<currentTime){
				Toast.makeText(this.getActivity(), "发货日期必须大于今天", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (ParseException e) {
			
		}
		
		// Reuses requestUrl and requestHelper, replacing the initOrder URL with the saveOrder one.
		this.requestUrl = new StringBuffer().append(this.serverUrl).append("/").append("http/crm/saveOrder.do").toString();
		if (this.requestHelper == null)
			this.requestHelper = new AppsHttpRequest(this.getActivity());
		if(this.loadingDialog!=null)
		    this.loadingDialog.showWithMessage(this.getActivity().getResources().getString(R.string.str_loading));
		
		HashMap params = new HashMap();
		params.put("customerId", customerId);
		// The order id comes from orderInfo, not from anything on the form.
		params.put("orderId", orderInfo.getOrderId());
		params.put("orderSerialNo", this.serialNoEdit.getText().toString().trim());
		params.put("orderName", nameText);
		params.put("orderAmount", moneyText);
		params.put("paymentMethod", paymentMethodId);
		params.put("orderStatus", orderStatusId);
		params.put("orderRemark", this.remarkEdit.getText().toString().trim());
		params.put("deliveryDate", shipDateText);
		// Empty when no linkman matched in fillForm and none has been picked since.
		params.put("consigneeId", consigneeId);
		
		HashMap p = new HashMap();
		// Same wrapping as the other requests: the encoded map travels as the single data field.
		p.put("data", ParamEncoder.encode(params));
		this.requestHelper.request(new EditOrderCallback(this), this.requestUrl, p);
	}

}
