/*
 * Shows a form that creates a customer in either company mode or personal mode, together with its
 * first contact. The two radio rows switch isCompany and customerType together, relabel the name
 * field and show or hide the contact block. The source, category and contact-type rows open
 * single-choice dialogs whose items come from customerInfos, and the tag row opens a multi-choice
 * dialog over customerTags. The save button in the header checks the form and posts one encoded
 * map to the save-customer endpoint. The header buttons are removed in onDestroyView.
 */
package cn.talvotor.shell.account.layout15;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppUtils2;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.AccountInitInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountLayout15CreateFragment extends AppsRootFragment implements View.OnClickListener,
		LoadingCancelListener {

	private String serverUrl;
	private String requestUrl;
	private AppsHttpRequest requestHelper;
	
	/**
	 * The chosen source and category ids. They are sent as they stand, which is an empty string
	 * when nothing was chosen.
	 */
	String customerSource = "";
	String customerCategory = "";
	//联系人Category
	String linkmanCategory = "";
	
	/**
	 * Holds "company" or "personal" and is kept in step with isCompany by the two radio rows in
	 * onClick. submitCustomer compares it to "personal" to decide the name prefix and the contact
	 * name.
	 */
	String customerType = "company";
	
	List customerTags = new ArrayList();
	
	/**
	 * Holds AppsPopupBean items, as the cast in submitCustomer requires; their ids are joined into
	 * the customerTag parameter.
	 */
	List selectedTags = new ArrayList();
	
	private EditText companyNameEdit;
	private EditText addressEdit;
	
	LinearLayout lineView;
	
	private RelativeLayout personalAccountLayout;
	private RelativeLayout companyAccountLayout;
	RelativeLayout contactLayout;
	private EditText contactNameEdit;
	private EditText contactMobileEdit;
	private EditText contactPhoneEdit;
	private EditText contactQqEdit;
	private EditText contactEmailsEdit;
	TextView accountSourceText;
	TextView accountTypeText;
	TextView linkmanTypeText;
	private RelativeLayout accountSourceLayout;
	private RelativeLayout accountTypesLayout;
	private RelativeLayout linkmanLayout;
	private RelativeLayout createButtonLayout;
	private TextView createButtonText;
	private RelativeLayout titleLayout;
	private RelativeLayout.LayoutParams layoutParams;
	TextView nameLabel;
	private RelativeLayout filterButtonLayout;
	private View titleOperationView;
	ImageView companyAccountImg;
	ImageView personalAccountImg;
	
	/**
	 * true selects company mode; it decides the validation messages and whether a separate contact
	 * name is required.
	 */
	boolean isCompany = true;
		
	private Home_PageLayout15FragmentActivity parentActivity;

	protected LoadingDialog loadingDialog;
	AccountInitInfos customerInfos;
	
	private RelativeLayout accountFlagTypeLayout;
	
	TextView accountFlagText;
	
	/**
	 * Requests the init-page endpoint with an empty map and shows the loading dialog.
	 * requestHelper is created on first use and then reused. This is also called again from
	 * onClick while customerInfos is still null.
	 */
	final void loadInitData(){
		requestUrl = new StringBuffer().append(serverUrl).append("/")
				.append("http/crm/initAddCustomerPage.do").toString();
		if (requestHelper == null) {
			requestHelper = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			String loading = this.getActivity().getResources().getString(R.string.str_loading);
			loadingDialog.showWithMessage(loading);
		}
		
		Map map = new HashMap();
		requestHelper.request(new CreateInitCallback(this), requestUrl, map);
	}
	
	/**
	 * Registers this fragment as click listener for the radio rows, the three selection rows and
	 * the tag row; onClick tells them apart by reference.
	 */
	private void bindViews(View fragmentView) {
		companyAccountLayout = (RelativeLayout)fragmentView.findViewById(R.id.company_account_layout);
		companyAccountImg = (ImageView)fragmentView.findViewById(R.id.company_account_img);
		personalAccountLayout = (RelativeLayout)fragmentView.findViewById(R.id.personal_account_layout);
		personalAccountImg = (ImageView)fragmentView.findViewById(R.id.personal_account_img);
		
		nameLabel = (TextView)fragmentView.findViewById(R.id.name);
		companyNameEdit = (EditText) fragmentView.findViewById(R.id.company_name);
		accountFlagText = (TextView) fragmentView.findViewById(R.id.account_flag);
		addressEdit = (EditText)fragmentView.findViewById(R.id.address_name);
		
		contactLayout = (RelativeLayout)fragmentView.findViewById(R.id.contact_layout);
		
		contactNameEdit = (EditText) fragmentView.findViewById(R.id.contact_name);
		contactMobileEdit = (EditText)fragmentView.findViewById(R.id.contact_mobile);
		contactPhoneEdit = (EditText)fragmentView.findViewById(R.id.contact_phone);
		contactQqEdit = (EditText)fragmentView.findViewById(R.id.contact_qq);
		contactEmailsEdit = (EditText)fragmentView.findViewById(R.id.contact_emails);
		accountSourceText = (TextView)fragmentView.findViewById(R.id.account_source);
		accountTypeText = (TextView)fragmentView.findViewById(R.id.account_type);
		linkmanTypeText = (TextView)fragmentView.findViewById(R.id.linkman_type);
		
		accountSourceLayout = (RelativeLayout)fragmentView.findViewById(R.id.account_source_layout);
		accountTypesLayout = (RelativeLayout)fragmentView.findViewById(R.id.account_types_layout);
		linkmanLayout = (RelativeLayout)fragmentView.findViewById(R.id.linkman_layout);
		lineView = (LinearLayout) fragmentView.findViewById(R.id.line_view);
		
		accountFlagTypeLayout = (RelativeLayout) fragmentView.findViewById(R.id.account_flag_type_layout);
		accountFlagTypeLayout.setOnClickListener(this);
		companyAccountLayout.setOnClickListener(this);
		personalAccountLayout.setOnClickListener(this);
		accountSourceLayout.setOnClickListener(this);
		accountTypesLayout.setOnClickListener(this);
		linkmanLayout.setOnClickListener(this);
	}
	
	
	/**
	 * Checks the fields in order and stops at the first failure with a toast. An empty name gets a
	 * message that depends on the mode. In company mode the separate contact name is also
	 * required, and in personal mode the customer name doubles as the contact name. Mobile and
	 * email are checked only when non-empty. The contact-type check reads the text shown in
	 * linkmanTypeText rather than the linkmanCategory field.
	 */
	final void submitCustomer() {

		String name = companyNameEdit.getText().toString().trim();
		if(TextUtils.isEmpty(name)){
			if(isCompany){
				Toast.makeText(getActivity(), "请填写公司名称", Toast.LENGTH_SHORT).show();
				return;
			}else{
				Toast.makeText(getActivity(), "请填写联系人姓名", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Assigned on both branches, so it is always set by the time the map is filled.
		String linkmanName;
		if(isCompany){
			linkmanName = contactNameEdit.getText().toString().trim();
			if(TextUtils.isEmpty(linkmanName)){
				Toast.makeText(getActivity(), "请填写联系人姓名", Toast.LENGTH_SHORT).show();
				return;
			}
		}else{
			linkmanName = name;
		}
		
		
		String mobile = contactMobileEdit.getText().toString().trim();
		if(!TextUtils.isEmpty(mobile) && !AppUtils2.isMobileNumber(mobile)){
			Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(TextUtils.isEmpty(linkmanTypeText.getText().toString().trim())){
			Toast.makeText(getActivity(), "请选择联系人类型", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String email = contactEmailsEdit.getText().toString().trim();
		if(!TextUtils.isEmpty(email) && !AppUtils2.isEmail(email)){
			Toast.makeText(getActivity(), "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
			return;
		}
		
		
		// Reuses the shared requestUrl, so it now points at the save endpoint instead of the init
		// endpoint.
		requestUrl = new StringBuffer().append(serverUrl).append("/")
				.append("http/crm/saveCustomerInfo.do").toString();
		if (requestHelper == null) {
			requestHelper = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			String loading = this.getActivity().getResources().getString(R.string.str_loading);
			loadingDialog.showWithMessage(loading);
		}
		
		Map temp = new HashMap();
		temp.put("customerType", customerType);
		// In personal mode the customer name gets the fixed personal prefix joined to the typed
		// name, while the company name is sent unchanged.
		if(customerType.equals("personal")){
			temp.put("customerName", "个人-" + name);
		}else{
			temp.put("customerName", name);
		}
		
		// Builds a comma-separated id list. For ids "3" and "7" the buffer holds "3,7,", and the
		// substring drops the final comma to give "3,7". With no tags the key is still sent, as an
		// empty string.
		if(selectedTags.size() > 0){
			StringBuffer tagStr = new StringBuffer();
			for(int i = 0 ; i < selectedTags.size() ; i++){
				String tagId = ((AppsPopupBean)selectedTags.get(i)).getId();
				tagStr.append(tagId).append(",");
			}
			String customerTagId = tagStr.substring(0,tagStr.length()-1).toString().trim();
			temp.put("customerTag",customerTagId);
		}else{
			temp.put("customerTag", "");
		}
		temp.put("customerSource", customerSource);
		temp.put("customerCategory", customerCategory);
		//地址不是必填
		temp.put("customerAddress", addressEdit.getText().toString().trim());
			
		// In personal mode linkmanName already equals name, so both branches send the same value.
		if(customerType.equals("personal")){
			temp.put("linkmanName", name);
		}else{
			temp.put("linkmanName", linkmanName);
		}
		
		temp.put("linkmanCategory", linkmanCategory);
		temp.put("linkmanMobilePhone", contactMobileEdit.getText().toString().trim());
		temp.put("linkmanPhone", contactPhoneEdit.getText().toString().trim());
		temp.put("linkmanQQ", contactQqEdit.getText().toString().trim());
		temp.put("linkmanEmail", contactEmailsEdit.getText().toString().trim());
		
		// All fields travel as one "data" parameter, produced by ParamEncoder from the temp map.
		Map map = new HashMap();
		map.put("data", ParamEncoder.encode(temp));
		requestHelper.request(new CreateSubmitCallback(this),
				requestUrl, map);
		
	}
	
	/**
	 * 关闭等待框
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// While customerInfos is still null, a tap on any of the three selection rows re-requests
		// the init data instead of opening a dialog, because each of those dialogs reads its items
		// from customerInfos. The tag row and the radio rows are not held back by this check.
		if(customerInfos == null && (v == accountSourceLayout || v == accountTypesLayout || v == linkmanLayout)){
			loadInitData();
			return;
		}
		if(v == filterButtonLayout){
			// The popup runnable is posted with a 100 ms delay instead of running inside the
			// click.
			new Handler().postDelayed(new CreatePopRunnable(this), 100L);
		}else if(v == createButtonLayout){
			submitCustomer();
		}else if(v == companyAccountLayout){
			// Company mode shows the contact block and divider again and labels the name field as
			// a company name.
			isCompany = true;
			companyAccountImg.setImageResource(R.drawable.common_radio_focus);
			personalAccountImg.setImageResource(R.drawable.common_radio);
			nameLabel.setText("公司名称:");
			contactLayout.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
			customerType = "company";
		}else if(v == personalAccountLayout){
			// Personal mode hides the contact block and divider and labels the name field as the
			// contact's name.
			isCompany = false;
			personalAccountImg.setImageResource(R.drawable.common_radio_focus);
			companyAccountImg.setImageResource(R.drawable.common_radio);
			contactLayout.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
			nameLabel.setText("联系人姓名:");
			customerType = "personal";
		}else if(v == accountSourceLayout){
			// Each selection row builds a fresh dialog, shows it, and then sets its listener,
			// title and items; each row has its own listener type, which is given this fragment.
			SelectionDialog dialog = new SelectionDialog(getActivity());
			dialog.show();
			dialog.setSelectListener(new CustomerSourceListener(this));
			dialog.setSourceText("请选择客户来源");
			dialog.updateItems(customerInfos.getCustomerSource());
			
		}else if(v == accountTypesLayout){
			SelectionDialog dialog = new SelectionDialog(getActivity());
			dialog.show();
			dialog.setSelectListener(new CustomerCategoryListener(this));
			dialog.setSourceText("请选择客户类型");
			dialog.updateItems(customerInfos.getCustomerCategory());
			
		}else if(v == linkmanLayout){
			SelectionDialog dialog = new SelectionDialog(getActivity());
			dialog.show();
			dialog.setSelectListener(new LinkmanCategoryListener(this));
			dialog.setSourceText("请选择联系人类型");
			dialog.updateItems(customerInfos.getLinkmanCategory());
			
		}else if(v == accountFlagTypeLayout){
			// The tag dialog lists customerTags and reports through CustomerTagCallback, which is
			// given this fragment.
			MultiSelectDialog dialog = new MultiSelectDialog(getActivity());
			dialog.show();
			dialog.setSourceText("请选择客户标签");
			dialog.setSelectListener(new CustomerTagCallback(this));
			dialog.updateItems(customerTags);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		
		AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(getActivity());
		serverUrl = appsDataInfo.getServer();
		
		// The host activity's parent must be a Home_PageLayout15FragmentActivity, because onResume
		// calls hideTabBar on this reference.
		parentActivity = ((Home_PageLayout15FragmentActivity) getActivity().getParent());
		
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View fragmentView = inflater.inflate(
				R.layout.fragment_tabs_create_account_view, container,
				false);

		titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.getHeaderView();
		titleOperationView = inflater.inflate(
				R.layout.base_title_operation_button, null);
		// Both the filter and the save buttons come from this one inflated view; it is added with
		// the layoutParams built in onCreate and removed in onDestroyView.
		titleLayout.addView(titleOperationView, layoutParams);
		filterButtonLayout = (RelativeLayout) titleOperationView
				.findViewById(R.id.account_filter_bt);
		createButtonLayout = (RelativeLayout) titleOperationView
				.findViewById(R.id.account_create_bt);
		createButtonText = (TextView) titleOperationView
				.findViewById(R.id.account_create_content);
		filterButtonLayout.setOnClickListener(this);
		createButtonLayout.setOnClickListener(this);
		createButtonText.setText(getString(R.string.save));
		
		bindViews(fragmentView);
		
		// The init request starts after the views are bound, and customerInfos stays null until
		// that data is in place.
		loadInitData();
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		// 移除掉上面导航栏中的按钮和图标
		if (titleLayout != null && titleOperationView != null) {
			titleLayout.removeView(titleOperationView);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// Runs on every resume, so the tab bar is hidden and the title is set from a string
		// resource whenever the fragment returns to the front.
		parentActivity.hideTabBar();
		super.onResume();
		super.setTitle(AppUtils2.getString(getActivity(), R.string.account_create));
	}
}
