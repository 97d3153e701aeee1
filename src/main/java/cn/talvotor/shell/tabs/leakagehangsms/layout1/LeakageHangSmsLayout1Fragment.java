/*
 * Shows and edits SMS sending settings for one SMS type: a paged list of message templates, a
 * week-day grid, start and end times, a repeat frequency, a signature and a phone number.
 * onCreateView adds the title bar to the host header, and initViews wires the views and then calls
 * loadSettings, which requests the stored settings through SettingsLoadCallback. The
 * package-visible fields are shared with the listener and callback classes of this package. The
 * edit button sets the editing flag that all item listeners check. Tapping it again calls
 * saveSettings, and SaveSettingsCallback leaves edit mode only once the server reports success.
 */
package cn.talvotor.shell.tabs.leakagehangsms.layout1;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppUtils2;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.AppGirdView;
import cn.talvotor.base.views.AppListView;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsTitlePopView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.CenterTitleInfo;
import cn.talvotor.base.vo.nh.SmsContentInfo;
import cn.talvotor.base.vo.nh.SmsSettingInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.account.layout15.SelectionDialog;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeakageHangSmsLayout1Fragment extends AppsRootFragment implements
		OnClickListener, LoadingCancelListener {
	private View titleView;
	private LayoutParams layoutParams;
	private RelativeLayout centerButton;
	TextView centerText;
	private RelativeLayout filterButton;
	RelativeLayout createButton;
	TextView createText;
	RelativeLayout mobileNumberLayout;
	// 换一批
	LinearLayout batchLayout;
	/**
	 * Displays batchList. BatchItemClickListener and SaveSettingsCallback call setData on it after
	 * changing the rows.
	 */
	SmsContentAdapter listAdapter;
	/**
	 * Eight entries built by buildWeekList: index 0 is "all" and indexes 1 to 7 are Monday to
	 * Sunday. saveSettings and WeekItemClickListener rely on this order.
	 */
	ArrayList weekList = new ArrayList();
	ImageView rightArrow1, rightArrow2, rightArrow3, rightArrow4;
	/**
	 * Current page of at most controlCount templates. The in_a_batch case fills it with the same
	 * objects held in templateList, so a check flag set on a row is also seen in the full list.
	 */
	List batchList = new ArrayList();
	/**
	 * Full template set. In saveSettings, the first checked entry supplies templateContent.
	 */
	List templateList = new ArrayList();
	// 发送时间段
	TextView startTimeView, endTimeView;
	AppsEmptyView emptyView;
	// 发送日期
	private AppGirdView sendDayGrid;
	// 重复频率
	RelativeLayout sendFrequencyLayout;
	TextView frequencyView;
	EditText phoneEdit;

	/**
	 * Choices shown by the repeat-frequency dialog in the frency_view case.
	 */
	List frequencyList = new ArrayList();
	// 短信签名
	private LinearLayout smsSignLayout;
	TextView smsSignView;
	/**
	 * Starts null. saveSettings and the two time pickers do nothing while it is null.
	 */
	SmsSettingInfos settings;
	/**
	 * When "0", saveSettings sends templateId and notRepeatday. Otherwise it validates and sends
	 * phone. initViews resets it to "0".
	 */
	String smsType;
	ScrollView scrollView;
	private AppListView listView;
	private RelativeLayout titleLayout;
	private AppsHttpRequest requestHelper;
	// 发送http请求的URL
	private String requestUrl;
	// 提交请求的业务服务器地址头
	private String serverUrl;
	// 加载进度框
	protected LoadingDialog loadingDialog;

	// 标题导航数据
	ArrayList titleList = new ArrayList();
	private Context context;
	/**
	 * Number of templates shown per "换一批" page. onClick uses it for both the page's start and its
	 * upper bound.
	 */
	private final static int controlCount = 3;
	/**
	 * Index of the template page on screen. The in_a_batch case increments it before use and wraps
	 * it to 0 past the end.
	 */
	private int batchPage = 0;
	/**
	 * Sent as "notRepeatday" only when smsType is "0".
	 */
	String notRepeatDay;
	/**
	 * True between the first tap on the edit button and a successful save. The item listeners
	 * ignore taps while it is false.
	 */
	boolean editing = false;
	/**
	 * Choices shown by the signature dialog in the sms_sign_layout case.
	 */
	List signList = new ArrayList();
	/**
	 * Parent of the hosting activity, cast to the tab host type. onResume uses it to hide the tab
	 * bar.
	 */
	private Home_PageLayout15FragmentActivity activity;

	

	/**
	 * 初始化TitleBar
	 */
	private void initTitleBar() {
		// 标题按钮
		centerButton = (RelativeLayout) titleView
				.findViewById(R.id.center_bt);
		centerButton.setVisibility(View.VISIBLE);
		centerText = (TextView) titleView
				.findViewById(R.id.center_content);
		centerText.setText("挂机短信");
		filterButton = (RelativeLayout) titleView
				.findViewById(R.id.account_filter_bt);

		// 编辑/保存按钮
		createButton = (RelativeLayout) titleView
				.findViewById(R.id.account_create_bt);
		createText = (TextView) titleView
				.findViewById(R.id.account_create_content);
		// All three title buttons are handled by this fragment's onClick switch.
		centerButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		createText.setText(getString(R.string.uc_seat_edit));
	}
	
	/**
	 * A value of 1 checks the item. Any other value, such as 0 or 2, unchecks it.
	 */
	private void setCheckState(int useState, SmsContentInfo contentInfo){
		if(useState == 1){
			contentInfo.setCheck(true);
		}else{
			contentInfo.setCheck(false);
		}
	}

	/**
	 * Runs from onCreateView after initTitleBar. The adapters hold batchList and weekList
	 * themselves, so later code changes those lists and hands the same objects back to setData.
	 * The method ends by setting smsType to "0" and requesting the settings, so each new view
	 * starts on type "0".
	 */
	private void initViews(View view) {
		batchLayout = (LinearLayout) view.findViewById(R.id.in_a_batch);
		listView = (AppListView) view.findViewById(R.id.listview);
		listView.setDividerHeight(0);
		startTimeView = (TextView) view.findViewById(R.id.start_time);
		endTimeView = (TextView) view.findViewById(R.id.end_time);
		sendDayGrid = (AppGirdView) view.findViewById(R.id.send_day);
		sendFrequencyLayout = (RelativeLayout) view
				.findViewById(R.id.send_frequency_layout);
		mobileNumberLayout = (RelativeLayout) view
				.findViewById(R.id.mobile_number_layout);
		smsSignLayout = (LinearLayout) view.findViewById(R.id.sms_sign_layout);
		smsSignLayout.setOnClickListener(this);
		smsSignView = (TextView) view.findViewById(R.id.sms_sign);
		batchLayout.setOnClickListener(this);
		listAdapter = new SmsContentAdapter(batchList, getActivity());
		listView.setAdapter(listAdapter);

		weekAdapter = new SmsStateAdapter(weekList, getActivity());
		sendDayGrid.setAdapter(weekAdapter);
		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		phoneEdit = (EditText) view.findViewById(R.id.number_phones);
		// The phone field stays read-only until the edit button enables it.
		phoneEdit.setEnabled(false);

		frequencyView = (TextView) view.findViewById(R.id.frency_view);
		frequencyView.setOnClickListener(this);
		emptyView = (AppsEmptyView) view.findViewById(R.id.empty_view);
		scrollView = (ScrollView) view.findViewById(R.id.sms_scrollview);
		rightArrow1 = (ImageView) view.findViewById(R.id.right_arrow1);
		rightArrow2 = (ImageView) view.findViewById(R.id.right_arrow2);
		rightArrow3 = (ImageView) view.findViewById(R.id.right_arrow3);
		rightArrow4 = (ImageView) view.findViewById(R.id.right_arrow4);
		listView.setOnItemClickListener(new BatchItemClickListener(this));
		sendDayGrid.setOnItemClickListener(new WeekItemClickListener(this));
		buildTitleList();
		smsType = "0";
		loadSettings();
	}
	
	/**
	 * Needs settings and its use strategy to be non-null. "All" is checked only when every one of
	 * the seven day values is exactly 1.
	 */
	private void checkAllDays(SmsContentInfo contentInfo){
		if(settings.getUseStrategy().getMONDAY().intValue() == 1 && settings.getUseStrategy().getTUESDAY().intValue()
				== 1 && settings.getUseStrategy().getWEDNESDAY().intValue() == 1 && settings.getUseStrategy().getTHURSDAY().intValue() == 1
				&& settings.getUseStrategy().getFRIDAY().intValue() == 1 && settings.getUseStrategy().getSATURDAY().intValue() == 1
				&& settings.getUseStrategy().getSUNDAY().intValue()== 1){
			contentInfo.setCheck(true);
		}else{
			contentInfo.setCheck(false);
		}
	}

	/**
	 * 获取短信设置详情
	 */
	final void loadSettings() {
		// The request path is the server address from onCreate followed by
		// "/http/crm/findSmsSet.do".
		requestUrl = new StringBuffer().append(serverUrl).append("/")
				.append("http/crm/findSmsSet.do").toString();
		// Created once on first use and reused by saveSettings.
		if (requestHelper == null) {
			requestHelper = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources()
					.getString(R.string.str_loading));
		}

		HashMap paramsMap = new HashMap();
		paramsMap.put("smsType", smsType);
		HashMap params = new HashMap();
		// The real parameters are encoded by ParamEncoder and sent as a single "data" field.
		// saveSettings follows the same pattern.
		String data = ParamEncoder.encode(paramsMap);
		params.put("data", data);
		SettingsLoadCallback callback = new SettingsLoadCallback(this);
		requestHelper.request(callback, requestUrl, params);
	}

	/**
	 * 获取重复频率
	 */
	final List buildFrequencyList() {
		// Each option's id is its array position as a string, "0", "1" and so on.
		List frequencyList = new ArrayList();
		Resources res = getActivity().getResources();
		String[] data = res.getStringArray(R.array.frency);
		for (int i = 0; i < data.length; i++) {
			AppsPopupBean popBean = new AppsPopupBean();
			popBean.setId(i + "");
			popBean.setName(data[i]);
			frequencyList.add(popBean);
		}
		return frequencyList;

	}
	/**
	 * 构建发送日期列表，第一项为“所有”
	 */
	final void buildWeekList() {
		// Cleared first so that repeated calls do not add a second set of eight entries. Needs
		// settings with a non-null use strategy.
		weekList.clear();
		String[] data = { "所有", "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
		for(int i = 0; i < data.length;i++){
			SmsContentInfo contentInfo = new SmsContentInfo();
			contentInfo.setId(String.valueOf(i));
			contentInfo.setContent(data[i]);
			if(i == 0){
				checkAllDays(contentInfo);
			}else if(i == 1){
				setCheckState(settings.getUseStrategy().getMONDAY().intValue(), contentInfo);
			}else if(i == 2){
				setCheckState(settings.getUseStrategy().getTUESDAY().intValue(), contentInfo);
			}else if(i ==3){
				setCheckState(settings.getUseStrategy().getWEDNESDAY().intValue(), contentInfo);
			}else if(i == 4){
				setCheckState(settings.getUseStrategy().getTHURSDAY().intValue(), contentInfo);
			}else if(i == 5){
				setCheckState(settings.getUseStrategy().getFRIDAY().intValue(), contentInfo);
			}else if(i == 6){
				setCheckState(settings.getUseStrategy().getSATURDAY().intValue(), contentInfo);
			}else if(i == 7){
				setCheckState(settings.getUseStrategy().getSUNDAY().intValue(), contentInfo);
			}
			// Days start disabled. The edit-button branch of onClick enables them.
			contentInfo.setEnable(false);
			weekList.add(contentInfo);
		}
		weekAdapter.setData(weekList);
	}

	private void buildTitleList() {
		CenterTitleInfo info1 = new CenterTitleInfo();
		info1.setId("0");
		info1.setTitle("挂机短信");
		titleList.add(info1);
		CenterTitleInfo info2 = new CenterTitleInfo();
		info2.setId("1");
		info2.setTitle("漏接短信");
		titleList.add(info2);
	}

	/**
	 * 保存短信设置
	 */
	final void saveSettings() {
		// Nothing is sent before settings have loaded and the day grid has been built.
		if (settings == null || weekList.isEmpty()) {
			return;
		}
		String phone = phoneEdit.getText().toString().trim();
		// The phone is checked only for type "1", and an empty phone passes.
		if(smsType.equals("1") && !TextUtils.isEmpty(phone) && !AppUtils2.isMobileNumber(phone)){
			Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		
		requestUrl = new StringBuffer().append(serverUrl).append("/")
				.append("http/crm/saveSmsSet.do").toString();
		if (requestHelper == null) {
			requestHelper = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources()
					.getString(R.string.str_loading));
		}
		HashMap paramsMap = new HashMap();
		paramsMap.put("smsType", smsType);
		// Only the first checked template is sent. If none is checked, the templateContent key is
		// left out.
		for (int i = 0; i < templateList.size(); i++) {
			if (((SmsContentInfo) templateList.get(i)).getCheck()) {
				paramsMap.put("templateContent",
						((SmsContentInfo) templateList.get(i)).getContent());
				break;
			}
		}
		paramsMap.put("startTime", startTimeView.getText().toString()
				.trim());
		paramsMap.put("endTime", endTimeView.getText().toString().trim());
		// 选中“所有”时七天都记为1，否则按周一到周日逐项记0或1
		StringBuffer strBuff = new StringBuffer();
		for(int i = 0; i < weekList.size(); i++){
			if(i == 0 && ((SmsContentInfo)weekList.get(i)).getCheck()){
				strBuff.append("1,1,1,1,1,1,1,");
				break;
			}
			if(i != 0){
				if(((SmsContentInfo)weekList.get(i)).getCheck()){
					strBuff.append("1").append(",");
				}else{
					strBuff.append("0").append(",");
				}
			}
		}
		// For example, with Monday and Wednesday checked the loop builds "1,0,1,0,0,0,0," and the
		// substring drops the last comma. With "all" checked the result is "1,1,1,1,1,1,1". Both
		// strings have seven values.
		paramsMap.put("week", strBuff.substring(0,strBuff.length() - 1).toString().trim());
		// A null strategy id is sent as an empty string.
		paramsMap.put("strategyId", settings.getUseStrategy()
				.getID() == null ? "" : settings.getUseStrategy().getID());
		if (smsType.equals("0")) {
			paramsMap.put("templateId", settings.getUseTemplate()
					.getId());
			paramsMap.put("notRepeatday", notRepeatDay);
		} else {
			paramsMap.put("phone", phone);
		}
		HashMap params = new HashMap();
		String data = ParamEncoder.encode(paramsMap);
		params.put("data", data);
		SaveSettingsCallback callback = new SaveSettingsCallback(this);
		requestHelper.request(callback, requestUrl, params);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	/**
	 * Adapter of the week grid over weekList. WeekItemClickListener and SaveSettingsCallback
	 * refresh it.
	 */
	SmsStateAdapter weekAdapter;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_time:
			if (editing && settings != null) {
				// The shown time must read "H:M", because the text is split on ':' and both parts
				// are parsed as integers. The picker runs in 24-hour mode.
				int startHour = Integer.valueOf(
						startTimeView.getText().toString().trim().split(":")[0])
						.intValue();
				int startminu = Integer.valueOf(
						startTimeView.getText().toString().trim().split(":")[1])
						.intValue();
				TimePickerDialog dialog = new TimePickerDialog(context,
						TimePickerDialog.THEME_HOLO_LIGHT,
						new StartTimeSetListener(this), startHour, startminu,
						true);
				dialog.show();
			}
			break;
		case R.id.end_time:
			if (editing && settings != null) {
				int endHour = Integer
						.valueOf(
								endTimeView.getText().toString().trim()
										.split(":")[0]).intValue();
				int endminu = Integer
						.valueOf(
								endTimeView.getText().toString().trim()
										.split(":")[1]).intValue();
				TimePickerDialog dialog = new TimePickerDialog(context,
						TimePickerDialog.THEME_HOLO_LIGHT,
						new EndTimeSetListener(this), endHour, endminu, true);
				dialog.show();
			}
			break;
		case R.id.account_filter_bt:// 返回
			// The pop-back runs through PopBackRunnable 100 ms later on this thread's handler, not
			// inside the click.
			Handler mHandler = new Handler();
			mHandler.postDelayed(new PopBackRunnable(this), 100);
			break;
		case R.id.account_create_bt:// 编辑
			// The first tap enables the templates, days and phone field, colours the editable
			// values and shows the arrows. The next tap saves. If saving fails, the screen stays
			// in edit mode, because only SaveSettingsCallback undoes these steps.
			if (!editing) {
				editing = true;
				for (int i = 0; i < templateList.size(); i++) {
					((SmsContentInfo) templateList.get(i)).setEnable(true);
				}
				for (int i = 0; i < batchList.size(); i++) {
					((SmsContentInfo) batchList.get(i)).setEnable(true);
				}
				listAdapter.setData(batchList);
				for (int i = 0; i < weekList.size(); i++) {
					((SmsContentInfo) weekList.get(i)).setEnable(true);
				}
				frequencyView.setTextColor(getResources().getColor(
						R.color.title_bg));
				endTimeView.setTextColor(getResources().getColor(
						R.color.title_bg));
				startTimeView.setTextColor(getResources().getColor(
						R.color.title_bg));
				phoneEdit.setTextColor(getResources()
						.getColor(R.color.title_bg));
				smsSignView.setTextColor(getResources().getColor(
						R.color.title_bg));
				phoneEdit.setEnabled(true);
				weekAdapter.setData(weekList);
				createText.setText(getString(R.string.save));
				rightArrow1.setVisibility(View.VISIBLE);
				rightArrow2.setVisibility(View.VISIBLE);
				rightArrow3.setVisibility(View.VISIBLE);
				rightArrow4.setVisibility(View.VISIBLE);
			} else {
				saveSettings();
			}

			break;
		case R.id.center_bt:// 标题下拉
			// The type popup opens only outside edit mode, so the SMS type cannot change in the
			// middle of an edit.
			if (!editing) {
				AppsTitlePopView popView = new AppsTitlePopView(getActivity());
				popView.setItems(titleList, 
						new TitlePopItemClickListener(this, popView));
				popView.showAsDropDown(titleLayout);
			}
			break;
		case R.id.in_a_batch:// 换一批
			// Worked example with 7 templates and controlCount 3. From page 0 (rows 0–2), a tap
			// moves to page 1 (rows 3–5), then page 2 (row 6). The next tap gives page 3, and
			// since 9 >= 7 it wraps to page 0. With no templates, the page resets to 0 and the
			// batch stays empty.
			batchPage++;
			batchList.clear();
			if(batchPage * controlCount >= templateList.size() ){
				batchPage = 0;
			}
			for (int i = batchPage * controlCount; i < templateList.size(); i++) {
				if (i < batchPage * controlCount + controlCount) {
					SmsContentInfo contentInfo = (SmsContentInfo) templateList.get(i);
					batchList.add(contentInfo);
				}
			}
			listAdapter.setData(batchList);
			break;
		case R.id.sms_sign_layout:
			// Signature choices come from signList, and SignatureSelectListener handles the pick.
			if (editing) {
				SelectionDialog dialog = new SelectionDialog(getActivity());
				dialog.show();
				dialog.setSelectListener(new SignatureSelectListener(this));
				dialog.setSourceText("请选择短信签名");
				dialog.updateItems(signList);
			}
			break;
		case R.id.frency_view:
			// Frequency choices come from frequencyList, and RepeatDaySelectListener handles the
			// pick.
			if (editing) {
				SelectionDialog dialog = new SelectionDialog(getActivity());
				dialog.show();
				dialog.setSelectListener(new RepeatDaySelectListener(this));
				dialog.setSourceText("请选择重复频率");
				dialog.updateItems(frequencyList);
			}
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sets up the loading dialog, the server address and the tab host before onCreateView
		// needs them.
		super.onCreate(savedInstanceState);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		loadingDialog = new LoadingDialog(getActivity(),
				R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		activity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.fragment_tabs_leakage_hang_sms_view, container, false);
		// The title bar is added to the host activity's header rather than to this fragment's own
		// layout.
		titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.getHeaderView();
		titleView = inflater.inflate(
				R.layout.base_title_operation_button, null);
		titleLayout.addView(titleView, layoutParams);
		context = getActivity();
		initTitleBar();
		initViews(v);
		return v;
	}

	@Override
	public void onDestroyView() {
		// Removes the title bar added in onCreateView, so a recreated view does not stack a second
		// one in the header.
		if (titleLayout != null && titleView != null) {
			titleLayout.removeView(titleView);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides the host's tab bar each time this screen returns to the foreground.
		activity.hideTabBar();
	}

}
