/*
 * Shows one navigation's detail screen: a list whose inflated header holds navigation, ringtone
 * and strategy text views, plus an operation button placed in the host activity's shared header
 * bar. The arguments read in onCreateView set the navigation id, type and IVR and ring flags. The
 * type decides whether the drop-down menu built by buildOperations offers deletion as well as
 * editing. Each network call reuses one lazily created AppsHttpRequest and the requestUrl field,
 * wraps its parameters as an encoded "data" entry, shows the loading dialog and passes this
 * fragment to a callback object. The detail is requested again on each resume, and a receiver for
 * the "navigation" action is registered in onCreate and unregistered in onDestroy.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.AudioPlayer;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.views.AppsRefreshListView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.NavigationDetailInfo;
import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own click listener for the header operation button and the listen-ring icon, and
 * as the loading dialog's cancel listener.
 */
public class NavigationSeatLayout1Fragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {
	// UI component
	private RelativeLayout containerLayout;
	private View operationButtonView;
	private RelativeLayout.LayoutParams layoutParams;
	private RelativeLayout operationButton;
	AppsRefreshListView refreshListView;
	AppsEmptyView emptyView;

	// custom header UI component
	TextView mainNavigationText;
	TextView nextNavigationText;
	TextView ringNameText;
	TextView ringtoneNameText;
	ImageView listenRingView;
	TextView keypressText;
	TextView timeStrategyText;
	TextView areaStrategyText;
	TextView callStrategyText;
	TextView tipsText;

	// variable
	private String serverUrl;
	private String requestUrl;
	private AppsHttpRequest requestHelper;
	protected LoadingDialog loadingDialog;
	private Home_PageLayout15FragmentActivity parentActivity;
	NavigationDetailInfo navigationInfo;// 导航详情
	SeatListAdapter adapter;

	private BroadcastReceiver receiver;
	private String navigationId = "";
	int pageNo = 1;
	/**
	 * The SeatListAdapter created in initViews is constructed with this same list instance.
	 */
	List seatList = new ArrayList();
	/**
	 * Rebuilt by buildOperations and handed to a new drop-down menu on each operation-button
	 * click.
	 */
	List operationList = new ArrayList();
	/**
	 * These defaults last only until onCreateView: Bundle.getInt returns 0 for a missing key, so a
	 * missing navigation_type becomes 0 and enables the delete item.
	 */
	int navigationType = 2;// 值为2时不可删除导航
	int ivrStatus = 1;
	/**
	 * Stays 1 unless hasIvr is 0, the only case in which ring_status is read from the arguments.
	 */
	int ringStatus = 1;
	int hasIvr = 2;
	/**
	 * One-shot flag that onResume consumes: when it is set, the next resume clears it and
	 * schedules PopNavigationFragmentRunnable.
	 */
	boolean needsRefresh = false;
	
	/**
	 * Called from onCreateView after the arguments are read, so buildOperations sees the final
	 * navigationType; the header is added before the adapter is attached.
	 */
	private void initViews(View view) {
		refreshListView = (AppsRefreshListView) view.findViewById(R.id.listView);
		refreshListView.setPullRefreshEnable(false);
		refreshListView.setLoadMoreEnabled(true);
		refreshListView.addHeaderView(createHeaderView());
		refreshListView.setDividerHeight(0);
		refreshListView.setLoadMoreEnabled(false);
		emptyView = (AppsEmptyView) view.findViewById(R.id.uc_empty);
		adapter = new SeatListAdapter(seatList, getActivity());
		refreshListView.setAdapter(adapter);
		
		buildOperations();
	}
	
	/**
	 * The null check keeps one registration per receiver instance; onDestroy unregisters it and
	 * clears the field, so a later call would register a new one.
	 */
	private void registerNavigationReceiver() {
		if (receiver == null) {
			receiver = new NavigationReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("navigation");
			getActivity().registerReceiver(receiver, filter);
		}
	}
	
