/*
 * Screen for adding one number, with an optional remark, to the black or white list. The list type
 * and its display name arrive through the fragment arguments. Two buttons go into the activity's
 * shared header: one pops the screen after a short delay, and one saves. Saving checks the number
 * locally, then posts the type, number and remark to the server, and RosterSaveCallback closes the
 * loading dialog and pops the screen once the save succeeds. The header buttons are removed again
 * when the view is destroyed.
 */
package cn.talvotor.shell.tabs.roster.layout1;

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
import cn.talvotor.base.utilities.AppUtils2;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.HashMap;

public class RosterLayout1CreateFragment extends AppsRootFragment implements
        View.OnClickListener, LoadingCancelListener {

	private RelativeLayout titleContainer;
	private View operationButtonView;
	private RelativeLayout.LayoutParams layoutParams;

	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createContent;

	/**
	 * Created on the first valid save and reused afterwards, including the retry that
	 * RosterSaveCallback makes after an expired session.
	 */
	private AppsHttpRequest loadingRequest;
	private String serverUrl;
	private String requestUrl;
	private Home_PageLayout15FragmentActivity parentActivity;
	protected LoadingDialog loadingDialog;

	private EditText phonesEdit;
	private EditText remarkEdit;

	private String type;///类型：1.黑名单 2.白名单
	private String typeName;///名称：黑名单、白名单


	/**
	 * 新增
	 */
	final void saveRoster() {
		// Rebuilt on every call from serverUrl, which onCreate fills, so saveRoster must not run
		// before onCreate.
		requestUrl = new StringBuffer().append(serverUrl).append("/")
				.append("http/crm/saveBlackAndWhiteList.do").toString();
		
		String phones = phonesEdit.getText().toString().trim();
		// An empty or whitespace-only number only shows a toast; no request is sent and no loading
		// dialog appears.
		if(TextUtils.isEmpty(phones)) {
			Toast.makeText(getActivity(), "请输入号码", Toast.LENGTH_SHORT).show();
		}
		else if(!AppUtils2.isMobileNumber(phones)) {
			// Text rejected by AppUtils2.isMobileNumber also stops here with a toast.
			Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
		}
		else {
			if (loadingRequest == null) {
				loadingRequest = new AppsHttpRequest(getActivity());
			}

			// 检查是否需要显示加载进度对话框
			if (loadingDialog != null) {
				loadingDialog.showWithMessage(getActivity().getResources()
						.getString(R.string.str_loading));
			}
			
			HashMap<String, String> inputValueMap = new HashMap<String, String>();
			// type is whatever the list screen passed; if the argument were missing, getString
			// would have left it null.
			inputValueMap.put("type", type);
			inputValueMap.put("number", phones);
			inputValueMap.put("remark", remarkEdit.getText().toString().trim());

			HashMap requestDataMap = new HashMap();
			// The three fields are encoded together by ParamEncoder and sent as the single form
			// value "data".
			String encodeText = ParamEncoder.encode(inputValueMap);
			requestDataMap.put("data", encodeText);

			// A new RosterSaveCallback is bound to this fragment for each request.
			loadingRequest.request(new RosterSaveCallback(this), requestUrl,
					requestDataMap);
		}
	}
	
	
	/**
	 * 绑定视图
	 * 
	 * @param rootView
	 */
	private void bindViews(View rootView) {
		phonesEdit = (EditText) rootView.findViewById(R.id.roster_phones_edit);
		remarkEdit = (EditText) rootView.findViewById(R.id.remark_edit);
	}

	/**
	 * 取消数据加载时的处理
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/********************************** 响应事件 **********************************/
	/**
	 * 按钮点击事件处理方法
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_filter_bt:
			// The pop runs through a Handler 100 ms after the click instead of inside the click
			// handler itself.
			new Handler().postDelayed(new RosterCreatePopTask(this),100);
			break;
		case R.id.account_create_bt:
			saveRoster();
			break;
		default:
			break;
		}
	}

	/********************************** Fragment生命周期方法 **********************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Used to stretch the operation-button view across the whole header when it is added in
		// onCreateView.
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		
		/** 实例化加载对话框 */
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog,
				this);
		
		// Base address for the save request, read once per fragment instance.
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		// The activity's parent must be a Home_PageLayout15FragmentActivity or this cast throws
		// ClassCastException; onResume uses it to hide the tab bar.
		parentActivity = (Home_PageLayout15FragmentActivity) getActivity()
				.getParent();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Arguments must be set before the view is created, or getArguments() returns null and
		// this line throws; RosterLayout1Fragment supplies both keys.
		type = getArguments().getString("type");
		typeName = getArguments().getString("type_name");
		
		View fragmentView = inflater.inflate(R.layout.fragment_reoster_create_view,
				container, false);
		
		// The buttons are added to the activity's shared header, not to this fragment's layout,
		// which is why onDestroyView must take them out again.
		titleContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		operationButtonView = inflater.inflate(
				R.layout.base_title_operation_button, null);
		titleContainer.addView(operationButtonView, layoutParams);

		filterButton = (RelativeLayout) operationButtonView
				.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) operationButtonView
				.findViewById(R.id.account_create_bt);
		createContent = (TextView) operationButtonView
				.findViewById(R.id.account_create_content);
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		// The shared button layout is relabelled here so the create button reads as save on this
		// screen.
		createContent.setText(getString(R.string.save));
		
		bindViews(fragmentView);

		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		// Without this removal, the operation buttons would stay in the shared header after this
		// screen's view is gone.
		if(titleContainer != null && operationButtonView != null) {
			titleContainer.removeView(operationButtonView);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		parentActivity.hideTabBar();
		// The title is the add label followed by the list name taken from the arguments, for
		// example the add label plus 黑名单.
		super.setTitle(getString(R.string.uc_add)+typeName);
	}
}
