/*
 * Lists seats grouped by department in an expandable list and opens a seat's detail screen when it
 * is tapped. onCreate registers a receiver for "updateseat" broadcasts, and onDestroy removes it.
 * onCreateView adds an add/operations bar to the activity's header view; the add button shows only
 * when the cached user code is "boss" and opens a popup of two operations. Every onResume shows
 * the tab bar and reloads the list through SeatListLoadCallback, which receives this fragment.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.base.vo.nh.Seat;
import cn.talvotor.base.vo.nh.SeatGroup;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**    
 * 坐席
 */
@SuppressLint("ValidFragment")
public class SeatLayout1Fragment extends AppsRootFragment implements
		View.OnClickListener, ExpandableListView.OnChildClickListener, LoadingCancelListener  {

	ExpandableListView seatListView;
	/**
	 * SeatGroup items; the same list object is given to the adapter, so changes to it show up once
	 * the adapter is notified.
	 */
	ArrayList seatGroups;
	AppsEmptyView emptyView;
	/**
	 * Popup entries, rebuilt by buildOperations each time the view is created.
	 */
	List operations = new ArrayList();

	private RelativeLayout bottomContainer;
	private View addButtonView;

	private RelativeLayout addSeatButton;
	
	SeatGroupAdapter adapter;

	private BroadcastReceiver updateReceiver;

	boolean refreshFlag;

	Context context;
	private String serverUrl;
	AppsHttpRequest requester;
	private String requestUrl;
	protected LoadingDialog loadingDialog;

	RelativeLayout.LayoutParams layoutParams;
	
	private Home_PageLayout15FragmentActivity parentActivity;
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		context = getActivity();
		
		registerUpdateReceiver();

		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		seatGroups = new ArrayList();
		
		// The hosting activity's parent must be this class; it is used to show or hide the tab
		// bar.
		parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View seatView = inflater.inflate(
				R.layout.fragment_tabs_seat_layout1_view, container, false);
		
		// The adapter must exist before bindViews, which attaches it to the list view.
		adapter = new SeatGroupAdapter(context,seatGroups);

		bottomContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.getHeaderView();
		addButtonView = inflater.inflate(R.layout.base_seat_add_button, null);
		bottomContainer.addView(addButtonView, layoutParams);
		
		Button optionsButton = (Button) addButtonView.findViewById(R.id.seat_operation);
		optionsButton.setBackgroundResource(R.drawable.common_more_operation);
		
		addSeatButton = (RelativeLayout) addButtonView.findViewById(R.id.add_seat);
		String userCode = (String) SharedPrefsUtil.getPreference(context,
				"cache.data", "usercode", null, 5);
		// Only an exact "boss" match shows the button and attaches the click listener; a missing
		// preference (null) hides it.
		if("boss".equals(userCode)){
			addSeatButton.setVisibility(View.VISIBLE);
			addSeatButton.setOnClickListener(this);
		}else{
			addSeatButton.setVisibility(View.GONE);
		}

		// Binds the list after the header bar is set up; returns the inflated layout as this
		// fragment's view.
		bindViews(seatView);

		buildOperations();

		return seatView;
	}

	// 关联界面组件
	public void bindViews(View seat) {
		emptyView = (AppsEmptyView) seat.findViewById(R.id.uc_empty);
		seatListView = (ExpandableListView) seat.findViewById(R.id.listview);
		seatListView.setAdapter(adapter);
		seatListView.setDividerHeight(0);
		seatListView.setOnChildClickListener(this);
	}

	// 查询坐席列表
	final void loadSeatList() {
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(serverUrl).append("/");
			sb.append("http/sitSet/sitList.do");
			requestUrl = sb.toString();

			if (requester == null) {
				requester = new AppsHttpRequest(context);
			}

			if (loadingDialog != null) {
				loadingDialog.showWithMessage(context.getResources().getString(
						R.string.str_loading));
			}

			Map<String, String> params = new HashMap<String, String>();

			// Sends an empty parameter map; the callback gets this fragment to fill seatGroups.
			requester.request(new SeatListLoadCallback(this), requestUrl, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	// 初始化弹出菜单条目
	private void buildOperations() {
		// Clearing first keeps repeated view creation from duplicating the two entries.
		operations.clear();
		OperationInfos op1 = new OperationInfos();
		op1.setId("add_seat");
		op1.setName("\u65b0\u589e\u5750\u5e2d");
		operations.add(op1);
		OperationInfos op2 = new OperationInfos();
		op2.setId("seat_status");
		op2.setName("\u67e5\u770b\u5750\u5e2d\u72b6\u6001");
		operations.add(op2);
	}

	public void registerUpdateReceiver() {
		// Only the receiver object is reused; each call registers it again with the "updateseat"
		// filter.
		if (updateReceiver == null) {
			updateReceiver = new SeatRefreshReceiver(this);
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("updateseat");
		context.registerReceiver(updateReceiver, filter);
	}

	public void unregisterUpdateReceiver() {
		try {
			// Exceptions are caught because unregistering a receiver that is not registered
			// throws.
			context.unregisterReceiver(updateReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Both positions index into seatGroups and that group's seat list, so they must match the
		// adapter's current data. The detail screen gets the seat's id, the group's department
		// name and the seat's own DEPT_ID.
		parentActivity.hideTabBar();
		Bundle data = new Bundle();
		data.putSerializable(
				"sitId",
				((Seat) ((SeatGroup) seatGroups.get(groupPosition)).getSeatList()
						.get(childPosition)).getID());
		data.putSerializable(
				"group",
				((SeatGroup) seatGroups.get(groupPosition)).getDeptName());
		data.putSerializable(
				"deptId",
				((Seat) ((SeatGroup) seatGroups.get(groupPosition)).getSeatList()
						.get(childPosition)).getDEPT_ID());
		SeatLayout1DetailFragment seatLayout1DetailFragment = new SeatLayout1DetailFragment();
		seatLayout1DetailFragment.setArguments(data);
		navigationFragment.pushNext(seatLayout1DetailFragment, true);
		
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_seat:
			// 创建Popupwindow
			AppsOperationView popupOperations = new AppsOperationView(
					getActivity());
			popupOperations.setItems(operations,
					new SeatOperationItemListener(this,popupOperations));
			popupOperations.showAsDropDown(addSeatButton);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		// Removes the bar added to the activity's header so it does not remain over the next
		// screen.
		if (bottomContainer != null && addButtonView != null) {
			bottomContainer.removeView(addButtonView);
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		unregisterUpdateReceiver();
		super.onDestroy();
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		// Showing the tab bar undoes the edit screen's hideTabBar, and reloading on every resume
		// refreshes the list after returning from a seat.
		super.onResume();
		parentActivity.showTabBar();
		//数据刷新
		loadSeatList();
	}
}
