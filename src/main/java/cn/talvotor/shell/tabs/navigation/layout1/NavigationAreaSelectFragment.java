/*
 * Lets the user choose between a specific-area option and an all-areas option for either a seat or
 * a navigation, then saves the choice to the server. The is_seat argument sets the mode. Seat mode
 * reads ids from the arguments and loads the current strategy in onResume, while navigation mode
 * reads a NavigationDetailInfo whose area code "1" selects all areas. Tapping the default row
 * opens NavigationAreaLayout1Fragment to pick areas, and a receiver for "seat_area" and
 * "navigation_area" stays registered from onCreate to onDestroy. Saving sends type "2" for the
 * default option or "1" for all areas, encoded by ParamEncoder into one "data" field.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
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
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.NavigationAreaInfos;
import cn.talvotor.base.vo.nh.NavigationDetailInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.HashMap;

/**
 * 
 * @description: 地区策略选择
 * 
 */
public class NavigationAreaSelectFragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {

	private String serverAddress;
	private String requestUrl;
	private AppsHttpRequest httpHelper;
	private BroadcastReceiver areaReceiver;
	protected LoadingDialog loadingDialog;
	private View titleView;
	private RelativeLayout.LayoutParams layoutParams;
	private RelativeLayout titleContainer;
	private RelativeLayout defaultLayout;
	private RelativeLayout allLayout;
	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createText;
	private Home_PageLayout15FragmentActivity parentActivity;
	private String strategyId;
	private String navigationId;
	/**
	 * True for the specific-area option; sent as "2" when saving, false as "1".
	 */
	boolean useDefaultArea = true;
	/**
	 * While true, onResume takes the stored strategy, from the server in seat mode or from
	 * navigationDetail otherwise. When false, it selects the default option instead.
	 */
	boolean needsLoad = true;
	private TextView defaultAreaText;
	ImageView defaultAreaImage;
	ImageView allAreaImage;
	/**
	 * Its code is passed as area_code to the area list in seat mode, so it must be set before the
	 * default row is tapped.
	 */
	NavigationAreaInfos selectedArea;
	private boolean isSeat = true;
	private NavigationDetailInfo navigationDetail;
	/**
	 * Sent by the save requests; in navigation mode onResume fills these from navigationDetail
	 * while needsLoad is true.
	 */
	String areaCode;
	String areaName;
	/**
	 * Codes the navigation allows, forwarded to the area list as navigation_area_code.
	 */
	private String navigationAreaCode;
	private int currentNavigationType = 0;

	private void initViews(View rootView) {
		defaultLayout = (RelativeLayout) rootView.findViewById(R.id.default_layout);
		allLayout = (RelativeLayout) rootView.findViewById(R.id.all_layout);
		defaultAreaText = (TextView) rootView.findViewById(R.id.default_area);
		defaultAreaImage = ((ImageView) rootView.findViewById(R.id.default_area_image));
		allAreaImage = (ImageView) rootView.findViewById(R.id.all_area_image);
		defaultLayout.setOnClickListener(this);
		allLayout.setOnClickListener(this);
	}

