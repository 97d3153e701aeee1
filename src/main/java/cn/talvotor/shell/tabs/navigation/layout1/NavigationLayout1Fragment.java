/*
 * Shows one navigation entry's details in a list header and its child entries in a load-more list
 * below it. A menu button is injected into the host activity's header. onResume reloads the detail
 * each time the fragment resumes. The list and delete requests are started from the menu and list
 * callbacks, and a receiver for the "navigation_detail" broadcast stays registered from onCreate
 * until onDestroy. All requests share one lazily created AppsHttpRequest, a shared URL field and
 * the loading dialog, and their results arrive through callback objects built with this fragment.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.views.AppsRefreshListView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.AudioPlayer;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.NavigationChildInfos;
import cn.talvotor.base.vo.nh.NavigationDetailInfo;
import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NavigationLayout1Fragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {

	/**
	 * Menu button inside operationView; the view itself is added to the host activity's header in
	 * onCreateView and removed again in onDestroyView.
	 */
	private RelativeLayout operationButton;
	private RelativeLayout operationContainer;
	private View operationView;
	private RelativeLayout.LayoutParams layoutParams;
	private Home_PageLayout15FragmentActivity parentActivity;
	AppsRefreshListView listView;
	AppsEmptyView emptyView;
	NavigationChildAdapter adapter;
	
	private String server;
	private BroadcastReceiver navigationReceiver;
	private String requestUrl;
	protected LoadingDialog loadingDialog;
	private AppsHttpRequest httpRequest;
	/**
	 * Rebuilt from scratch by buildOperationItems on every menu tap, then handed to the drop-down
	 * view.
	 */
	List operationItems = new ArrayList();
	NavigationDetailInfo navigationDetail;
	/**
	 * Set from the "navigation_id" argument; it stays "" when the arguments cannot be read, and
	 * then the delete entry is left out of the menu.
	 */
	String currentNavigationId = "";
	TextView mainNavigationText;
	TextView nextNavigationText;
	TextView ringNameText;
	TextView ringtoneNameText;
	ImageView listenRingIcon;
	TextView keypressText;
	TextView timeStrategyText;
	TextView areaStrategyText;
	int page = 1;
	/**
	 * The adapter is built over this same list instance, so the list shows whatever this field
	 * holds.
	 */
	List<NavigationChildInfos> childList = new ArrayList<NavigationChildInfos>();
	int navigationType = 2;
	boolean needsRefresh = false;

    /**
     * The header is added before the adapter is set, because list views on older Android releases
     * reject headers added after setAdapter. Pull-to-refresh is off, so only loading more pages
     * changes the list.
     */
    private void setupListView(final View fragmentView){
        listView = (AppsRefreshListView) fragmentView.findViewById(R.id.listView);
        listView.setPullRefreshEnable(false);
        listView.setLoadMoreEnabled(true);
        listView.addHeaderView(createHeaderView());
        listView.setDividerHeight(0);
        emptyView = (AppsEmptyView) fragmentView.findViewById(R.id.uc_empty);
        adapter = new NavigationChildAdapter(childList, getActivity());
        adapter.setPlayListener(new StringResultCallback(this));
        adapter.setActionListener(new ChildNavigationClickListener(this));
        listView.setAdapter(adapter);
    }
	
	/**
	 * The page number is sent under the "pageSize" key. The callback is given both the page and
	 * the id so that it can tell which request it is answering.
	 */
	final void loadNavigationList(final String navigationId, final int pageNum) {
		// Each request overwrites the shared requestUrl field, so it holds only the most recent
		// endpoint.
		requestUrl = new StringBuffer().append(server).append("/").append("http/sitSet/getNavigationList.do").toString();
		if (httpRequest == null) {
			httpRequest = new AppsHttpRequest(getActivity());
		}
		
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		
		HashMap requestData = new HashMap();
		requestData.put("navigationId", navigationId);
		requestData.put("pageSize", String.valueOf(pageNum));
		HashMap sendData = new HashMap();  
		// Each request encodes its parameter map with ParamEncoder into one "data" value.
		sendData.put("data",ParamEncoder.encode(requestData));  

		httpRequest.request(new ChildNavigationLoadCallback(this, pageNum, navigationId), requestUrl, sendData);
	}
	
	private void registerDetailReceiver() {
		// The null check stops a second registration if onCreate runs again before onDestroy has
		// cleared the field.
		if (navigationReceiver == null) {
			navigationReceiver = new ChildChangeReceiver(this);
			IntentFilter internetFilter = new IntentFilter();
			internetFilter.addAction("navigation_detail");
			getActivity().registerReceiver(navigationReceiver, internetFilter);
		}
	}
	
	private View createHeaderView() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_navigation_head_layout1, null);
		mainNavigationText = (TextView) view.findViewById(R.id.main_navigation);
		nextNavigationText = (TextView) view.findViewById(R.id.next_navigation);
		ringNameText = (TextView) view.findViewById(R.id.ring_name);
		ringtoneNameText = (TextView) view.findViewById(R.id.ringtone_name);
		listenRingIcon= (ImageView) view.findViewById(R.id.listen_ring);
		keypressText = (TextView) view.findViewById(R.id.navigation_keypress);
		timeStrategyText = (TextView) view.findViewById(R.id.time_navigation_strategy);
		areaStrategyText = (TextView) view.findViewById(R.id.area_navigation_strategy);
		listenRingIcon.setOnClickListener(this);
		return view;
	}
	
	/**
	 * Requests the detail for currentNavigationId. Its callback is what fills navigationDetail,
	 * and the menu and the ring button both read that field.
	 */
	final void loadNavigationDetail() {
		requestUrl = new StringBuffer().append(server).append("/").append("http/sitSet/getNavigationDetail.do").toString();
		if (httpRequest == null) {
			httpRequest = new AppsHttpRequest(getActivity());
		}
		
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		
		HashMap requestData = new HashMap();
		requestData.put("navigationId", currentNavigationId);
		HashMap sendData = new HashMap();  
		sendData.put("data",ParamEncoder.encode(requestData));  

		httpRequest.request(new NavigationDetailCallback(this), requestUrl, sendData);
	}
	
	/**
	 * Requires navigationDetail to be non-null, which onClick checks first. For example, a detail
	 * with getNavigationHasChild() == 0 and an empty currentNavigationId gives two items, add then
	 * edit. A detail with children and a non-empty id gives edit then delete.
	 */
	private void buildOperationItems() {
		operationItems.clear();
		if (navigationDetail.getNavigationHasChild() == 0) {
			OperationInfos addChildOperTyp = new OperationInfos();
			addChildOperTyp.setId("add_navigation");
			addChildOperTyp.setName("新增导航");
			operationItems.add(addChildOperTyp);
		}
		
		OperationInfos editChildOperTyp = new OperationInfos();
		editChildOperTyp.setId("edit_navigation");
		editChildOperTyp.setName("编辑导航");
		operationItems.add(editChildOperTyp);
		
		if (!TextUtils.isEmpty(currentNavigationId)) {
			OperationInfos deleteChildOperTyp= new OperationInfos();
			deleteChildOperTyp.setId("delete_navigation");
			deleteChildOperTyp.setName("删除导航");
			operationItems.add(deleteChildOperTyp);
		}
	}
	
	protected void deleteNavigation() {
		requestUrl = new StringBuffer().append(server).append("/").append("http/sitSet/deleteNavigation.do").toString();
		if (httpRequest == null) {
			httpRequest = new AppsHttpRequest(getActivity());
		}
		
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		
		HashMap data = new HashMap();
		// Uses the id taken from the loaded detail rather than currentNavigationId.
		data.put("navigationId", navigationDetail.getNavigationId());

		HashMap requestData = new HashMap();  
		requestData.put("data",ParamEncoder.encode(data));  

		httpRequest.request(new SeatDeleteCallback(this), requestUrl, requestData);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.crm_operation_bt:
			// Ignores taps until the detail request has returned, because buildOperationItems
			// dereferences the detail.
			if (navigationDetail == null) {
				break;
			}
			buildOperationItems();
			final AppsOperationView operationView = new AppsOperationView(getActivity());
			operationView.setItems(operationItems, new OperationItemClickListener(this, operationView));
			operationView.showAsDropDown(operationButton);
			break;
		case R.id.listen_ring:
			// Any failure during playback is caught and logged, including the exception thrown
			// when the detail has not loaded yet.
			try {
				AudioPlayer.play(navigationDetail.getNavigationRingUrl());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The dialog is created with this fragment as its cancel listener, so cancelling it calls
		// onCancelLoadingDialog.
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		server = AppsDataInfo.getInstance(getActivity()).getServer();
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The cast requires the activity's parent to be a Home_PageLayout15FragmentActivity, and
		// onResume uses it to hide the tab bar.
		parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
		super.onCreate(savedInstanceState);
		registerDetailReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// If there are no arguments, the exception is caught and the defaults "" and 2 are used.
		try {
			currentNavigationId = getArguments().getString("navigation_id");
			navigationType = getArguments().getInt("navigation_type");
		} catch (Exception e) {
			currentNavigationId = "";
			navigationType = 2;
		}
		View v = inflater.inflate(R.layout.fragment_ringback_tone_layout1, container, false);
		// the operation button is placed into the host activity's header
		operationContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		operationView = inflater.inflate(R.layout.base_crm_opeartion_button, null);
		// A new button view is added on each onCreateView, so onDestroyView must remove it or the
		// header would collect duplicates.
		operationContainer.addView(operationView, layoutParams);
		operationButton = (RelativeLayout) operationView.findViewById(R.id.crm_operation_bt);
		operationButton.setOnClickListener(this);
		setupListView(v);
		return v;
	}

	@Override
	public void onDestroy() {
		AudioPlayer.stop();
		// Unregistering and clearing the field pairs with the single registration done in
		// onCreate.
		if (navigationReceiver != null) {
			getActivity().unregisterReceiver(navigationReceiver);
			navigationReceiver = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		if (operationContainer != null && operationView != null) {
			operationContainer.removeView(operationView);
		}
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		super.setTitle( "导航设置");
		parentActivity.hideTabBar();
		// Runs on every resume, so the header and menu reflect changes made on other screens.
		loadNavigationDetail();
	}

}
