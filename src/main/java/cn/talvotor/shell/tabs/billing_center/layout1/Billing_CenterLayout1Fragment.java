/*
 * Shows billing data for one of four categories chosen from a title dropdown, with ids "0" to "3".
 * Ids "0" and "2" are consumption queries filtered by month, and ids "1" and "3" are recharge
 * queries filtered by year. onCreateView records today's date, binds the views, builds the title
 * and year lists, and then initTitleBar sends the first consumption request for the current month.
 * Each request method hides the chart and list, shows the loading dialog, and posts startTime and
 * endTime, encoded under "data", to its own endpoint with its own callback. The listener classes
 * in this package write startTime, endTime and selectedId straight into the package-visible fields
 * and then call a request method again.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.TimePickerDialog2;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsRefreshListView;
import cn.talvotor.base.views.AppsTitlePopView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.SeatDialog;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.BillCenterConsumptionInfo;
import cn.talvotor.base.vo.nh.BillPackageConsumptionInfo;
import cn.talvotor.base.vo.nh.BillingRechargeInfo;
import cn.talvotor.base.vo.nh.CenterTitleInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class Billing_CenterLayout1Fragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener{
	protected LoadingDialog loadingDialog;
	private String serverUrl;
	private String requestUrl;
	private RelativeLayout.LayoutParams layoutParams;
	private RelativeLayout titleContainer;
	//标题按钮布局
	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private RelativeLayout centerButton;
	private View titleButtonView;
	private Home_PageLayout15FragmentActivity parentActivity;
	TextView titleText;
	private ImageView rightIcon;
	LinearLayout chartContainer;
	AppsRefreshListView rechargeListView;
	RechargeAdapter adapter;
	/**
	 * The same list object is handed to RechargeAdapter in initViews.
	 */
	ArrayList<BillingRechargeInfo> rechargeList = new ArrayList<BillingRechargeInfo>();
	ArrayList<BillCenterConsumptionInfo> consumptionList = new ArrayList<BillCenterConsumptionInfo>();
	ArrayList<BillPackageConsumptionInfo> packageList = new ArrayList<BillPackageConsumptionInfo>();
	List billList = new ArrayList();
	private AppsHttpRequest httpClient;
	AppsEmptyView emptyView;
	LinearLayout roundView;
	private TextView dateLabel;
	ArrayList yearList = new ArrayList();
	ArrayList titleList = new ArrayList();
	/**
	 * Id of the selected title, "0" to "3"; it decides which picker onClick opens and which
	 * request the pickers send.
	 */
	String selectedId;
	LinearLayout chartLayout;
	LinearLayout calculateChartLayout;
	/**
	 * Zero-based, as returned by Calendar.MONTH.
	 */
	private int currentMonth;
	private int currentDay;
	int currentYear;
	/**
	 * Range sent as text with every request; the consumption requests also show the year and month
	 * of startTime in dateLabel.
	 */
	String startTime;
	String endTime;
	String maxTotal;
	String dateString;
	long todayMillis;
	long monthEndMillis = 0;
	/**
	 * 获取指定月份的最后一天
	 * @param year
	 * @param month
	 * @return
	 */
	final String getMonthEndDate(int year, int month) {
		// Returns the last day of month 1 to 12 as year-MM-dd text, zero-padding only months below
		// 10, so getMonthEndDate(y, 4) gives y-04-30. February gets 29 when the year is divisible
		// by 4, except when it is divisible by 100 and not by 400; every other year gets 28.
		if(month == 1 || month == 3 || month == 5 || month == 7 || month == 8) {
			return year + "-0" + month + "-31";
		} else if(month == 10 || month == 12) {
			return year + "-" + month + "-31";
		} else if(month == 4 || month == 6 || month == 9) {
			return year + "-0" + month + "-30";
		} else if(month == 11) {
			return year + "-" + month + "-30";
		} else if (year%4==0) {  
	        if (year%100!=0) {   
	            return year  + "-0" + month + "-29"; 
	        }else {   
	            if (year%400==0) {   
	            	 return year  + "-0" + month + "-29";   
	            }else {   
	            	return year  + "-0" + month + "-28";   
	            }   
	        }   
	    }   
		return year + "-0" + month + "-28";
	}
	/**
	 * 初始化年份
	 */
	private void initYears() {
		// Adds one AppsPopupBean per year from 2014 through currentYear, so currentYear must be
		// set first, as onCreateView does; the id is the bare year and the name adds the year
		// suffix.
		for(int i = 2014; i <= currentYear; i++) {
			AppsPopupBean bean = new AppsPopupBean();
			bean.setId(String.valueOf(i));
			bean.setName(String.valueOf(i) + "年");
			yearList.add(bean);
		}
	}
	
	/**
	 * 初始化
	 */
	private void initViews(View view) {
		chartContainer = (LinearLayout) view.findViewById(R.id.chart_linear_layout);
		rechargeListView = (AppsRefreshListView) view.findViewById(R.id.recharge_list_view);
		emptyView = (AppsEmptyView) view.findViewById(R.id.empty_view);
		roundView = (LinearLayout) view.findViewById(R.id.round_view);
		chartLayout = (LinearLayout) view.findViewById(R.id.chart_layout);
		calculateChartLayout = (LinearLayout) view.findViewById(R.id.calculate_chart_layout);
		dateLabel = (TextView) view.findViewById(R.id.billing_center_date);
		// The list shows one fixed page: no divider, no pull-to-refresh and no load-more.
		rechargeListView.setDividerHeight(0);
		rechargeListView.setPullRefreshEnable(false);
		rechargeListView.setLoadMoreEnabled(false);
		adapter = new RechargeAdapter(rechargeList, getActivity());
		rechargeListView.setAdapter(adapter);
		// currentMonth is zero-based, hence the +1; a ParseException is ignored and leaves both
		// fields at their earlier values.
		try {
			todayMillis = DateUtils2.toMillis(DateUtils2.parseDate(DateUtils2.getCurrentDate()));
			monthEndMillis = DateUtils2.toMillis(DateUtils2.parseDate(currentYear + "-" + (currentMonth + 1) + "-" + (currentDay - 1)));
		} catch (ParseException e) {
		}
	}
	
	/**
	 * 初始化标题栏布局
	 */
	private void initTitleBar() {
		centerButton = (RelativeLayout) titleButtonView.findViewById(R.id.center_bt);
		centerButton.setVisibility(View.VISIBLE);
		titleText = (TextView) titleButtonView.findViewById(R.id.center_content);
		filterButton = (RelativeLayout) titleButtonView.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) titleButtonView.findViewById(R.id.account_create_bt);
		
		centerButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		rightIcon = (ImageView) titleButtonView.findViewById(R.id.right_icon);
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(R.drawable.account_filter);
		// Takes the title and id from the flagged entry; if several entries were flagged, the last
		// one wins.
		for (int i = 0; i < titleList.size(); i++) {
			if(((CenterTitleInfo) titleList.get(i)).getIsSelect()) {
				titleText.setText(((CenterTitleInfo) titleList.get(i)).getTitle());
				selectedId = ((CenterTitleInfo) titleList.get(i)).getId();
			}
		}
		// Needs initViews and initTitles done first: the request below uses the bound views, and
		// the default range is the current month.
		startTime = DateUtils2.getFirstDayOfMonth();
		endTime = DateUtils2.getLastDayOfMonth();
		requestConsumption();
	}
	
	/**
	 * 初始化标题数据
	 */
	private void initTitles() {
		CenterTitleInfo bean1 = new CenterTitleInfo();
		bean1.setId("0");
		bean1.setTitle("联络中心-消费");
		// Only this entry starts selected, so the screen opens on id "0".
		bean1.setIsSelect(true);
		CenterTitleInfo bean2 = new CenterTitleInfo();
		bean2.setId("1");
		bean2.setTitle("联络中心-充值");
		bean2.setIsSelect(false);
		CenterTitleInfo bean3 = new CenterTitleInfo();
		bean3.setId("2");
		bean3.setTitle("400套餐-消费");
		bean3.setIsSelect(false);
		CenterTitleInfo bean4 = new CenterTitleInfo();
		bean4.setId("3");
		bean4.setTitle("400套餐-充值");
		bean4.setIsSelect(false);
		titleList.add(bean1);
		titleList.add(bean2);
		titleList.add(bean3);
		titleList.add(bean4);
	}
	
	/**
	 * 请求联络中心消费接口
	 */
	final void requestConsumption() {
		// The chart and list stay hidden until a callback fills and shows them; dateLabel needs
		// startTime to have at least two dash-separated parts.
		chartContainer.setVisibility(View.GONE);
		rechargeListView.setVisibility(View.GONE);
		dateLabel.setText(startTime.split("-")[0] + "年" + startTime.split("-")[1] + "月");
		StringBuffer stringBuffer = new StringBuffer();
		requestUrl = stringBuffer.append(serverUrl).append("/").append("http/query/qureyCenterConsumption.do").toString();
		// Created on first use and then reused by all four request methods.
		if(httpClient == null) {
			httpClient = new AppsHttpRequest(getActivity());
		}
		if(loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		HashMap requestBodyMap = new HashMap();
		requestBodyMap.put("startTime", startTime);
		requestBodyMap.put("endTime", endTime);
		HashMap map = new HashMap();
		// The range is sent encoded in one "data" parameter instead of as separate fields.
		map.put("data", ParamEncoder.encode(requestBodyMap));
		httpClient.request(new ConsumptionLoadCallback(this), requestUrl, map);
	}
	/**
	 * 请求联络中心充值接口
	 */
	final void requestRecharge() {
		// Same steps as requestConsumption, but with the center recharge endpoint and
		// RechargeLoadCallback; dateLabel is left unchanged.
		chartContainer.setVisibility(View.GONE);
		rechargeListView.setVisibility(View.GONE);
		StringBuffer stringBuffer = new StringBuffer();
		requestUrl = stringBuffer.append(serverUrl).append("/").append("http/query/qureyCenterRecharge.do").toString();
		if(httpClient == null) {
			httpClient = new AppsHttpRequest(getActivity());
		}
		if(loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		HashMap requestBodyMap = new HashMap();
		requestBodyMap.put("startTime", startTime);
		requestBodyMap.put("endTime", endTime);
		HashMap map = new HashMap();
		map.put("data", ParamEncoder.encode(requestBodyMap));
		httpClient.request(new RechargeLoadCallback(this), requestUrl, map);
	}
	/**
	 * 请求400套餐消费接口
	 */
	final void requestPackageConsumption() {
		// Same as requestConsumption, including the dateLabel update; only the endpoint and
		// PackageConsumptionLoadCallback differ.
		chartContainer.setVisibility(View.GONE);
		rechargeListView.setVisibility(View.GONE);
		dateLabel.setText(startTime.split("-")[0] + "年" + startTime.split("-")[1] + "月");
		StringBuffer stringBuffer = new StringBuffer();
		requestUrl = stringBuffer.append(serverUrl).append("/").append("http/query/qureyPackageConsumption.do").toString();
		if(httpClient == null) {
			httpClient = new AppsHttpRequest(getActivity());
		}
		if(loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		HashMap requestBodyMap = new HashMap();
		requestBodyMap.put("startTime", startTime);
		requestBodyMap.put("endTime", endTime);
		HashMap map = new HashMap();
		map.put("data", ParamEncoder.encode(requestBodyMap));
		httpClient.request(new PackageConsumptionLoadCallback(this), requestUrl, map);
	}
	/**
	 * 请求400套餐充值接口
	 */
	final void requestPackageRecharge() {
		// Like requestRecharge with the package recharge endpoint; its result goes to
		// RechargeRefreshCallback.
		chartContainer.setVisibility(View.GONE);
		rechargeListView.setVisibility(View.GONE);
		StringBuffer stringBuffer = new StringBuffer();
		requestUrl = stringBuffer.append(serverUrl).append("/").append("http/query/qureyPackageRecharge.do").toString();
		if(httpClient == null) {
			httpClient = new AppsHttpRequest(getActivity());
		}
		if(loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		HashMap requestBodyMap = new HashMap();
		requestBodyMap.put("startTime", startTime);
		requestBodyMap.put("endTime", endTime);
		HashMap map = new HashMap();
		map.put("data", ParamEncoder.encode(requestBodyMap));
		httpClient.request(new RechargeRefreshCallback(this), requestUrl, map);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All of this runs before super.onCreate; the fragment registers itself to hear when the
		// loading dialog is cancelled.
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		// The hosting activity's parent must be a Home_PageLayout15FragmentActivity or this cast
		// throws; onResume uses it to hide the tab bar.
		parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_billing_center, container, false);
		// The title buttons go into the activity's shared header, not into this fragment's view,
		// which is why onDestroyView must remove them.
		titleContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		// 标题按钮布局
		titleButtonView = inflater.inflate(R.layout.base_title_operation_button, null);
		titleContainer.addView(titleButtonView, layoutParams);
		// 初始化当前日期年份
		Calendar instance = Calendar.getInstance();
		currentYear = instance.get(Calendar.YEAR);
		currentMonth = instance.get(Calendar.MONTH);
		currentDay = instance.get(Calendar.DAY_OF_MONTH);
		// The order matters: the date fields feed initViews and initYears, and initTitleBar needs
		// both the bound views and titleList to send the first request.
		initViews(rootView);
		initTitles();
		initYears();
		initTitleBar();
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		parentActivity.hideTabBar();
	}
	
	@Override
	public void onDestroyView() {
		// Removes the buttons added in onCreateView, so a recreated view does not put a second set
		// into the header.
		if (titleContainer != null && titleButtonView != null){
			titleContainer.removeView(titleButtonView);
		}
		super.onDestroyView();
	}
	
	@Override
	public void onCancelLoadingDialog() {
		// Only dismisses the dialog; nothing here touches httpClient.
		if(loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.center_bt:
			AppsTitlePopView mAppsTitlePopView = new AppsTitlePopView(getActivity());
			// The popup lists titleList and hands taps to TitlePopClickListener, which also
			// dismisses the popup.
			mAppsTitlePopView.setItems(titleList, new TitlePopClickListener(this, mAppsTitlePopView));
			mAppsTitlePopView.showAsDropDown(titleContainer);
			break;
		case R.id.account_filter_bt:
			// Pops the navigation stack 100 ms later through a Handler on this thread, not inside
			// the click itself.
			new Handler().postDelayed(new PopBackRunnable(this), 100);
			break;
		case R.id.account_create_bt:
			// Consumption ids open a month picker bounded by today's year and month; the recharge
			// ids open the year list built by initYears.
			if("0".equals(selectedId) || "2".equals(selectedId)) {
				// Reads year and month from DateUtils2.getCurrentDate(), whose text must be
				// dash-separated with the year first.
				int year = Integer.valueOf(DateUtils2.getCurrentDate().split("-")[0]);
				int month = Integer.valueOf(DateUtils2.getCurrentDate().split("-")[1]);
				new TimePickerDialog2(getActivity(), year, month, new DateSelectCallback(this, year, month));
			} else {
				SeatDialog seatDialog = new SeatDialog(getActivity());
				seatDialog.setSeatListener(new YearSelectListener(this));
				seatDialog.show();
				seatDialog.setSource("请选择筛选时间");
				seatDialog.setSeats(yearList);
			}
			
			break;
		}
	}
	
}
