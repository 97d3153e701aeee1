/*
 * Lets the user reorder a navigation's seats by dragging and save that order to the server. The
 * seat list and navigation id come from the fragment arguments. saveSeatSort reads that list in
 * its current order, and SeatSortAdapter is constructed with it. A title bar with two buttons goes
 * into the host activity's header and is removed in onDestroyView: one button schedules
 * SeatSortPopRunnable after 100 ms, and the other, labelled with the save string, posts the order.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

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
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.dragsortlistview.DragListController;
import cn.talvotor.base.views.dragsortlistview.DragSortListView;
import cn.talvotor.base.views.dragsortlistview.SortListener;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.NavigationSeatInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NavigationSeatSortLayout1Fragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {
	// UI component
	private RelativeLayout containerLayout;
	private View titleBarView;
	private RelativeLayout.LayoutParams layoutParams;
	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createText;
	private DragSortListView sortListView;
	
	// variable
	private String serverUrl;
	private String requestUrl;
	private AppsHttpRequest requestHelper;
	protected LoadingDialog loadingDialog;
	private Home_PageLayout15FragmentActivity parentActivity;
	SeatSortAdapter sortAdapter;
	/**
	 * Replaced in onCreateView by the serialized seat_list argument; if that key is missing the
	 * field becomes null.
	 */
	List seatList = new ArrayList();
	private String navigationId = "";
	/**
	 * Created together with this fragment and registered on the list in initSortList.
	 */
	private SortListener dragListener = new DragMoveListener(this);
	
	/**
	 * Joins getSitId values in list order with commas and no trailing separator: ids 7, 3, 9 give
	 * "7,3,9", and an empty list gives an empty string; trim only strips outer whitespace.
	 */
	final void saveSeatSort() {
		
		StringBuffer seatIds = new StringBuffer();
		NavigationSeatInfos seatInfo = null;
		for (int i = 0; i < seatList.size(); i++) {
			seatInfo = (NavigationSeatInfos) seatList.get(i);
			seatIds.append(seatInfo.getSitId());
			if (i != seatList.size() - 1) {
				seatIds.append(",");
			}	
		}
		
		requestUrl = new StringBuffer().append(serverUrl).append("/").append("http/sitSet/seatSort.do").toString();
		if (requestHelper == null) {
			requestHelper = new AppsHttpRequest(getActivity());
		}

		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("navigationId", navigationId);
		param.put("seatIds", seatIds.toString().trim());

		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("data", ParamEncoder.encode(param));
		// Uses the same lazily created helper and the shared requestUrl field; SeatSortCallback
		// handles the response.
		requestHelper.request(new SeatSortCallback(this), requestUrl, requestParams);
	}
	
	private void initSortList(View view) {
		sortListView = (DragSortListView) view.findViewById(R.id.sort_listview);
		sortListView.setDividerHeight(0);
		sortAdapter = new SeatSortAdapter(seatList, getActivity());
		sortListView.setAdapter(sortAdapter);

		// Each createDragController call builds a new controller, so the one registered on the
		// list and the one set as touch listener are separate, identically configured objects.
		sortListView.a(dragListener);
		sortListView.a(createDragController(sortListView));
		sortListView.setOnTouchListener(createDragController(sortListView));
	}
	
	public DragListController createDragController(DragSortListView dragSortListView) {
		SeatSortDragController dragController = new SeatSortDragController(this, dragSortListView);
		// Drags start from the right_move view inside each row, and removal is switched off.
		dragController.setDragHandleId(R.id.right_move);
		dragController.setRemoveEnabled(false);
		dragController.setDragInitMode(1);
		dragController.setRemoveMode(1);
		return dragController;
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
		case R.id.account_filter_bt:
			// Runs SeatSortPopRunnable 100 ms later on the calling thread's looper.
			new Handler().postDelayed(new SeatSortPopRunnable(this), 100);				
			break;
		case R.id.account_create_bt:
			saveSeatSort();
			break;
		default:
			break;
		}
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The host activity must sit inside a Home_PageLayout15FragmentActivity, or this cast
		// throws.
		parentActivity = (Home_PageLayout15FragmentActivity) getActivity()
				.getParent();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments are required, because a missing Bundle throws here; initSortList later hands
		// this list to the adapter.
		seatList = (List) getArguments().getSerializable("seat_list");
		navigationId = getArguments().getString("navigation_id");

		View sortView = inflater.inflate(R.layout.fragment_navigation_seat_sort_layout1,container, false);
		containerLayout = (RelativeLayout) ((AppsFragmentActivity)getActivity()).getHeaderView();

		titleBarView = inflater.inflate(R.layout.base_title_operation_button, null);
		// Added to the shared header rather than this layout, so onDestroyView has to remove it.
		containerLayout.addView(titleBarView, layoutParams);

		filterButton = (RelativeLayout) titleBarView
				.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) titleBarView
				.findViewById(R.id.account_create_bt);
		createText = (TextView) titleBarView
				.findViewById(R.id.account_create_content);

		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		// The create button's label is replaced with the save string, and its click runs
		// saveSeatSort.
		createText.setText(getString(R.string.save));
		
		initSortList(sortView);
		return sortView;
	}
	
	@Override
	public void onDestroyView() {
		if (containerLayout != null && titleBarView != null) {
			containerLayout.removeView(titleBarView);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A null parentActivity from a parentless activity would throw here.
		parentActivity.hideTabBar();
		super.setTitle("坐席排序");
	}
}
