/*
 * Screen for picking a holiday start and end time. The two time rows take their first values from
 * the "start_time" and "end_time" arguments. Tapping a row reads its text as a space-separated
 * date and time and opens a DateTimePickerDialog seeded with those numbers. The confirm button in
 * the shared header checks that both texts are non-empty, broadcasts them, then schedules a pop.
 * The header buttons are added in onCreateView and removed in onDestroyView, so the shared header
 * never holds two copies.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.views.picker.DateTimePickerDialog;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

public class NavigationHolidayDetailLayout1Fragment extends AppsRootFragment implements View.OnClickListener {

	private Home_PageLayout15FragmentActivity parentActivity;
	private RelativeLayout titleLayout;
	private View titleButtonView;
	private RelativeLayout.LayoutParams titleLayoutParams;
	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createContentText;
	private RelativeLayout startTimeLayout;
	private RelativeLayout endTimeLayout;
	

	TextView startTimeText;
	TextView endTimeText;
	/**
	 * Raw argument strings, copied in onCreateView before initViews shows them; null if the key is
	 * missing from the arguments.
	 */
	private String startTimeArg;
	private String endTimeArg;
	
	/**
	 * Must run after startTimeArg and endTimeArg are read, because it writes them straight into
	 * the text views.
	 */
	private void initViews(View rootView) {
		startTimeLayout = (RelativeLayout) rootView.findViewById(R.id.holiday_start_time_layout);
		endTimeLayout = (RelativeLayout) rootView.findViewById(R.id.holiday_end_time_layout);
		startTimeText = (TextView) rootView.findViewById(R.id.holiday_start_time);
		endTimeText = (TextView) rootView.findViewById(R.id.holiday_end_time);
		
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		
		startTimeText.setText(startTimeArg);
		endTimeText.setText(endTimeArg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Posts the pop through a fresh Handler on the calling thread's looper, so it runs about
		// 100 ms after this click returns.
		case R.id.account_filter_bt:
			Handler mHandler = new Handler();
			mHandler.postDelayed(new PopNavigationRunnable(this), 100);
			break;
		// Each time is trimmed and checked separately; the first empty one shows its own toast and
		// returns before anything is broadcast or popped.
		case R.id.account_create_bt:
			String startTime = startTimeText.getText().toString().trim();
			if (TextUtils.isEmpty(startTime)) {
				Toast.makeText(getActivity(), "请选择开始时间", Toast.LENGTH_SHORT).show();
				return;
			}
			String endTime = endTimeText.getText().toString().trim();
			if (TextUtils.isEmpty(endTime)) {
				Toast.makeText(getActivity(), "请选择结束时间", Toast.LENGTH_SHORT).show();
				return;
			}
			// Any receiver registered for the action "navigation_holiday_week" gets both trimmed
			// strings under the same keys the arguments used.
			Intent intent = new Intent("navigation_holiday_week");
			Bundle bundle = new Bundle();
			bundle.putString("start_time", startTime);
			bundle.putString("end_time", endTime);
			intent.putExtras(bundle);
			getActivity().sendBroadcast(intent);
			
			// The pop is posted only after sendBroadcast has been called, so the broadcast is
			// always sent before this screen leaves.
			Handler mPopHandler = new Handler();
			mPopHandler.postDelayed(new PopNavigationBackRunnable(this), 100);
			
			break;
		case R.id.holiday_start_time_layout:
			String starTime = startTimeText.getText().toString().trim();
			// Expects "date time" separated by one space, with the date as year-month-day and the
			// time as hour:minute; text without a space has no index 1.
			String fromStartDate = starTime.split(" ")[0];
			String fromStartTime = starTime.split(" ")[1];
			// Picker arguments are year, zero-based month, day, hour and minute, so month text "3"
			// is passed as 2.
			new DateTimePickerDialog(getActivity(), new HolidayDateTimeListener(this), Integer.parseInt(fromStartDate.split("-")[0]),Integer.parseInt(fromStartDate.split("-")[1]) - 1, Integer.parseInt(fromStartDate.split("-")[2]), Integer.parseInt(fromStartTime.split(":")[0]), Integer.parseInt(fromStartTime.split(":")[1]));
			break;
		case R.id.holiday_end_time_layout:
			String end_time = endTimeText.getText().toString().trim();
			String endTimeDate = end_time.split(" ")[0];
			String endTimeTime = end_time.split(" ")[1];
			
			// Same parsing as the start row, but the result goes to DateTimePickListener instead
			// of HolidayDateTimeListener.
			new DateTimePickerDialog(getActivity(), new DateTimePickListener(this), Integer.parseInt(endTimeDate.split("-")[0]),Integer.parseInt(endTimeDate.split("-")[1]) - 1, Integer.parseInt(endTimeDate.split("-")[2]), Integer.parseInt(endTimeTime.split(":")[0]), Integer.parseInt(endTimeTime.split(":")[1]));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fragment's activity is hosted inside a parent activity; that parent is kept so
		// onResume can hide its tab bar.
		parentActivity = (Home_PageLayout15FragmentActivity) getActivity()
				.getParent();
		titleLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		startTimeArg = getArguments().getString("start_time");
		endTimeArg = getArguments().getString("end_time");
		View rootView = inflater.inflate(
				R.layout.fragment_navigation_holiday_detail_layout1, container,
				false);
		// 添加页面标题工具按钮
		titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.getHeaderView();
		// Inflated without a root so that titleLayoutParams, which fill the header, are the params
		// applied by addView.
		titleButtonView = inflater.inflate(R.layout.base_title_operation_button,
				null);
		titleLayout.addView(titleButtonView, titleLayoutParams);

		filterButton = (RelativeLayout) titleButtonView
				.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) titleButtonView
				.findViewById(R.id.account_create_bt);
		createContentText = (TextView) titleButtonView
				.findViewById(R.id.account_create_content);
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		
		createContentText.setText(getString(R.string.uc_seat_sure));
		
		// 初始化控件
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Either field can still be null if the view was never created, so removal runs only when
		// both exist.
		if (titleLayout != null && titleButtonView != null) {
			titleLayout.removeView(titleButtonView);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Title and tab bar are set on every resume, because another screen may have changed them
		// in between.
		super.setTitle("选择节假日");
		parentActivity.hideTabBar();
	}

}