	/**
	 * Inflated without a parent view; clicks on the listen_ring icon are routed to onClick.
	 */
	private View createHeaderView() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_navigation_head_layout1, null);
		tipsText = (TextView)view.findViewById(R.id.main_navigation_tips);
		mainNavigationText = (TextView) view.findViewById(R.id.main_navigation);
		nextNavigationText = (TextView) view.findViewById(R.id.next_navigation);
		ringNameText =(TextView)view.findViewById(R.id.ring_name);
		ringtoneNameText = (TextView)view.findViewById(R.id.ringtone_name);  
		listenRingView = (ImageView)view.findViewById(R.id.listen_ring);
		keypressText = (TextView) view.findViewById(R.id.navigation_keypress);
		timeStrategyText = (TextView) view.findViewById(R.id.time_navigation_strategy);
		areaStrategyText = (TextView) view.findViewById(R.id.area_navigation_strategy);
		callStrategyText = (TextView) view.findViewById(R.id.call_strategy);		
		keypressText.setVisibility(View.VISIBLE);		
		callStrategyText.setVisibility(View.VISIBLE);
		listenRingView.setOnClickListener(this);
		return view;
	}
	
	final void requestNavigationDetail() {
		// The URL is rebuilt from serverUrl on every call and stored in requestUrl, which the
		// delete and seat-list requests also overwrite.
		requestUrl = new StringBuffer().append(serverUrl).append("/")
				.append("http/sitSet/getNavigationDetail.do").toString();
		
		if (requestHelper == null) {
			requestHelper = new AppsHttpRequest(getActivity());
		}

		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		} 
		
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("navigationId", navigationId);
		
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("data", ParamEncoder.encode(param));
		// The navigation id from the arguments goes only inside the encoded data parameter;
		// NavigationDetailCallback2 handles the response.
		requestHelper.request(new NavigationDetailCallback2(this), requestUrl, requestParams);
	}
	
	private void buildOperations() {
		// Clearing first stops repeated calls from adding duplicates. Example: navigationType 2
		// yields only the edit item, while any other value, including 0 from a missing argument,
		// yields edit then delete.
		operationList.clear();
		OperationInfos info1 = new OperationInfos();
		info1.setId("edit_navigation");
		info1.setName("编辑导航");
		operationList.add(info1);
		if (navigationType != 2) {
			OperationInfos info2 = new OperationInfos();
			info2.setId("delete_navigation");
			info2.setName("删除导航");
			operationList.add(info2);
		}
	}

	/**
	 * Needs navigationInfo from an earlier detail response; the menu stays closed until it arrives.
	 */
	protected void requestDeleteNavigation() {
		requestUrl = new StringBuffer().append(serverUrl).append("/")
				.append("http/sitSet/deleteNavigation.do").toString();
		if (requestHelper == null) {
			requestHelper = new AppsHttpRequest(getActivity());
		}

		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}

		HashMap<String, String> param = new HashMap<String, String>();
		// The id comes from the loaded detail object, not from the navigationId argument; a null
		// navigationInfo throws here.
		param.put("navigationId", navigationInfo.getNavigationId());
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("data", ParamEncoder.encode(param));

		requestHelper.request(new DeleteNavigationCallback(this), requestUrl, requestParams);
	}
	
	protected void loadSeatList(int pageNo, String rn) {
		this.requestUrl = new StringBuffer().append(serverUrl).append("/").append("http/sitSet/getNavigationSeatList.do").toString();

		if (requestHelper == null) {
			requestHelper = new AppsHttpRequest(getActivity());
		}

		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("navigationId", rn);
		// The pageNo argument shadows the field and is sent under the pageSize key, while rn is
		// sent as navigationId; both values also go to SeatListCallback.
		param.put("pageSize", String.valueOf(pageNo));
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("data", ParamEncoder.encode(param));
		requestHelper.request(new SeatListCallback(this, pageNo, rn), this.requestUrl, requestParams);
	}
	
	@Override
	public void onCancelLoadingDialog() {
		// This only hides the dialog; nothing here touches a request already in flight.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.crm_operation_bt:
			if (navigationInfo == null) {
				break;
			}
			// A new menu view is built on each click from the current operationList and anchored
			// under the header button.
			AppsOperationView menuView = new AppsOperationView(getActivity());
			menuView.setItems(operationList, new OperationItemClickListener2(this, menuView));
			menuView.showAsDropDown(operationButton);
			break;
		case R.id.listen_ring:
			// Any exception from playback is swallowed, including the NullPointerException thrown
			// while navigationInfo is still null, so the click then does nothing.
			try{
			AudioPlayer.play(navigationInfo.getNavigationRingUrl());
			}catch(Exception e){}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These fields are set before super.onCreate.
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The host activity must sit inside a Home_PageLayout15FragmentActivity, or this cast
		// throws; a null parent would instead fail at hideTabBar in onResume.
		parentActivity = (Home_PageLayout15FragmentActivity) getActivity()
				.getParent();
		super.onCreate(savedInstanceState);
		registerNavigationReceiver();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments are required, because a missing Bundle throws here.
		navigationId = getArguments().getString("navigation_id");
		navigationType = getArguments().getInt("navigation_type");
		hasIvr = getArguments().getInt("single_navigation_has_ivr");
		ivrStatus = getArguments().getInt("ivr_status");
		if(hasIvr == 0){
			ringStatus = getArguments().getInt("ring_status");
		}
		
		View view = inflater.inflate(R.layout.fragment_ringback_tone_layout1,
				container, false);
		containerLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.getHeaderView();
		operationButtonView = inflater.inflate(
				R.layout.base_crm_opeartion_button, null);
		// The button goes into the activity's shared header, not this fragment's layout, so
		// onDestroyView must remove it or it stays after this view is gone.
		containerLayout.addView(operationButtonView, layoutParams);

		operationButton = (RelativeLayout) operationButtonView
				.findViewById(R.id.crm_operation_bt);

		operationButton.setOnClickListener(this);
		initViews(view);
		return view;
	}
	
	@Override
	public void onDestroy(){
		// Stops any ringtone started from the listen icon before the receiver is released.
		AudioPlayer.stop();
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		if (containerLayout != null && operationButtonView != null) {
			containerLayout.removeView(operationButtonView);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		super.setTitle("导航设置");
		parentActivity.hideTabBar();
		// The detail is fetched on every resume, including returns from other screens.
		requestNavigationDetail();
		if(needsRefresh){
			needsRefresh = false;
			// Runs the runnable 100 ms later on the calling thread's looper.
			new Handler().postDelayed(new PopNavigationFragmentRunnable(this), 100);				
		}
	}

}
