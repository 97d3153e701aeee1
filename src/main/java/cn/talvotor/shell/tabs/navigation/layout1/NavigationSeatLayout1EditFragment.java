/*
 * Edits one navigation node, or the seat group under it, and sends the edits to the server. The
 * arguments supply the navigation details, its seat list and the type and IVR flags. onCreate
 * creates the loading dialog, reads the server base URL and registers the broadcast receiver.
 * onCreateView then adds a save button to the host header and builds a seat list whose header is
 * the edit form. bindNavigationData fills that form, and the dialog callbacks, the receiver and
 * the seat adapter listener get back a reference to this fragment to update its package-private
 * fields. saveNavigation reads answerStrategy, the ring ids, enterWay and hasChildNavigation from
 * those fields when it builds the edit request.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.utilities.PopupDataFactory;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.SeatDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.NavigationDetailInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for clicks on the form rows and both title buttons. As LoadingCancelListener, cancelling
 * the loading dialog only dismisses it; any request in flight is left to its callback.
 */
public class NavigationSeatLayout1EditFragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {
	private LinearLayout timeTypeLine;
	private LinearLayout areaTypeLine;
	private LinearLayout hasNextLayout;

	private LinearLayout pushLine;
	LinearLayout keyLine;
	private TextView seatSort;
	private RelativeLayout navigationKeyLayout;
	private LinearLayout navigationKeyLine;
	private LinearLayout seatVoiceLine;
	private LinearLayout ringLine;
	private RelativeLayout seatSortLayout;

	/**
	 * Base server address read once in onCreate; every request URL is this plus "/" plus an
	 * endpoint path.
	 */
	private String serverUrl;
	/**
	 * Overwritten by each of the three request methods, so it only holds the URL of the latest
	 * request.
	 */
	private String requestUrl;
	/**
	 * Created lazily by whichever request runs first, then reused by the other request methods.
	 */
	private AppsHttpRequest requestClient;

	private Home_PageLayout15FragmentActivity parentActivity;
	NavigationDetailInfo navigationInfo;
	SeatEditAdapter seatAdapter;

	protected LoadingDialog loadingDialog;
	private BroadcastReceiver receiver;
	/**
	 * Read from the arguments only when singleHasIvr is 0; otherwise it keeps its default 0. In
	 * the seat branch it decides together with singleHasIvr whether the ringtone row is hidden.
	 */
	private int ringStatus;
	// 是否含有下一级导航
	boolean hasChildNavigation;

	private RelativeLayout titleContainer;
	private View titleButtonView;

	private RelativeLayout.LayoutParams layoutParams;

	private RelativeLayout accountFilterButton;
	private RelativeLayout accountCreateButton;
	private TextView accountCreateText;
	private ListView seatListView;
	private AppsEmptyView emptyView;
	private EditText navigationNameEdit;
	private EditText navigationKeyEdit;
	TextView ringtoneNameText;
	private RelativeLayout ringtoneLayout;
	TextView seatTipsVoiceText;
	private RelativeLayout seatTipsVoiceLayout;
	TextView answerStrategyText;
	private RelativeLayout answerStrategyLayout;
	private TextView timeTypeText;
	private RelativeLayout timeTypeLayout;
	private TextView areaTypeText;
	private RelativeLayout areaTypeLayout;
	private Button nextButton;
	TextView putNextNavigationText;
	private RelativeLayout putNextNavigationLayout;
	// 长度
	TextView nextKeypressLengthText;
	RelativeLayout nextKeypressLengthLayout;

	/**
	 * Replaced in onCreateView by the list from the arguments; the adapter and the sort screen are
	 * handed that same list instance.
	 */
	List seatList = new ArrayList();
	/**
	 * Shared as the choice list by both the ringtone dialog and the seat tips voice dialog.
	 */
	ArrayList choiceList = new ArrayList();

	/**
	 * Holds the answer strategy id as a string so it can be compared with popup bean ids, for
	 * example "0", "1" or "2" from the stored integer.
	 */
	String answerStrategy = "";
	String navigationRingId = "";
	String sitRingId = "";
	/**
	 * "0" means enter the next level by key press and "1" means by split. It stays empty until the
	 * stored data or the switch sets it, and it is sent as enterNavigationWay.
	 */
	String enterWay = "";

