/*
 * Shows one seat: name, number, phone, answer and outbound sections, and its comma-separated
 * groups. onCreate takes the Seat from the arguments and registers an "updateseat" receiver;
 * onCreateView reads sitId, deptId and group and adds an edit button to the activity header.
 * onResume fills the views from the Seat in memory unless pendingRefresh is set or no Seat is
 * held; in those cases it requests sitDetail.do, whose reply goes to SeatDetailLoadCallback. The
 * edit button is shown only for the cached user code "boss" and pushes SeatLayout1EditFragment
 * with the current seat.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsNormalFragment;
import cn.talvotor.base.utilities.AppUtils2;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.GroupView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.Seat;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class SeatLayout1DetailFragment extends AppsNormalFragment implements
OnClickListener, LoadingCancelListener {
	private TextView usernameText, seatNumberText, seatPhoneText,
	seatGroupText;
	private RelativeLayout operationContainer;
	private RelativeLayout showHideButton, operationButton;
	private LinearLayout editSelectLayout, receiveLayout, outboundLayout,
	groupListLayout, otherGroupLayout;
	private ImageView showHideIcon;
	private TextView operationText;
	private View operationButtonView;
	private BroadcastReceiver updateReceiver;
	protected LoadingDialog loadingDialog;
	private Context context;
	private String serverUrl, requestUrl;
	/**
	 * Read from the arguments in onCreateView; sent in the detail request and passed on to the
	 * edit page.
	 */
	private String seatId, deptId;
	/**
	 * Set from the "Seat" argument in onCreate; package visible, so other classes in the package
	 * can replace it.
	 */
	Seat seat;
	/**
	 * The "group" argument; it is shown as the summary group when the seat belongs to it.
	 */
	private String groupName;
	/**
	 * When true, the next onResume clears it and reloads the seat from the server instead of using
	 * the one in memory.
	 */
	boolean pendingRefresh;
	/**
	 * Match-parent params used when the edit-button view is added to the header.
	 */
	RelativeLayout.LayoutParams layoutParams;
	AppsEmptyView emptyView;
	ScrollView scrollView;
	AppsHttpRequest requestHelper;
	/**
	 * The parent of the hosting activity; onResume uses it to hide the tab bar.
	 */
	private Home_PageLayout15FragmentActivity parentActivity;

	/**
	 * Posts sitId and deptId to sitDetail.do; the reply goes to SeatDetailLoadCallback.
	 */
	final void loadSeatDetail() {
		String getUrl;
		try {
			getUrl = "http/sitSet/sitDetail.do";
			requestUrl = new StringBuffer().append(serverUrl).append("/")
			.append(getUrl).toString();
			if (requestHelper == null) {
				requestHelper = new AppsHttpRequest(context);
			}
			if (loadingDialog != null) {
				loadingDialog.showWithMessage(context.getResources().getString(
						R.string.str_loading));
			}
			Map params = new HashMap();
			params.put("sitId", seatId);
			params.put("deptId", deptId);
			requestHelper.request(new SeatDetailLoadCallback(this), requestUrl,
					params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the add page, there is no guard against registering twice; it registers on every call
	 * and relies on being called once, from onCreate.
	 */
	public void registerUpdateReceiver() {
		if (updateReceiver == null)
			updateReceiver = new SeatDetailRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("updateseat");
		context.registerReceiver(updateReceiver, filter);
	}

	/**
	 * The show/hide button starts invisible and its icon disabled; fillSeatInfo makes the button
	 * visible when a seat has more than one group.
	 */
	public void initViews(View layoutView) {
		this.emptyView = (AppsEmptyView) layoutView.findViewById(R.id.uc_empty);
		this.scrollView = (ScrollView) layoutView.findViewById(R.id.myscrollview);
		usernameText = (TextView) layoutView.findViewById(R.id.username);
		seatNumberText = (TextView) layoutView.findViewById(R.id.seat_number);
		seatPhoneText = (TextView) layoutView.findViewById(R.id.seat_phone);
		seatGroupText = (TextView) layoutView.findViewById(R.id.seat_group1);
		groupListLayout = (LinearLayout) layoutView
		.findViewById(R.id.group_list);
		showHideIcon = (ImageView) layoutView
		.findViewById(R.id.show_or_hide_grouplist);
		showHideIcon.setEnabled(false);
		showHideButton = (RelativeLayout) layoutView
		.findViewById(R.id.show_hide_bt);
		showHideButton.setOnClickListener(this);
		otherGroupLayout = (LinearLayout) layoutView
		.findViewById(R.id.other_group);
		showHideButton.setVisibility(View.INVISIBLE);
		editSelectLayout = (LinearLayout) layoutView
		.findViewById(R.id.edit_select);
		receiveLayout = (LinearLayout) layoutView
		.findViewById(R.id.receive_layout);
		outboundLayout = (LinearLayout) layoutView
		.findViewById(R.id.outbound_layout);
	}

	/**
	 * An exception from unregistering, for example when the receiver is not registered, is caught
	 * and printed.
	 */
	public void unregisterUpdateReceiver() {
		try {
			context.unregisterReceiver(updateReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires seat to be non-null. Returns true only when groupName exactly equals one of the
	 * entries of DEPT_NAME split on commas. For example, with A,B and group B it returns true;
	 * with A, B the entry is " B", so it returns false.
	 */
	public boolean belongsToGroup() {
		boolean contains = false;

		if (!TextUtils.isEmpty(groupName)
				&& !TextUtils.isEmpty(seat.getDEPT_NAME())) {
			String[] groups = seat.getDEPT_NAME().split(",");

			if (groups != null && groups.length > 0) {

				for (String group : groups) {
					if (group.equals(groupName)) {
						contains = true;
						break;
					}
				}
			}
		}

		return contains;
	}

	/**
	 * Fills the views from seat. Text fields are set only for values that are neither empty nor
	 * the literal text null, so other values keep the layout's text.
	 */
	public void fillSeatInfo() {
		// These linear params shadow the relative layoutParams field and are used for the group
		// rows.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		if (seat != null) {
			if (!TextUtils.isEmpty(seat.getUSERNAME())
					&& !seat.getUSERNAME().equals("null")) {
				usernameText.setText(seat.getUSERNAME());
			}
			if (!TextUtils.isEmpty(seat.getUSERCODE())
					&& !seat.getUSERCODE().equals("null"))
				seatNumberText.setText(seat.getUSERCODE());
			if (!TextUtils.isEmpty(seat.getPHONE())
					&& !seat.getPHONE().equals("null"))
				seatPhoneText.setText(seat.getPHONE());

			// The answer section and the edit-select area are shown together only for seats that
			// answer calls.
			if (seat.isINAGENT()) { // 接听
				receiveLayout.setVisibility(View.VISIBLE);
				editSelectLayout.setVisibility(View.VISIBLE);
			} else {
				receiveLayout.setVisibility(View.GONE);
				editSelectLayout.setVisibility(View.GONE);
			}

			if (seat.isOUTAGENT()) {// 外呼
				outboundLayout.setVisibility(View.VISIBLE);
			} else {
				outboundLayout.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(seat.getDEPT_NAME())) {
				// A value of only commas splits into zero entries, so the group line is left
				// unchanged.
				String[] groups = seat.getDEPT_NAME().split(",");
				if (groups != null && groups.length > 0) {
					String group;
					// The summary group is groupName when the seat has it and the first entry
					// otherwise; for example, with A,B,C and group C it shows C followed by a
					// space and the "more" text.
					if (belongsToGroup()) {
						group = groupName;
					} else {
						group = groups[0];
					}
					if (groups.length > 1) {
						showHideButton.setVisibility(View.VISIBLE);

						seatGroupText.setText(new StringBuilder(String.valueOf(group))
						.append(" ")
						.append(context.getResources().getString(R.string.uc_more))
						.toString());
						// Every group, including the one on the summary line, gets its own row in
						// the expandable list; rows of an earlier fill are dropped first.
						otherGroupLayout.removeAllViews();
						for (int index = 0; index < groups.length; index++) {
							GroupView groupview = new GroupView(context);
							otherGroupLayout.addView(groupview, layoutParams);
							groupview.setGroupName(groups[index]);
						}
					} else {
						// A single group whose name is the literal text null shows the
						// no-department text.
						seatGroupText.setText("null".equals(group) ? getString(R.string.null_of_join_dept) : group);
						showHideButton.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Flips groupListLayout between shown and hidden and switches the icon to match.
	 */
	public void toggleGroupList() {
		if (groupListLayout.getVisibility() == View.VISIBLE) {
			showHideIcon.setBackgroundResource(R.drawable.show_down);
			groupListLayout.setVisibility(View.GONE);
		} else {
			showHideIcon.setBackgroundResource(R.drawable.show_up);
			groupListLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_hide_bt: // 显示、隐藏坐席所在组
			toggleGroupList();
			break;
		// Editing needs a loaded seat; the bundle passes the ids, the Seat and the group name on
		// to the edit page.
		case R.id.operation_bt: // 编辑坐席信息
			if (seat != null) {
				Bundle mEditBundle = new Bundle();
				mEditBundle.putSerializable("sitId", seatId);
				mEditBundle.putSerializable("deptId", deptId);
				mEditBundle.putSerializable("mSeat", seat);
				mEditBundle.putSerializable("group", groupName);
				SeatLayout1EditFragment editFragment = new SeatLayout1EditFragment();
				editFragment.setArguments(mEditBundle);
				this.navigationFragment.pushNext(editFragment, true);
			}
		default:
			break;
		}

	}

	/**
	 * The arguments must be present and the activity must have a parent of the cast type, or this
	 * method throws.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle bundle = this.getArguments();
		seat = (Seat) bundle.get("Seat");
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(context);
		serverUrl = appsDataInfo.getServer();
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		this.registerUpdateReceiver();
		// The activity's parent is cast to the home activity, whose tab bar is hidden on each
		// resume.
		parentActivity = (Home_PageLayout15FragmentActivity)this.getActivity().getParent();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Reads the ids and group name, then adds the edit button to the activity's header.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layoutView = inflater.inflate(
				R.layout.fragment_tabs_seat_layout1_detail_view,
				container, false);
		Bundle bundle = this.getArguments();
		seatId = (String) bundle.get("sitId");
		deptId = (String) bundle.get("deptId");
		groupName = (String) bundle.get("group");
		operationContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity())
		.getHeaderView();
		operationButtonView = inflater.inflate(
				R.layout.base_seat_operation_button, null);
		operationContainer.addView(operationButtonView, layoutParams);
		operationButton = (RelativeLayout) operationButtonView
		.findViewById(R.id.operation_bt);
		operationText = (TextView) operationButtonView
		.findViewById(R.id.operation_content);

		operationText.setText(AppUtils2.getString(context,
				R.string.uc_seat_edit));

		// The cached user code controls the edit button: only "boss" shows it and sets its click
		// listener; any other code hides it.
		String userCode = (String) SharedPrefsUtil.getPreference(context,
				"cache.data", "usercode", null, 5);

		if (userCode.equals("boss")) {
			operationButton.setVisibility(View.VISIBLE);
			operationButton.setOnClickListener(this);
		} else {
			operationButton.setVisibility(View.GONE);
		}

		// initViews runs after the header setup; the views are filled later, in onResume.
		initViews(layoutView);
		return layoutView;
	}

	@Override
	public void onDestroy() {
		// Removes the receiver registered in onCreate.
		this.unregisterUpdateReceiver();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Removes the header button added in onCreateView so it does not stay in the shared
		// header.
		if (operationContainer != null && operationButtonView != null) {
			operationContainer.removeView(operationButtonView);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// The tab bar is hidden each time this page resumes.
		this.parentActivity.hideTabBar();
		// Fills the views from memory when a seat is held and no refresh is pending; otherwise it
		// clears the flag and reloads from the server, so a pending refresh causes exactly one
		// reload.
		if (seat != null && this.pendingRefresh == false) {
			this.fillSeatInfo();
		} else{
			if(this.pendingRefresh == true)
			{
				this.pendingRefresh = false;
			}
			loadSeatDetail();
		}
		super.onResume();
		super.setTitle(AppUtils2.getString(context,
				R.string.seat_detail));

	}

}
