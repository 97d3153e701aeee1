/*
 * Form for adding a child navigation node under the node passed in as "current_navigation". When
 * the view is built, it shows the parent's name. It offers a "has child" switch only when one more
 * level still fits under the maximum level, and it shows the key input only for navigation type 0.
 * It then requests initNavigation.do, and the reply goes to PopupDataCallback. onClick opens the
 * selection dialogs and toggles the child settings in the fields hasChildNavigation,
 * enterNavigationWay, ringId and sitRingId, which saveNavigation later reads. Saving packs the
 * form into one encoded "data" parameter and posts it to addNavigation.do, with the reply going to
 * CreateResponseCallback.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.utilities.PopupDataFactory;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.SeatDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.NavigationDetailInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * 创建导航节点
 */ 
public class NavigationLayout1CreateFragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener{

	private Home_PageLayout15FragmentActivity parentActivity;
	private RelativeLayout titleLayout;
	private View titleButtonView;
	private RelativeLayout.LayoutParams titleLayoutParams;
	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createContentText;
	
	private TextView superiorNameText;
	private EditText navigationNameEdit;
	private EditText navigationKeyEdit;
	private RelativeLayout ringtoneLayout;
	TextView ringtoneNameText;
	
	private RelativeLayout seatTipsVoiceLayout;
	TextView seatTipsVoiceText;
	
	private Button nextButton;
	private RelativeLayout putNextNavigationLayout;
	TextView putNextNavigationText;
	
	RelativeLayout keyLengthLayout;
	TextView keyLengthText;
	
	private RelativeLayout hasNavigationLayout;
	/**
	 * Starts false; only the next_button toggle changes it, and only while it is true does save
	 * send hasChildNavigation "1" with an entry way and key length.
	 */
	private boolean hasChildNavigation;
	LinearLayout lineHasChild;
	
	private RelativeLayout navigationKeyLayout;
	private LinearLayout navigationKeyLine;
	LinearLayout pushNextLine;
	
	/**
	 * Parent node from the arguments. It supplies the parent name, the level and max level, the
	 * type, the required key length and the parentId sent on save.
	 */
	private NavigationDetailInfo navigationInfo;
	
	/**
	 * Created in onCreate with this fragment as its cancel listener; shown before each request.
	 */
	protected LoadingDialog loadingDialog;
	
	private String serverUrl;
	private String requestUrl;
	private AppsHttpRequest httpClient;
	
	/**
	 * Sent exactly as held; they stay empty strings unless something assigns them before save.
	 */
	String ringId = "";
	String sitRingId = "";
	
	/**
	 * Empty until the child switch is first turned on, which sets it to "0". Save treats "0" as
	 * key-press entry and only then sends keyLength.
	 */
	String enterNavigationWay = "";
	
	/**
	 * Builds serverUrl + "/http/sitSet/initNavigation.do", creates the HTTP client on first use,
	 * shows the loading dialog and sends an empty parameter map.
	 */
	final void loadNavigation() {
		requestUrl = new StringBuffer().append(serverUrl).append("/").append("http/sitSet/initNavigation.do").toString();
		if (null == httpClient) {
			httpClient = new AppsHttpRequest(getActivity());
		}
		if (null != loadingDialog) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}	
		HashMap<String, String> params = new HashMap<String, String>();
		