	/**
	 * 0 is key-press entry and 1 is split entry; bindNavigationData treats any other value as a
	 * seat, while saveNavigation leaves out sitRingId only for 2.
	 */
	int navigationType = 0;
	private int ivrStatus = 0;
	/**
	 * Starts at 2, but onCreateView overwrites it with Bundle.getInt, which gives 0 when the key
	 * is absent.
	 */
	private int singleHasIvr = 2;
	
	/**
	 * Checked and cleared in onResume; while it is true, returning to this screen posts a refresh
	 * runnable.
	 */
	boolean needsRefresh = false;

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Opens the ringtone picker; the chosen item comes back through the callback, which gets
		// this fragment.
		case R.id.ringtone_layout: // 选择彩铃
			SeatDialog seatDialog = new SeatDialog(getActivity());
			seatDialog.setSeatListener(new AreaSelectCallback(this));
			seatDialog.show();
			seatDialog.setSource("选择彩铃");
			seatDialog.setSeats(choiceList);
			break;
		case R.id.seat_tips_voice_layout:
			// 选择坐席提示音
			SeatDialog tipsVoiceDialog = new SeatDialog(getActivity());
			tipsVoiceDialog.setSeatListener(new SeatSelectCallback(this));
			tipsVoiceDialog.show();
			tipsVoiceDialog.setSource("选择坐席提示音");
			tipsVoiceDialog.setSeats(choiceList);
			break;

		case R.id.navigation_time_type_layout:
			NavigationTimeLayout1Fragment timeLayoutFragment = new NavigationTimeLayout1Fragment();
			Bundle timeBundle = new Bundle();
			timeBundle.putSerializable("navigation", navigationInfo);
			timeBundle.putBoolean("sit_time", false);
			timeLayoutFragment.setArguments(timeBundle);
			pushNext(timeLayoutFragment, true);
			break;

		case R.id.navigation_area_type_layout:
			NavigationAreaSelectFragment areaSelectFragment = new NavigationAreaSelectFragment();
			Bundle areaBundle = new Bundle();
			areaBundle.putSerializable("navigation", navigationInfo);
			areaBundle.putBoolean("is_seat", false);
			areaSelectFragment.setArguments(areaBundle);
			pushNext(areaSelectFragment, true);
			break;

		case R.id.navigation_strategy_layout:
			// Builds a fresh answer mode list and marks only the bean whose id equals
			// answerStrategy as checked. For example, with "1" only the bean with id "1" is
			// checked and every other bean is unchecked.
			ArrayList answerModeList = PopupDataFactory.createAnswerModeList();
			for (int j = 0; j < answerModeList.size(); j++) {
				if (((AppsPopupBean) answerModeList.get(j)).getId().equals(answerStrategy)) {
					((AppsPopupBean) answerModeList.get(j)).setCheck(true);
				} else {
					((AppsPopupBean) answerModeList.get(j)).setCheck(false);
				}
			}
			SeatDialog checkSelectDialog = new SeatDialog(getActivity());
			checkSelectDialog.setSeatListener(new CheckSelectCallback(this));
			checkSelectDialog.show();
			checkSelectDialog.setSource("选择接听策略");
			checkSelectDialog.setSeats(answerModeList);
			break;

