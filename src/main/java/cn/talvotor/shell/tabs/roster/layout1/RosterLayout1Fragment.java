/*
 * Lists the numbers on the black or white list. A drop-down in the header switches between the two
 * lists, and each row's action area, as wide as the list's swipe width, starts a confirmed delete.
 * A header button opens RosterLayout1CreateFragment to add a number. currentTitle holds the chosen
 * list ("1" black, "2" white), and every request sends its id. fetchList fills rosterList through
 * RosterLoadCallback, and deleteRoster posts the id of one row with a RosterDeleteCallback. The
 * header buttons are added to the activity's shared header in onCreateView and removed in
 * onDestroyView.
 */
package cn.talvotor.shell.tabs.roster.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsTitlePopView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.SwipeListView;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.CenterTitleInfo;
import cn.talvotor.base.vo.nh.RosterInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RosterLayout1Fragment extends AppsRootFragment implements
        View.OnClickListener, LoadingCancelListener {

	private RelativeLayout titleContainer;
	private View operationButtonView;
	private RelativeLayout.LayoutParams layoutParams;

	private RelativeLayout centerButton;
	/**
	 * Package-private so RosterTitleItemClickListener can show the chosen list name.
	 */
	TextView centerText;
	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createContent;

	/**
	 * emptyView, listView and adapter are package-private because RosterLoadCallback switches
	 * between them after each load.
	 */
	AppsEmptyView emptyView;
	SwipeListView listView;
	RosterPhoneAdapter adapter;
	protected LoadingDialog loadingDialog;

	private AppsHttpRequest requestLoader;
	private String serverUrl;
	private String requestUrl;
	private Home_PageLayout15FragmentActivity parentActivity;
	/**
	 * Replaced with a new object by RosterTitleItemClickListener on each drop-down choice;
	 * fetchList and deleteRoster read its id.
	 */
	CenterTitleInfo currentTitle;///当前标题项
	
	/**
	 * The adapter is built on this list, and RosterLoadCallback clears and refills it in place;
	 * deleteRoster indexes into it by row position.
	 */
	ArrayList rosterList = new ArrayList<RosterInfo>();
	/**
	 * Filled by initTitles with two entries; drop-down row i maps to titleList.get(i) in
	 * RosterTitleItemClickListener.
	 */
	ArrayList titleList = new ArrayList<CenterTitleInfo>();


	/**
	 * 获取列表
	 */
	final void fetchList() {
		// requestUrl is shared with deleteRoster and always holds the address built by the latest
		// call.
		requestUrl = new StringBuffer().append(serverUrl).append("/")
				.append("http/crm/findBlackAndWhiteList.do").toString();

		// Created on first use and then shared by fetch and delete requests.
		if (requestLoader == null) {
			requestLoader = new AppsHttpRequest(getActivity());
		}

		// 检查是否需要显示加载进度对话框
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources()
					.getString(R.string.str_loading));
		}
		
		HashMap<String, String> inputValueMap = new HashMap<String, String>();
		// currentTitle must be non-null here; initViews sets it before onCreateView calls
		// fetchList.
		inputValueMap.put("type", currentTitle.getId());

		HashMap requestDataMap = new HashMap();
		String encodeText = ParamEncoder.encode(inputValueMap);
		requestDataMap.put("data", encodeText);

		requestLoader.request(new RosterLoadCallback(this), requestUrl,
				requestDataMap);
	}
	
	/**
	 * 删除
	 */
	final void deleteRoster(int position) {
		requestUrl = new StringBuffer().append(serverUrl).append("/")
				.append("http/crm/deleteBlackAndWhiteList.do").toString();

		if (requestLoader == null) {
			requestLoader = new AppsHttpRequest(getActivity());
		}

		// 检查是否需要显示加载进度对话框
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources()
					.getString(R.string.str_loading));
		}
		
		HashMap<String, String> inputValueMap = new HashMap<String, String>();
		// position must be a valid index into rosterList; that entry's id is sent together with
		// the current list type.
		inputValueMap.put("id", ((RosterInfo)rosterList.get(position)).getId());
		inputValueMap.put("type", currentTitle.getId());

		HashMap requestDataMap = new HashMap();
		String encodeText = ParamEncoder.encode(inputValueMap);
		requestDataMap.put("data", encodeText);

		// The position goes into the callback as well as the request, so the callback knows which
		// row the delete was for.
		requestLoader.request(new RosterDeleteCallback(this,position), requestUrl,
				requestDataMap);
	}
	
	private void initTitles() {
		// Cleared first so that a recreated view does not add the two entries a second time.
		titleList.clear();
		CenterTitleInfo info1 = new CenterTitleInfo();
		// The ids "1" and "2" must match the ids that RosterTitleItemClickListener compares
		// against.
		info1.setId("1");
		info1.setTitle("黑名单");
		titleList.add(info1);

		CenterTitleInfo info2 = new CenterTitleInfo();
		info2.setId("2");
		info2.setTitle("白名单");
		titleList.add(info2);
	}
	
	private void initViews() {
		centerButton = (RelativeLayout) operationButtonView
				.findViewById(R.id.center_bt);
		// The center button is made visible explicitly; the create screen inflates the same layout
		// without doing this.
		centerButton.setVisibility(View.VISIBLE);
		centerText = (TextView) operationButtonView
				.findViewById(R.id.center_content);
		centerText.setText("黑名单");
		filterButton = (RelativeLayout) operationButtonView
				.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) operationButtonView
				.findViewById(R.id.account_create_bt);
		createContent = (TextView) operationButtonView
				.findViewById(R.id.account_create_content);
		
		centerButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		createContent.setText(getString(R.string.uc_add));
		
		// Starts on the black list, matching the "黑名单" text set above; the label and currentTitle
		// must change together.
		currentTitle = new CenterTitleInfo();
		currentTitle.setId("1");
		currentTitle.setTitle("黑名单");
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
		case R.id.center_bt: {
			AppsTitlePopView popView = new AppsTitlePopView(getActivity());
			popView.setItems(titleList, new RosterTitleItemClickListener(this, popView));
			// The drop-down is anchored below the shared header container.
			popView.showAsDropDown(titleContainer);
			break;
		}
		case R.id.account_filter_bt: {
			// Same delayed pop as on the create screen: the navigation pop runs 100 ms after the
			// click.
			new Handler().postDelayed(new RosterListPopTask(this),100);
			break;
		}
		case R.id.account_create_bt: {
			Bundle args = new Bundle();
			// Both values are Strings stored with putSerializable, and the create screen reads
			// them back with getString.
			args.putSerializable("type", currentTitle.getId());
			args.putSerializable("type_name", currentTitle.getTitle());
			RosterLayout1CreateFragment f = new RosterLayout1CreateFragment();
			f.setArguments(args);
			navigationFragment.pushNext(f, true);
		}
			
			break;
		default:
			break;
		}
	}

	/********************************** Fragment生命周期方法 **********************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		
		/** 实例化加载对话框 */
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog,
				this);
		
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		// The activity's parent must be a Home_PageLayout15FragmentActivity, or this cast throws
		// ClassCastException.
		parentActivity = (Home_PageLayout15FragmentActivity) getActivity()
				.getParent();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View fragmentView = inflater.inflate(R.layout.fragment_tabs_roster_layout1_view,
				container, false);
		
		titleContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		operationButtonView = inflater.inflate(
				R.layout.base_title_operation_button, null);
		// Added to the shared header, so onDestroyView has to remove the buttons again.
		titleContainer.addView(operationButtonView, layoutParams);

		/** 初始化View */
		initTitles();
		// Runs after operationButtonView is inflated because it looks up the buttons inside it,
		// and it sets currentTitle before fetchList uses it.
		initViews();
		
		listView = (SwipeListView) fragmentView.findViewById(R.id.listview);
		emptyView = (AppsEmptyView) fragmentView.findViewById(R.id.uc_empty);
		// The swipe width becomes the pixel width of each row's right-hand action area.
		adapter = new RosterPhoneAdapter(rosterList, getActivity(),
				listView.getSwipeWidth());
		listView.setAdapter(adapter);
		
		// Row delete actions go through a confirmation dialog before deleteRoster is called.
		adapter.setItemActionListener(new RosterDeleteClickListener(this));

		// Each time the view is created the list is fetched again for the current list type.
		fetchList();

		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		if(titleContainer != null && operationButtonView != null) {
			titleContainer.removeView(operationButtonView);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		parentActivity.hideTabBar();
	}
}