		httpClient.request(new PopupDataCallback(this), requestUrl, params);
	}
	
	private void initViews(View rootView) {
		superiorNameText = (TextView) rootView.findViewById(R.id.superior_navigation_name);
		navigationNameEdit = (EditText) rootView.findViewById(R.id.navigation_name);
		navigationKeyEdit = (EditText) rootView.findViewById(R.id.navigation_keypress);
		ringtoneLayout = (RelativeLayout) rootView.findViewById(R.id.ringtone_layout);
		ringtoneNameText = (TextView) rootView.findViewById(R.id.ringtone_name);
		
		seatTipsVoiceLayout = (RelativeLayout) rootView.findViewById(R.id.seat_tips_voice_layout);
		seatTipsVoiceText = (TextView) rootView.findViewById(R.id.seat_tips_voice);
		
		nextButton = (Button) rootView.findViewById(R.id.next_button);
		putNextNavigationLayout = (RelativeLayout) rootView.findViewById(R.id.put_next_navigation_layout);
		putNextNavigationText = (TextView) rootView.findViewById(R.id.put_next_navigation);
		keyLengthLayout = (RelativeLayout) rootView.findViewById(R.id.next_navigation_keypress_length_layout);
		keyLengthText = (TextView) rootView.findViewById(R.id.next_navigation_keypress_length);
		hasNavigationLayout = (RelativeLayout) rootView.findViewById(R.id.has_navigation_layout);
		lineHasChild = (LinearLayout) rootView.findViewById(R.id.line_has_child);
		
		navigationKeyLayout = (RelativeLayout) rootView.findViewById(R.id.navigation_key_layout);
		navigationKeyLine = (LinearLayout) rootView.findViewById(R.id.navigation_key_line);
		pushNextLine = (LinearLayout) rootView.findViewById(R.id.push_next_line);
		
		ringtoneLayout.setOnClickListener(this);
		seatTipsVoiceLayout.setOnClickListener(this);
		
		nextButton.setOnClickListener(this);
		putNextNavigationLayout.setOnClickListener(this);
		keyLengthLayout.setOnClickListener(this);
		
		superiorNameText.setText(navigationInfo.getNavigationName());
		// With level 1 and max 3, 2 < 3 shows the switch. With level 2 and max 3, 3 < 3 is false,
		// so the switch is hidden and hasChildNavigation stays false, making save send "0".
		if (navigationInfo.getNavigationLevel() + 1 < navigationInfo.getMaxLevel()) {
			hasChildNavigation = false;
			hasNavigationLayout.setVisibility(View.VISIBLE);
		} else hasNavigationLayout.setVisibility(View.GONE);
		
		// The child-related rows start hidden to match hasChildNavigation being false.
		putNextNavigationLayout.setVisibility(View.GONE);
		keyLengthLayout.setVisibility(View.GONE);
		lineHasChild.setVisibility(View.GONE);
		pushNextLine.setVisibility(View.GONE);
		
		if (navigationInfo.getNavigationType() == 0) {
			navigationKeyLayout.setVisibility(View.VISIBLE);
			navigationKeyLine.setVisibility(View.VISIBLE);
			// The hint shows the required digit count, for example length 2 gives "输入2个数字字符".
			navigationKeyEdit.setHint("输入"+navigationInfo.getChildNavigationKeyLength()+"个数字字符");
		} else {
			navigationKeyLayout.setVisibility(View.GONE);
			navigationKeyLine.setVisibility(View.GONE);
		}
		
		// Runs last, after every view is bound and the visibility is settled.
		loadNavigation();
	}
	
	/**
	 * One list backs both the ringtone and the seat tip dialogs; it starts empty.
	 */
	ArrayList<AppsPopupBean> options = new ArrayList<AppsPopupBean>();
	/**
	 * Only the name is validated; an empty name shows a toast and returns before any URL is built
	 * or the dialog is shown.
	 */
	final void saveNavigation() {
		String navigationName = navigationNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(navigationName)) {
			Toast.makeText(getActivity(), "请填写导航名称", Toast.LENGTH_SHORT).show();
			return;
		}
		requestUrl = new StringBuffer().append(serverUrl).append("/").append("http/sitSet/addNavigation.do").toString();
		if (null == httpClient) {
			httpClient = new AppsHttpRequest(getActivity());
		}
		if (null != loadingDialog) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("parentId", navigationInfo.getNavigationId());
		
		param.put("navigationName", navigationName);
		param.put("ringId", ringId);
		param.put("sitRingId", sitRingId);
		
		// With the switch on, the entry way is always sent; keyLength is the chosen length text
		// (for example the default "1") only when the way is "0", and empty otherwise.
		if (hasChildNavigation) {
			param.put("hasChildNavigation", "1");
			param.put("enterNavigationWay", enterNavigationWay);
			if (enterNavigationWay.equals("0")) {
				// 按键方式进入下级
				param.put("keyLength", keyLengthText.getText().toString().trim());
			} else param.put("keyLength", "");
		} else {
			param.put("hasChildNavigation", "0");
			param.put("enterNavigationWay", "");
			param.put("keyLength", "");
		}
		
		// The key is sent only for type 0 parents, the same condition that showed the key input in
		// initViews.
		if (navigationInfo.getNavigationType() == 0) {
			param.put("navigationKey", navigationKeyEdit.getText().toString().trim());
		} else {
			param.put("navigationKey", "");
		}
		
		// The server receives a single "data" field holding the whole inner map as encoded by
		// ParamEncoder.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("data", ParamEncoder.encode(param));
		
		httpClient.request(new CreateResponseCallback(this), requestUrl, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Leaves the screen through CreatePopRunnable about 100 ms later without saving.
		case R.id.account_filter_bt:
			Handler mHandler = new Handler();
			mHandler.postDelayed(new CreatePopRunnable(this), 100);
			break;
		case R.id.account_create_bt:
			saveNavigation();
			break;
		case R.id.ringtone_layout:
			// 选择彩铃
			SeatDialog seatDialog = new SeatDialog(getActivity());
			seatDialog.setSeatListener(new PopupItemSelectListener(this));
			seatDialog.show();
			seatDialog.setSource("选择彩铃");
			seatDialog.setSeats(options);
			break;
		case R.id.seat_tips_voice_layout:
			// 选择座席提示音
			SeatDialog seatDialog2 = new SeatDialog(getActivity());
			// Shows the same options list as the ringtone dialog but routes the choice to
			// CreateParentSelectListener.
			seatDialog2.setSeatListener(new CreateParentSelectListener(this));
			seatDialog2.show();
			seatDialog2.setSource("选择座席提示音");
			seatDialog2.setSeats(options);
			break;
		case R.id.next_button:
			// 进入下一级导航
			if (hasChildNavigation) {
				// Turning the switch off hides the child rows but keeps enterNavigationWay and the
				// key length text, so turning it back on restores the earlier choice; save ignores
				// both while the switch is off.
				hasChildNavigation = false;
				putNextNavigationLayout.setVisibility(View.GONE);
				nextButton.setBackgroundResource(R.drawable.switch_close);
				keyLengthLayout.setVisibility(View.GONE);
				lineHasChild.setVisibility(View.GONE);
				pushNextLine.setVisibility(View.GONE);
			} else {
				hasChildNavigation = true;
				// Only the first time the switch is turned on does it default to key-press entry
				// with length "1"; after that, the earlier choice is kept.
				if (TextUtils.isEmpty(enterNavigationWay)) {
					enterNavigationWay = "0";
					keyLengthText.setText("1");
					putNextNavigationText.setText("按键进入");
				}
				// The key length row and its divider appear only for key-press entry ("0").
				if (enterNavigationWay.equals("0")) {
					keyLengthLayout.setVisibility(View.VISIBLE);
					pushNextLine.setVisibility(View.VISIBLE);
				} else {
					keyLengthLayout.setVisibility(View.GONE);
					pushNextLine.setVisibility(View.GONE);
				}
				lineHasChild.setVisibility(View.VISIBLE);
				putNextNavigationLayout.setVisibility(View.VISIBLE);
				nextButton.setBackgroundResource(R.drawable.swich_open);
			}			
			break;
		case R.id.put_next_navigation_layout:
			// 进入下一级导航的方式
			SeatDialog mSeatDialog3 = new SeatDialog(getActivity());
			mSeatDialog3.setSeatListener(new CreateTypeSelectListener(this));
			mSeatDialog3.show();
			mSeatDialog3.setSource("选择进入下一级导航的方式");
			// Options come from PopupDataFactory.createPressOrSplitList; the selection is handled
			// by CreateTypeSelectListener.
			mSeatDialog3.setSeats(PopupDataFactory.createPressOrSplitList());
			break;
		case R.id.next_navigation_keypress_length_layout:
			// 选择导航按键长度
			SeatDialog mSeatDialog4 = new SeatDialog(getActivity());
			mSeatDialog4.setSeatListener(new CreateSubSelectListener(this));
			mSeatDialog4.show();
			mSeatDialog4.setSource("选择导航按键长度");
			// Options come from PopupDataFactory.createNumberedList; the selection is handled by
			// CreateSubSelectListener.
			mSeatDialog4.setSeats(PopupDataFactory.createNumberedList());
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The dialog and the server URL are set before super.onCreate, so both exist before the
		// view is created and loadNavigation runs.
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Parent of the hosting activity, kept so onResume can hide its tab bar.
		parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must be read before initViews, which dereferences navigationInfo throughout.
		navigationInfo = (NavigationDetailInfo) getArguments().getSerializable("current_navigation");
		View rootView = inflater.inflate(R.layout.fragment_navigation_create_layout1, container, false);
		
		titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		// Inflated without a root so the header-filling titleLayoutParams apply when it is added
		// to the shared header.
		titleButtonView = inflater.inflate(R.layout.base_title_operation_button, null);
		titleLayout.addView(titleButtonView, titleLayoutParams);

		filterButton = (RelativeLayout) titleButtonView.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) titleButtonView.findViewById(R.id.account_create_bt);
		createContentText = (TextView) titleButtonView.findViewById(R.id.account_create_content);
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		
		createContentText.setText(getString(R.string.save));
		// 初始化控件
		initViews(rootView);						
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Removes the buttons this fragment added to the shared header, so a new view does not
		// stack a second set.
		if (null != titleLayout && null != titleButtonView) {
			titleLayout.removeView(titleButtonView);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hidden on every resume, because other screens may show the tab bar again.
		parentActivity.hideTabBar();
		super.setTitle("新增导航");
	}

	@Override
	public void onCancelLoadingDialog() {
		if (null != loadingDialog) {
			loadingDialog.dismiss();
		}
	}

}
