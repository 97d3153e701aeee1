/*
 * Shows a form that adds a contact to an existing customer, whose id and name arrive in the
 * fragment arguments. When the view is created, it puts a save button into the host activity's
 * header, binds the form fields and requests the init page data. Tapping the type row opens a
 * selection dialog over linkmanCategories; the chosen item's id is kept in linkmanCategory and its
 * name is shown on screen. Save checks the fields and posts them, encoded, to the save-linkman
 * endpoint. The header button is removed again in onDestroyView.
 */
package cn.talvotor.shell.account.layout15;

import android.os.Bundle;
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

public class AccountLayout15ContactFragment extends AppsRootFragment implements View.OnClickListener,
		LoadingCancelListener, SelectListener {

	private String serverUrl;
	private String requestUrl;
	private AppsHttpRequest requestHelper;
	
	/**
	 * Both start as empty strings and are replaced from the arguments in onCreateView; customerId
	 * is sent with every save.
	 */
	private String customerId = "";
	private String customerName = "";
	/**
	 * Choices offered by the contact-type dialog. The list starts empty in this class, and the
	 * dialog shows whatever it holds at the moment of the tap.
	 */
	List<AppsPopupBean> linkmanCategories = new ArrayList<AppsPopupBean>();
	
	TextView contactTypeText;
	/**
	 * Id of the chosen contact type. It stays null until a selection is made, and submitLinkman
	 * refuses to send while it is empty.
	 */
	String linkmanCategory;
	
	private EditText contactNameEdit;
	private EditText contactMobileEdit;
	private EditText contactPhonesEdit;
	private EditText contactQqEdit;
	private EditText contactEmailsEdit;
	private RelativeLayout createButtonLayout;
	private TextView createButtonText;
	
	
	private RelativeLayout titleLayout;
	private View titleOperationView;
	private RelativeLayout.LayoutParams layoutParams;
	private RelativeLayout linkmanTypeLayout;
	
	private TextView accountNameText;
	private SelectionDialog popupDialog;
	
	
	private Home_PageLayout15FragmentActivity parentActivity;

	protected LoadingDialog loadingDialog;
	AccountInitInfos customerInfos;

	
	/**
	 * Requests the init-page endpoint with an empty parameter map and shows the loading dialog
	 * while the request runs. The URL is serverUrl, a slash and the fixed path. requestHelper is
	 * created on first use and reused for every later request from this fragment.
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
		requestHelper.request(new ContactInitCallback(this), requestUrl, map);
	}
	
	
	/**
	 * Must run after onCreateView has read the arguments, because it writes customerName into the
	 * account name label. Only the type row gets a click listener here; the save button is wired
	 * in onCreateView.
	 */
	private void bindViews(View fragmentView) {
		accountNameText = (TextView)fragmentView.findViewById(R.id.account_name);
		accountNameText.setText(customerName);
		contactNameEdit = (EditText) fragmentView.findViewById(R.id.contact_name);
		contactMobileEdit = (EditText)fragmentView.findViewById(R.id.contact_mobile);
		contactPhonesEdit = (EditText)fragmentView.findViewById(R.id.contact_phones);
		contactQqEdit = (EditText)fragmentView.findViewById(R.id.contact_qq);
		contactEmailsEdit = (EditText)fragmentView.findViewById(R.id.contact_emails);
		
		contactTypeText = (TextView)fragmentView.findViewById(R.id.contact_type);
		linkmanTypeLayout = (RelativeLayout)fragmentView.findViewById(R.id.linkman_type_layout);
		linkmanTypeLayout.setOnClickListener(this);
		
	}
	
	
	/**
	 * Checks the fields in order and stops at the first failure with a short toast, before any
	 * request is sent. Name and contact type are required. Mobile and email are optional, but when
	 * one is non-empty it must pass its AppUtils2 check. Phone and QQ are sent without any check.
	 */
	final void submitLinkman() {

		String linkmanName = contactNameEdit.getText().toString().trim();
		if(TextUtils.isEmpty(linkmanName)){
			Toast.makeText(getActivity(), "请填写联系人姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(TextUtils.isEmpty(linkmanCategory)){
			Toast.makeText(getActivity(), "请选择联系人类型", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String mobile = contactMobileEdit.getText().toString().trim();
		if(!TextUtils.isEmpty(mobile) && !AppUtils2.isMobileNumber(mobile)){
			Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String email = contactEmailsEdit.getText().toString().trim();
		if(!TextUtils.isEmpty(email) && !AppUtils2.isEmail(email)){
			Toast.makeText(getActivity(), "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Reuses the shared requestUrl field, so it now points at the save endpoint instead of the
		// init endpoint.
		requestUrl = new StringBuffer().append(serverUrl).append("/")
				.append("http/crm/saveLinkmanInfo.do").toString();
		if (requestHelper == null) {
			requestHelper = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			String loading = this.getActivity().getResources().getString(R.string.str_loading);
			loadingDialog.showWithMessage(loading);
		}
		
		// Every form value is trimmed and placed in one map. ParamEncoder turns that map into the
		// single "data" parameter of the request.
		Map temp = new HashMap();
		temp.put("customerId", customerId);
		temp.put("linkmanName", linkmanName);
		temp.put("linkmanCategory", linkmanCategory);
		temp.put("linkmanMobilePhone", contactMobileEdit.getText().toString().trim());
		temp.put("linkmanPhone", contactPhonesEdit.getText().toString().trim());
		temp.put("linkmanQQ", contactQqEdit.getText().toString().trim());
		temp.put("linkmanEmail", contactEmailsEdit.getText().toString().trim());
		
		Map map = new HashMap();
		map.put("data", ParamEncoder.encode(temp));
		requestHelper.request(new ContactCreateCallback(this),
				requestUrl, map);
		
	}
	
	@Override
	public void onSelect(int position) {
		// position indexes linkmanCategories directly. A position outside the list throws
		// IndexOutOfBoundsException, so the dialog's items must come from this same list.
		linkmanCategory = linkmanCategories.get(position).getId();
		contactTypeText.setText(linkmanCategories.get(position).getName());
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
		// Dispatches on view id: account_create_bt is the header save button added in
		// onCreateView, and linkman_type_layout is the type row.
		switch (v.getId()) {
		case R.id.account_create_bt:
			submitLinkman();
			break;

		case R.id.linkman_type_layout:
			// A new dialog is built on every tap and shown before its listener, title and items
			// are set. The selection goes through a ContactCategoryListener that is given this
			// fragment.
			SelectionDialog linkmanCategoryDialog = new SelectionDialog(getActivity());
			linkmanCategoryDialog.show();
			linkmanCategoryDialog.setSelectListener(new ContactCategoryListener(this));
			linkmanCategoryDialog.setSourceText("请选择联系人类型");
			linkmanCategoryDialog.updateItems(linkmanCategories);
			break;
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		// This fragment is passed as the cancel listener, so onCancelLoadingDialog is the path
		// that dismisses the dialog.
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		
		AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(getActivity());
		serverUrl = appsDataInfo.getServer();
		
		popupDialog = new SelectionDialog(getActivity());
		popupDialog.setSelectListener(this);
		// The host activity's parent is cast to Home_PageLayout15FragmentActivity, so it must be
		// that type; onResume relies on this reference to hide the tab bar.
		parentActivity = ((Home_PageLayout15FragmentActivity) getActivity().getParent());
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Requires arguments carrying "customer_id" and "customer_name"; a null Bundle here throws
		// before the view is inflated.
		Bundle mBundle = getArguments();
		customerId = mBundle.getString("customer_id");
		customerName = mBundle.getString("customer_name");
		
		View fragmentView = inflater.inflate(
				R.layout.fragment_account_layout15_contact_view, container,
				false);

		titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.getHeaderView();
		// The button view is inflated without a parent so that it can be added to the header with
		// the full-size layoutParams built in onCreate.
		titleOperationView = inflater.inflate(
				R.layout.base_title_operation_button, null);
		
		titleLayout.addView(titleOperationView, layoutParams);
		
		createButtonLayout = (RelativeLayout) titleOperationView
				.findViewById(R.id.account_create_bt);
		createButtonText = (TextView) titleOperationView
				.findViewById(R.id.account_create_content);
		
		createButtonLayout.setOnClickListener(this);
		createButtonText.setText(getString(R.string.save));
		
		// The init request starts only after the views are bound.
		bindViews(fragmentView);
		
		loadInitData();
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		// 移除掉上面导航栏中的按钮和图标
		if (titleLayout != null && titleOperationView != null) {
			// Without this removal, each recreation of the view would add one more button to the
			// shared header.
			titleLayout.removeView(titleOperationView);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the tab bar stays hidden and the title is restored whenever the
		// fragment comes back to the front.
		parentActivity.hideTabBar();
		super.setTitle("创建联系人");
	}
}