		case R.id.seat_sort: // 坐席排序
			// Sorting only opens with at least one seat. The list travels in the Bundle through a
			// Serializable cast, so seatList must be a serializable implementation such as the
			// ArrayList it starts as.
			if (seatList.size() > 0) {
				NavigationSeatSortLayout1Fragment seatSortFragment = new NavigationSeatSortLayout1Fragment();
				Bundle seatSortBundle = new Bundle();
				seatSortBundle.putSerializable("seat_list", (Serializable) seatList);
				seatSortBundle.putString("navigation_id", navigationInfo.getNavigationId());
				seatSortFragment.setArguments(seatSortBundle);
				push(seatSortFragment, true);
			} else {
				Toast.makeText(getActivity(), "没有需要排序的坐席", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.account_filter_bt:
			// The seat screen is opened from a runnable posted 100 ms later on this thread's
			// Handler rather than directly in the click.
			final Handler handler = new Handler();
			Runnable runnable = new PopSeatFragmentRunnable(this);
			handler.postDelayed(runnable, 100);
			break;
		case R.id.account_create_bt:
			saveNavigation();
			break;

		case R.id.next_button: // 是否有下一级导航
			// Works as a toggle. Turning it off hides the entry way row, the key length row and
			// their divider lines, but keeps enterWay, so turning it back on restores the earlier
			// choice.
			if (hasChildNavigation) {
				hasChildNavigation = false;
				putNextNavigationLayout.setVisibility(View.GONE);
				nextKeypressLengthLayout.setVisibility(View.GONE);
				nextButton.setBackgroundResource(R.drawable.switch_close);
				pushLine.setVisibility(View.GONE);
				keyLine.setVisibility(View.GONE);
			} else {
				hasChildNavigation = true;

				// The first time the switch turns on without a stored entry way, it defaults to
				// key entry with key length "1".
				if (TextUtils.isEmpty(enterWay)) {
					putNextNavigationText.setText("按键进入");
					nextKeypressLengthText.setText("1");
					enterWay = "0";
				}
				// The key length row and its line are shown only for key entry ("0"). For split
				// entry ("1") they are hidden because no key length applies.
				if (enterWay.equals("0")) { // 0: 按键进入 1: 分流进入
					nextKeypressLengthLayout.setVisibility(View.VISIBLE);
					keyLine.setVisibility(View.VISIBLE);
				} else if (enterWay.equals("1")) {
					nextKeypressLengthLayout.setVisibility(View.GONE);
					keyLine.setVisibility(View.GONE);
				}

				nextButton.setBackgroundResource(R.drawable.swich_open);
				putNextNavigationLayout.setVisibility(View.VISIBLE);
				pushLine.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.put_next_navigation_layout: // 下一级导航进入方式
			SeatDialog putDialog = new SeatDialog(getActivity());
			putDialog.setSeatListener(new StrategySelectCallback(this));
			putDialog.show();
			putDialog.setSource("选择进入下一级导航的方式");
			// Both this dialog and the key length dialog below take fresh lists from
			// PopupDataFactory, so no earlier selection is carried in.
			putDialog.setSeats(PopupDataFactory.createPressOrSplitList());
			break;

		case R.id.next_navigation_keypress_length_layout:
			SeatDialog timesDislog = new SeatDialog(getActivity());
			timesDislog.setSeatListener(new NameSelectCallback(this));
			timesDislog.show();
			timesDislog.setSource("选择导航按键长度");
			timesDislog.setSeats(PopupDataFactory.createNumberedList());
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// getActivity() is used before super.onCreate, so the fragment must already be attached
		// when onCreate runs.
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// Requires the host activity's parent to be a Home_PageLayout15FragmentActivity; onResume
		// calls it to hide the tab bar.
		parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();

		super.onCreate(savedInstanceState);
		// The receiver is registered on the activity here and stays until onDestroy, so broadcasts
		// also arrive while another screen is pushed on top.
		registerTimeReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// getArguments() must be non-null and hold these keys, because bindNavigationData
		// dereferences navigationInfo and seatList without checks.
		navigationInfo = (NavigationDetailInfo) bundle.getSerializable("navigation_infos");

		seatList = (List) bundle.getSerializable("seat_list");
		navigationType = bundle.getInt("current_navigation_type");
		singleHasIvr = bundle.getInt("single_navigation_has_ivr");
		ivrStatus = bundle.getInt("ivr_status");
		if (singleHasIvr == 0) {
			ringStatus = bundle.getInt("ring_status");
		}

		View view = inflater.inflate(R.layout.fragment_navigation_layout1, container, false);
		
		titleContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		
		titleButtonView = inflater.inflate(R.layout.base_title_operation_button, null);
		// The title button view is added to the activity's shared header. onDestroyView removes
		// it, otherwise each view re-creation would stack one more button there.
		titleContainer.addView(titleButtonView, layoutParams);
		
		accountFilterButton = (RelativeLayout) titleButtonView.findViewById(R.id.account_filter_bt);
		accountCreateButton = (RelativeLayout) titleButtonView.findViewById(R.id.account_create_bt);
		accountCreateText = (TextView) titleButtonView.findViewById(R.id.account_create_content);
		accountFilterButton.setOnClickListener(this);
		accountCreateButton.setOnClickListener(this);
		accountCreateText.setText(getString(R.string.save));
		
		// Must come after the arguments are read, because building the header binds navigationInfo
		// and hands seatList to the adapter.
		initListView(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		if (titleContainer != null && titleButtonView != null)
			titleContainer.removeView(titleButtonView);

		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		super.setTitle("编辑导航");
		parentActivity.hideTabBar();

		// The flag is cleared before the refresh is posted, so one change triggers one refresh
		// even if onResume runs again.
		if (needsRefresh) {
			needsRefresh = false;
			final Handler handler = new Handler();
			Runnable runnable = new PopSeatEditRunnable(this);
			handler.postDelayed(runnable, 100);
		}
	}

	private void initListView(View view) {
		seatListView = (ListView) view.findViewById(R.id.listView);
		// The header is added before setAdapter because older ListView versions reject
		// addHeaderView once an adapter is set.
		seatListView.addHeaderView(createHeaderView());
		seatListView.setDividerHeight(0);
		emptyView = (AppsEmptyView) view.findViewById(R.id.uc_empty);
		seatAdapter = new SeatEditAdapter(seatList, getActivity());
		seatListView.setAdapter(seatAdapter);
		// Seat row actions from the adapter go to this handler, which gets this fragment and can
		// call updateSeatDuration.
		seatAdapter.setListener(new SeatOptionHandler(this));
	}

	final void updateSeatDuration(String duration, String sitId, int position) {
		// 范围是15-60之间
		if (Integer.valueOf(duration) >= 15 && Integer.valueOf(duration) <= 60) {
			requestUrl = new StringBuffer().append(serverUrl).append("/").append("http/sitSet/editSeatWaitDuration.do")
					.toString();
			if (requestClient == null) {
				requestClient = new AppsHttpRequest(getActivity());
			}
			if (loadingDialog != null) {
				loadingDialog.showWithMessage(getActivity().getResources().getString(
						R.string.str_loading));
			}

			HashMap data = new HashMap();
			data.put("sitWaitDuration", duration);
			data.put("sitId", sitId);

			HashMap params = new HashMap();
			// The request fields go as a single "data" parameter built by ParamEncoder from the
			// map.
			params.put("data", ParamEncoder.encode(data));
			// 开始发送请求
			requestClient.request(new SeatEditCallback(this, position, duration, sitId), requestUrl, params);
		} else {
			Toast.makeText(getActivity(), "范围是15-60之间", Toast.LENGTH_SHORT).show();
		}
	}

	private View createHeaderView() {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_navigation_seat_edit_head_layout1, null);
		navigationNameEdit = (EditText) view.findViewById(R.id.navigation_name);
		navigationKeyEdit = (EditText) view.findViewById(R.id.navigation_key);
		ringtoneNameText = (TextView) view.findViewById(R.id.ringtone_name);
		ringtoneLayout = (RelativeLayout) view.findViewById(R.id.ringtone_layout);
		seatTipsVoiceText = (TextView) view.findViewById(R.id.seat_tips_voice);
		seatTipsVoiceLayout = (RelativeLayout) view.findViewById(R.id.seat_tips_voice_layout);
		answerStrategyText = (TextView) view.findViewById(R.id.navigation_strategy);
		answerStrategyLayout = (RelativeLayout) view.findViewById(R.id.navigation_strategy_layout);
		timeTypeText = (TextView) view.findViewById(R.id.navigation_time_type);
		timeTypeLayout = (RelativeLayout) view.findViewById(R.id.navigation_time_type_layout);
		areaTypeText = (TextView) view.findViewById(R.id.navigation_area_type);
		areaTypeLayout = (RelativeLayout) view.findViewById(R.id.navigation_area_type_layout);
		nextButton = (Button) view.findViewById(R.id.next_button);
		putNextNavigationText = (TextView) view.findViewById(R.id.put_next_navigation);
		putNextNavigationLayout = (RelativeLayout) view.findViewById(R.id.put_next_navigation_layout);
		nextKeypressLengthText = (TextView) view.findViewById(R.id.next_navigation_keypress_length);
		nextKeypressLengthLayout = (RelativeLayout) view
				.findViewById(R.id.next_navigation_keypress_length_layout);
		timeTypeLine = (LinearLayout) view.findViewById(R.id.navigation_time_type_line);
		areaTypeLine = (LinearLayout) view.findViewById(R.id.navigation_area_type_line);
		hasNextLayout = (LinearLayout) view.findViewById(R.id.navigation_has_next_layout);

		// 分割线的布局控件，用来在不需要的时候隐藏
		pushLine = (LinearLayout) view.findViewById(R.id.push_line);
		keyLine = (LinearLayout) view.findViewById(R.id.key_line);
		seatSort = ((TextView) view.findViewById(R.id.seat_sort));
		navigationKeyLayout = (RelativeLayout) view.findViewById(R.id.navigation_key_layout);
		navigationKeyLine = (LinearLayout) view.findViewById(R.id.navigation_key_line);
		seatVoiceLine = (LinearLayout) view.findViewById(R.id.seat_voice_line);
		ringLine = (LinearLayout) view.findViewById(R.id.ring_line);
		seatSortLayout = (RelativeLayout) view.findViewById(R.id.seat_sort_layout);

		seatSort.setOnClickListener(this);
		answerStrategyLayout.setOnClickListener(this);
		ringtoneLayout.setOnClickListener(this);
		seatTipsVoiceLayout.setOnClickListener(this);
		timeTypeLayout.setOnClickListener(this);
		areaTypeLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		nextKeypressLengthLayout.setOnClickListener(this);
		putNextNavigationLayout.setOnClickListener(this);
		
		// The form is filled from the arguments first and then the navigation data is requested;
		// the request shows the loading dialog while the header is still being built.
		bindNavigationData();
		loadNavigationInfo();
		
		return view;
	}

	private void bindNavigationData() {
		navigationNameEdit.setText(navigationInfo.getNavigationName());

		// The data can carry the literal string "null" for a missing value; it is shown as an
		// empty field rather than as the word.
		if ("null".equals(navigationInfo.getNavigationRingName())) {
			ringtoneNameText.setText("");
		} else {
			ringtoneNameText.setText(navigationInfo.getNavigationRingName());
		}

		if ("null".equals(navigationInfo.getSitRingName())) {
			seatTipsVoiceText.setText("");
		} else {
			seatTipsVoiceText.setText(navigationInfo.getSitRingName());
		}

		answerStrategy = String.valueOf(navigationInfo.getAnswerStrategy());

		navigationRingId = navigationInfo.getNavigationRingId();
		sitRingId = navigationInfo.getSitRingId();
		// Sorting only matters for sequential answering (0), so the sort entry is hidden for
		// random (1) and average (2). Any other value leaves both the label and the visibility
		// unchanged.
		if (navigationInfo.getAnswerStrategy() == 0) {
			answerStrategyText.setText("顺序接听");
			seatSort.setVisibility(View.VISIBLE);
		} else if (navigationInfo.getAnswerStrategy() == 1) {
			answerStrategyText.setText("随机接听");
			seatSort.setVisibility(View.GONE);
		} else if (navigationInfo.getAnswerStrategy() == 2) {
			answerStrategyText.setText("平均接听");
			seatSort.setVisibility(View.GONE);
		}

		if (navigationType == 0) {// 当前导航为按键进入导航
			if ("null".equals(navigationInfo.getNavigationKey())) {
				navigationKeyEdit.setText("");
			} else {
				navigationKeyEdit.setText(navigationInfo.getNavigationKey());
			}
			setKeyMode(true);
		} else if (navigationType == 1) {// 当前导航为分流进入导航
			// 时间类型
			if (navigationInfo.getTimeType() == 1) {
				timeTypeText.setText("全部时间");
			} else if (navigationInfo.getTimeType() == 2) {
				timeTypeText.setText("星期时间");
			} else if (navigationInfo.getTimeType() == 3) {
				timeTypeText.setText("节假日");
			}
			// 地区类型
			if (navigationInfo.getAreaCode().equals("1")) {
				areaTypeText.setText("全部地区");
			} else {
				areaTypeText.setText(navigationInfo.getAreaName());
			}

			setKeyMode(false);
		} else { // 当前导航为坐席
			seatTipsVoiceLayout.setVisibility(View.GONE);
			timeTypeLayout.setVisibility(View.GONE);
			areaTypeLayout.setVisibility(View.GONE);
			hasNextLayout.setVisibility(View.GONE);
			putNextNavigationLayout.setVisibility(View.GONE);

			nextKeypressLengthLayout.setVisibility(View.GONE);
			timeTypeLine.setVisibility(View.GONE);
			areaTypeLine.setVisibility(View.GONE);

			pushLine.setVisibility(View.GONE);
			keyLine.setVisibility(View.GONE);
			seatVoiceLine.setVisibility(View.GONE);

			navigationKeyLayout.setVisibility(View.GONE);
			navigationKeyLine.setVisibility(View.GONE);

			// The ringtone row is hidden only when both ringStatus and singleHasIvr are 0.
			if (ringStatus == 0 && singleHasIvr == 0) {
				ringtoneLayout.setVisibility(View.GONE);
				ringLine.setVisibility(View.GONE);
			}
		}

		// Only a leaf navigation (has-child value 0) with ivrStatus 1 shows the next-level switch.
		// A leaf with any other ivrStatus keeps the layout's default visibility.
		if (navigationInfo.getNavigationHasChild()== 0) { //是末级导航				
			if (ivrStatus == 1) {
				hasNextLayout.setVisibility(View.VISIBLE);
				if (navigationInfo.getNavigationsetChild() == 1) { //有下级导航
					hasChildNavigation = true;
					nextButton.setBackgroundResource(R.drawable.swich_open);
					// The entry way of the next level follows the type stored in navigationInfo,
					// not the navigationType argument used above.
					if (navigationInfo.getNavigationType() == 0) { //导航按键进入
						putNextNavigationText.setText("按键进入");
						// The literal "null" key length becomes an empty text, and saveNavigation
						// then sends an empty keyLength.
						nextKeypressLengthText.setText("null".equals(navigationInfo.getChildNavigationKeyLength()) ? "" : navigationInfo.getChildNavigationKeyLength());
						nextKeypressLengthLayout.setVisibility(View.VISIBLE);
						keyLine.setVisibility(View.VISIBLE);
						enterWay = "0";
					} else { //分流进入
						enterWay = "1";
						putNextNavigationText.setText("分流进入");
						nextKeypressLengthLayout.setVisibility(View.GONE);
						keyLine.setVisibility(View.GONE);
					}
					putNextNavigationLayout.setVisibility(View.VISIBLE);
					pushLine.setVisibility(View.VISIBLE);
				} else {//无下级导航
					hasChildNavigation = false;
					nextButton.setBackgroundResource(R.drawable.switch_close);
					putNextNavigationLayout.setVisibility(View.GONE);
					nextKeypressLengthLayout.setVisibility(View.GONE);
					pushLine.setVisibility(View.GONE);
					keyLine.setVisibility(View.GONE);
				}
			}
		} else { // 非末级导航
			hasNextLayout.setVisibility(View.GONE);
			putNextNavigationLayout.setVisibility(View.GONE);
			nextKeypressLengthLayout.setVisibility(View.GONE);
		}
		
		//坐席排序可見性
		if (seatList.size() > 0) {
			seatSortLayout.setVisibility(View.VISIBLE);
		} else {
			seatSortLayout.setVisibility(View.GONE);
		}
	}
	
	//加載導航信息
	final void loadNavigationInfo() {
		// Unlike the two edit requests, this sends the map directly as parameters without the
		// encoded "data" wrapper, and the map is empty.
		requestUrl = new StringBuffer().append(serverUrl).append("/").append("http/sitSet/initNavigation.do").toString();
		if (requestClient == null) {
			requestClient = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}

		// 封装参数
		HashMap data = new HashMap();

		// 开始发送请求
		requestClient.request(new SeatDataLoadCallback(this), requestUrl, data);
	}
	

	// 保存修改后的导航信息
	final void saveNavigation() {
		String navigationName = navigationNameEdit.getText().toString().trim();
		// Checks run in order: an empty name stops first, then the seat conflict, and only then is
		// the request map built.
		if (TextUtils.isEmpty(navigationName)) {
			Toast.makeText(getActivity(), "请输入导航名称", Toast.LENGTH_SHORT).show();
			return;
		}
		// A navigation that still has seats cannot be saved with a next level switched on.
		if (seatList.size() > 0 && hasChildNavigation) {
			Toast.makeText(getActivity(), "该导航存在坐席，请先删除坐席！", Toast.LENGTH_SHORT).show();
			return;
		}

		// 封装参数
		HashMap data = new HashMap();
		data.put("navigationId", navigationInfo.getNavigationId());
		data.put("navigationName", navigationName);
		// The ring id can arrive as empty, as "null" or as a quoted "\"null\""; all three are sent
		// as an empty string.
		if ("\"null\"".equals(navigationRingId) || TextUtils.isEmpty(navigationRingId) || "null".equals(navigationRingId)) {
			navigationRingId = "";
		}
		data.put("ringId", navigationRingId);

		// sitRingId is sent for every type except 2; a null sitRingId counts as empty through
		// TextUtils.isEmpty and is sent as "".
		if (navigationType != 2) { // 此类型为分流和按键进入
			if (TextUtils.isEmpty(sitRingId) || "\"null\"".equals(sitRingId) || "null".equals(sitRingId)) {
				sitRingId = "";
			}
			data.put("sitRingId", sitRingId);
		}

		data.put("hasChildNavigation", hasChildNavigation ? "1" : "0");
		data.put("enterNavigationWay", enterWay); //0: 按键进入 1: 分流进入
		// The key length is taken from the shown text even when the switch is off, so a value from
		// an earlier choice can still be sent.
		data.put("keyLength", nextKeypressLengthText.getText().toString().trim());
		data.put("nextNavigationId", "");
		data.put("nextNavigationKey", "");

		// The navigation key check comes after the map is filled; an empty key returns before the
		// loading dialog or any request.
		if (navigationType == 0) { // 此类型为按键进入
			String navigationKey = navigationKeyEdit.getText().toString().trim();
			if (TextUtils.isEmpty(navigationKey)) {
				Toast.makeText(getActivity(), "请输入导航按键", Toast.LENGTH_SHORT).show();
				return;
			}
			data.put("navigationKey", navigationKey);
		}

		data.put("answerStrategy", answerStrategy);

		requestUrl = new StringBuffer().append(serverUrl).append("/").append("http/sitSet/editNavigation.do").toString();
		if (requestClient == null) {
			requestClient = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}

		HashMap params = new HashMap();
		params.put("data", ParamEncoder.encode(data));
		// 开始发送请求
		requestClient.request(new SeatEditDoneCallback(this), requestUrl, params);
	}
	
	/**
	 * Key mode shows the key row and hides the time and area rows with their lines; split mode
	 * does the opposite.
	 */
	public void setKeyMode(boolean keyMode) {
		navigationKeyLayout.setVisibility(keyMode ? View.VISIBLE : View.GONE);
		navigationKeyLine.setVisibility(keyMode ? View.VISIBLE : View.GONE);
		timeTypeLayout.setVisibility(keyMode ? View.GONE : View.VISIBLE);
		areaTypeLayout.setVisibility(keyMode ? View.GONE : View.VISIBLE);

		timeTypeLine.setVisibility(keyMode ? View.GONE : View.VISIBLE);
		areaTypeLine.setVisibility(keyMode ? View.GONE : View.VISIBLE);
	}

	private void registerTimeReceiver() {
		// The null check keeps the receiver from being registered twice; onDestroy unregisters it
		// and sets it back to null.
		if (receiver == null) {
			receiver = new SeatEditReceiver(this);
			final IntentFilter filter = new IntentFilter();
			// Listens for the navigation time, navigation area and seat sort actions; the handling
			// is in the receiver, which gets this fragment.
			filter.addAction("navigation_time");
			filter.addAction("navigation_area");
			filter.addAction("seat_sort");
			getActivity().registerReceiver(receiver, filter);
		}
	}
}