	private void registerAreaReceiver() {
		// The null check means the receiver is registered at most once.
		if (areaReceiver == null) {
			areaReceiver = new AreaSelectReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("seat_area");
			filter.addAction("navigation_area");
			// Android 13 and later take an export flag; RECEIVER_NOT_EXPORTED limits delivery to
			// this app, matching the package-restricted "seat_area" broadcast.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				getActivity().registerReceiver(areaReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				getActivity().registerReceiver(areaReceiver, filter);
			}
		}
	}

	/**
	 * Shows the loading dialog, then posts the strategy and navigation ids; AreaSelectLoadCallback
	 * handles the reply.
	 */
	final void requestStrategy() {
		requestUrl = new StringBuffer().append(serverAddress).append("/")
				.append("http/sitSet/getSeatAreaStrategy.do").toString();
		if (httpHelper == null) {
			httpHelper = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		HashMap fields = new HashMap();
		fields.put("sitId", strategyId);
		fields.put("navigationId", navigationId);
		HashMap body = new HashMap();
		body.put("data", ParamEncoder.encode(fields));
		httpHelper.request(new AreaSelectLoadCallback(this), requestUrl, body);
	}

	final void saveSeatStrategy() {
		requestUrl = new StringBuffer().append(serverAddress).append("/")
				.append("http/sitSet/editSeatAreaStrategy.do").toString();
		if (httpHelper == null) {
			httpHelper = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		HashMap fields = new HashMap();
		fields.put("sitId", strategyId);
		fields.put("navigationId", navigationId);
		// Same mapping as saveNavigationStrategy: the default option is "2" and all areas is "1".
		fields.put("sitAreaType", useDefaultArea ? "2" : "1");
		// areaCode goes out whichever option is chosen.
		fields.put("sitAreaCode", areaCode);
		HashMap body = new HashMap();
		body.put("data", ParamEncoder.encode(fields));
		httpHelper.request(new AreaStrategyCallback(this), requestUrl, body);
	}

	final void saveNavigationStrategy() {
		requestUrl = new StringBuffer().append(serverAddress).append("/")
				.append("http/sitSet/editNavigationAreaStrategy.do").toString();
		if (httpHelper == null) {
			httpHelper = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		HashMap fields = new HashMap();
		fields.put("navigationId", navigationDetail.getNavigationId());
		fields.put("navigationAreaType", useDefaultArea ? "2" : "1");
		// Only the default option carries a code and name; for all areas, both are sent as empty
		// strings.
		if (useDefaultArea) {
			fields.put("navigationAreaCode", areaCode);
			fields.put("navigationAreaName", areaName);
		} else {
			fields.put("navigationAreaCode", "");
			fields.put("navigationAreaName", "");
		}
		HashMap body = new HashMap();
		body.put("data", ParamEncoder.encode(fields));
		httpHelper.request(new AreaTimeNavigateCallback(this), requestUrl, body);
	}

	public void unregisterAreaReceiver() {
		// Exceptions, such as unregistering a receiver that was never registered, are printed and
		// swallowed so onDestroy carries on.
		try {
			getActivity().unregisterReceiver(areaReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The parameter shadows the field: this.allAreaImage is the field, and the bare name is the
	 * argument. Both field images are set unselected first and then the argument is marked, so
	 * passing defaultAreaImage leaves only the default row selected.
	 */
	public void selectArea(ImageView allAreaImage) {
		this.allAreaImage.setImageResource(R.drawable.unrmb_pwd);
		defaultAreaImage.setImageResource(R.drawable.unrmb_pwd);
		allAreaImage.setImageResource(R.drawable.rmb_pwd);
	}

	/**
	 * 关闭对话框
	 */
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.default_layout:
			NavigationAreaLayout1Fragment navigationAreaLayout1Fragment = new NavigationAreaLayout1Fragment();
			Bundle args = new Bundle();
			args.putBoolean("is_seat", isSeat);
			if (isSeat) {
				// Forwards the selected area, the allowed codes and the navigation type under the
				// keys NavigationAreaLayout1Fragment reads.
				args.putString("area_code", selectedArea.getAreaCode());
				args.putString("navigation_area_code", navigationAreaCode);
				args.putInt("current_type", currentNavigationType);
			} else {
				// Navigation mode only pre-ticks the navigation's own areas and leaves the
				// allowed-code check off.
				args.putString("area_code", navigationDetail.getAreaCode());
			}
			navigationAreaLayout1Fragment.setArguments(args);
			pushNext(navigationAreaLayout1Fragment, true);
			break;
		case R.id.all_layout:
			// Choosing all areas needs no picker; only the flag and the marks change.
			useDefaultArea = false;
			selectArea(allAreaImage);
			break;
		case R.id.account_filter_bt:
			Handler handler = new Handler();
			handler.postDelayed(new AreaSelectPopTask(this), 100);
			break;
		case R.id.account_create_bt:
			if (isSeat) {
				saveSeatStrategy();
				return;
			}
			saveNavigationStrategy();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		serverAddress = AppsDataInfo.getInstance(getActivity()).getServer();
		parentActivity = ((Home_PageLayout15FragmentActivity) getActivity().getParent());
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		super.onCreate(savedInstanceState);
		registerAreaReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Seat mode reads ids and codes. Navigation mode needs a NavigationDetailInfo under
		// "navigation", which onClick, onResume and saveNavigationStrategy dereference.
		isSeat = getArguments().getBoolean("is_seat");
		if (isSeat) {
			strategyId = getArguments().getString("area_strategy_id");
			navigationId = getArguments().getString("navigation_id");
			navigationAreaCode = getArguments().getString("naviagtion_area");
			currentNavigationType = getArguments().getInt("current_navigation_type");
		} else {
			navigationDetail = (NavigationDetailInfo) getArguments().getSerializable("navigation");
		}
		View rootView = inflater.inflate(R.layout.fragment_navigation_area_select,
				container, false);
		titleContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		titleView = inflater.inflate(R.layout.base_title_operation_button, null);
		titleContainer.addView(titleView, layoutParams);
		filterButton = (RelativeLayout) titleView.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) titleView.findViewById(R.id.account_create_bt);
		createText = (TextView) titleView.findViewById(R.id.account_create_content);
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		createText.setText(getString(R.string.save));
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// The receiver is tied to onCreate and onDestroy rather than to the view, so it stays
		// registered while the view is recreated.
		unregisterAreaReceiver();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		if ((titleContainer != null) && (titleView != null)) {
			titleContainer.removeView(titleView);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.setTitle("地区策略");
		parentActivity.hideTabBar();
		super.onResume();
		// In seat mode, the first resume loads from the server. Once needsLoad is false, the
		// default option is selected and its text cleared.
		if (isSeat) {
			if (needsLoad) {
				requestStrategy();
				return;
			}
			useDefaultArea = true;
			selectArea(defaultAreaImage);
			defaultAreaText.setText("");
			return;
		}
		if (needsLoad) {
			// An area code of "1" selects the all-areas option; any other code selects the default
			// option.
			if (navigationDetail.getAreaCode().equals("1")) {
				useDefaultArea = false;
				selectArea(allAreaImage);
			} else {
				useDefaultArea = true;
				selectArea(defaultAreaImage);
			}
			areaCode = navigationDetail.getAreaCode();
			areaName = navigationDetail.getAreaName();
		} else {
			// With needsLoad false, the default option is shown with the picked areaName.
			useDefaultArea = true;
			selectArea(defaultAreaImage);
			defaultAreaText.setText(areaName);
		}
	}
}
