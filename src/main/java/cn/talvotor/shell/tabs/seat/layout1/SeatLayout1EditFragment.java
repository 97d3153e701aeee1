/*
 * Edits one seat passed in as the "mSeat" argument: it fills the name, work-number and phone
 * fields plus two answering/outbound switches, checks the input, and posts the edit or a delete to
 * the server. onCreate splits the seat's comma-separated department names and ids into
 * selectedGroups and listens for "group" broadcasts; onCreateView binds the views, fills the form
 * and adds complete/quit buttons to the activity's header view. onResume updates the group label
 * and loads the department list while allGroups is empty. Each request method builds its URL from
 * serverUrl, shows the loading dialog and passes the response to a callback object that holds this
 * fragment. inNum and outNum track how many answering and outbound seats are left as the switches
 * change.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsNormalFragment;
import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.base.utilities.AppUtils2;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.Seat;
import cn.talvotor.base.vo.nh.UCGroup;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 用于显示坐席编辑的fragment
 */
@SuppressLint("ValidFragment")
public class SeatLayout1EditFragment extends AppsNormalFragment implements
		View.OnClickListener, LoadingCancelListener {

	/**
	 * Created by whichever request method runs first, then reused by all later requests.
	 */
	AppsHttpRequest requester;

	private Seat seat;
	private String seatId;
	private String groupName;
	private String departmentId;
	/**
	 * Overwritten by every request method, so it holds only the most recently built URL.
	 */
	private String requestUrl;
	LinearLayout deleteButton;
	RelativeLayout groupListLayout;

	private EditText userNameEdit;
	private EditText userCodeEdit;
	private EditText phoneEdit;
	private Button answerSwitch;
	private Button outboundSwitch;
	TextView groupText;
	ImageView rightArrow;
	/**
	 * Read only by submitEdit, which sends it as deptIdStr when answering is on and the value is
	 * non-empty.
	 */
	String deptIds;

	protected LoadingDialog loadingDialog;

	/**
	 * Department list used by the group picker; while it is empty, onResume requests it and
	 * tapping the group row does nothing.
	 */
	ArrayList allGroups;
	/**
	 * UCGroup entries, passed as a Serializable to the group selection screen and used for the
	 * group label in onResume.
	 */
	ArrayList selectedGroups;
	private String serverUrl;
	Context context;

	// 区分话务有无选择
	boolean inAgent = false;
	private boolean outAgent = false;
	/**
	 * Seats still free for answering and outbound. Switching on takes one and switching off gives
	 * one back: a seat that starts with answering on and inNum 0 goes to 1 when switched off, then
	 * back to 0 when switched on again.
	 */
	private int inNum = 0;
	private int outNum = 0;
	// 表单是否已按坐席数据初始化过
	private boolean formFilled = false;

	private RelativeLayout bottomContainer;
	private View bottomButtonView;

	RelativeLayout completeButton;
	private TextView completeText;
	private RelativeLayout quitButton;

	private TextView quitText;

	private BroadcastReceiver groupReceiver;

	RelativeLayout.LayoutParams layoutParams;

	/**
	 * Its tab bar is hidden in onResume so this screen has the full height.
	 */
	private Home_PageLayout15FragmentActivity parentActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		context = getActivity();

		// The hosting activity's parent must be this class, otherwise the cast throws
		// ClassCastException.
		parentActivity = (Home_PageLayout15FragmentActivity) getActivity()
				.getParent();

		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// 选中的坐席技能组
		allGroups = new ArrayList();
		selectedGroups = new ArrayList();

		// The seat argument is required, because the calls below dereference it.
		seat = (Seat) getArguments().get("mSeat");
		selectedGroups = new ArrayList();
		// Names and ids are paired by index. For names "A,B,C" and ids "1,2" there are three
		// groups, and the third has no DEPT_ID set.
		if (!TextUtils.isEmpty(seat.getDEPT_NAME())
				&& !TextUtils.isEmpty(seat.getDEPT_ID())) {

			String[] names = seat.getDEPT_NAME().split(",");
			String[] ids = seat.getDEPT_ID().split(",");
			// The length checks matter because a value such as "," splits to an empty array, which
			// adds no groups.
			if (names != null && names.length > 0 && ids != null
					&& ids.length > 0) {
				if (names.length > 0) {

					for (int i = 0; i < names.length; i++) {
						UCGroup group = new UCGroup();
						group.setDEPT_NAME(names[i]);

						if (i < ids.length) {
							group.setDEPT_ID(ids[i]);
						}
						selectedGroups.add(group);
					}
				}
			}
		}

		// Registered before the view exists so a selection broadcast is never missed; onDestroy
		// undoes it.
		registerGroupReceiver();

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// These arguments are read again each time the view is rebuilt.
		seatId = (String) getArguments().get("sitId");
		departmentId = (String) getArguments().get("deptId");
		groupName = (String) getArguments().get("group");

		View seatView = inflater.inflate(
				R.layout.fragment_tabs_seat_layout1_edit_view, container, false);

		// Must run before fillForm, which writes into the views bound here.
		bindViews(seatView);

		// 填充信息
		fillForm();

		// The buttons live in the activity's header container, not in this layout, so
		// onDestroyView has to remove them or they would pile up with each rebuild.
		bottomContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.getHeaderView();
		bottomButtonView = inflater.inflate(R.layout.base_seat_edit_button,
				null);
		bottomContainer.addView(bottomButtonView, layoutParams);

		completeButton = (RelativeLayout) bottomButtonView
				.findViewById(R.id.complele_bt);
		quitButton = (RelativeLayout) bottomButtonView
				.findViewById(R.id.quit_bt);

		completeText = (TextView) bottomButtonView
				.findViewById(R.id.complele_content);

		quitText = (TextView) bottomButtonView.findViewById(R.id.quit_content);

		completeText.setText(AppUtils2.getString(context, R.string.uc_seat_sure));
		quitText.setText(AppUtils2.getString(context, R.string.uc_seat_quit));

		quitButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);

		return seatView;
	}

	// 查询所有部门
	final void loadDeptList() {
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(serverUrl).append("/");
			sb.append("http/sitSet/deptList.do");
			requestUrl = sb.toString();

			if (requester == null) {
				requester = new AppsHttpRequest(context);
			}

			if (loadingDialog != null) {
				loadingDialog.showWithMessage(context.getResources().getString(
						R.string.str_loading));
			}

			Map<String, String> params = new HashMap<String, String>();

			requester.request(new SeatEditDeptLoadCallback(this), requestUrl,
					params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 检查工号是否允许编辑，即工号是否被占用
	final void checkUserCode() {
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(serverUrl).append("/");
			sb.append("http/common/checkUserCode.do");
			requestUrl = sb.toString();

			if (requester == null) {
				requester = new AppsHttpRequest(context);
			}

			if (loadingDialog != null) {
				loadingDialog.showWithMessage(context.getResources().getString(
						R.string.str_loading));
			}

			Map<String, String> params = new HashMap<String, String>();
			params.put("userCode", userCodeEdit.getText().toString());
			params.put("userId", seatId);

			requester.request(new SeatEditCheckCallback(this), requestUrl,
					params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the typed phone number against this seat's id in the same way, with
	 * SeatEditQueryCallback handling the response.
	 */
	final void checkBindPhone() {
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(serverUrl).append("/");
			sb.append("http/common/checkBindPhone.do");
			requestUrl = sb.toString();

			if (requester == null) {
				requester = new AppsHttpRequest(context);
			}

			if (loadingDialog != null) {
				loadingDialog.showWithMessage(context.getResources().getString(
						R.string.str_loading));
			}

			Map<String, String> params = new HashMap<String, String>();
			params.put("phoneNum", phoneEdit.getText().toString());
			params.put("userId", seatId);

			requester.request(new SeatEditQueryCallback(this), requestUrl,
					params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 提交编辑
	final void submitEdit() {
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(serverUrl).append("/");
			sb.append("http/sitSet/editSit.do");
			requestUrl = sb.toString();

			if (requester == null) {
				requester = new AppsHttpRequest(context);
			}

			if (loadingDialog != null) {
				loadingDialog.showWithMessage(context.getResources().getString(
						R.string.uc_is_submit));
			}

			Map<String, String> params = new HashMap<String, String>();
			params.put("sitId", seatId);
			params.put("sitName", userNameEdit.getText().toString());
			params.put("gh", userCodeEdit.getText().toString());
			params.put("phone", phoneEdit.getText().toString());
			// Both switch states are always sent, as the strings "true" or "false".
			params.put("inAgent", inAgent ? "true" : "false");
			params.put("outAgent", outAgent ? "true" : "false");

			// 开启接听且已选择技能组时传递技能组id
			if (!TextUtils.isEmpty(deptIds) && inAgent) {
				params.put("deptIdStr", deptIds);
			}

			requester.request(new SeatEditSubmitCallback(this), requestUrl,
					params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 删除坐席
	final void deleteSeat() {
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(serverUrl).append("/");
			sb.append("http/sitSet/delSit.do");
			requestUrl = sb.toString();

			if (requester == null) {
				requester = new AppsHttpRequest(context);
			}

			if (loadingDialog != null) {
				loadingDialog.showWithMessage(context.getResources().getString(
						R.string.uc_is_submit));
			}

			Map<String, String> params = new HashMap<String, String>();
			params.put("deptId", departmentId);
			params.put("sitId", seatId);
			requester.request(new SeatEditDeleteCallback(this), requestUrl,
					params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关联界面组件
	 */
	public void bindViews(View seat) {
		groupText = (TextView) seat.findViewById(R.id.frist_seat_group);
		userNameEdit = (EditText) seat.findViewById(R.id.username_edit);
		userCodeEdit = (EditText) seat.findViewById(R.id.seat_number);
		phoneEdit = (EditText) seat.findViewById(R.id.seat_phone);
		deleteButton = (LinearLayout) seat.findViewById(R.id.del_bt);
		deleteButton.setOnClickListener(this);
		groupListLayout = (RelativeLayout) seat.findViewById(R.id.to_group_list);
		groupListLayout.setOnClickListener(this);

		answerSwitch = (Button) seat.findViewById(R.id.switch_seat_answer);
		outboundSwitch = (Button) seat.findViewById(R.id.switch_seat_outbound);
		rightArrow = (ImageView) seat.findViewById(R.id.right_arrow);

		answerSwitch.setOnClickListener(this);
		outboundSwitch.setOnClickListener(this);

		// 工号焦点变化时的监听
		userCodeEdit
				.setOnFocusChangeListener(new SeatEditFirstFocusListener(this));

		// 电话号码焦点变化时的监听
		phoneEdit.setOnFocusChangeListener(new SeatEditSecondFocusListener(
				this));
	}

	// 已选技能组中是否包含传入的分组名
	public boolean containsGroupName() {
		if (TextUtils.isEmpty(groupName)) {
			return false;
		}
		if (selectedGroups == null || !(selectedGroups.size() > 0)) {
			return false;
		}
		Iterator iterator = selectedGroups.iterator();

		while (iterator.hasNext()) {
			UCGroup tmp = (UCGroup) iterator.next();
			if (tmp.getDEPT_NAME().equals(groupName)) {
				return true;
			}

		}
		return false;
	}

	public void fillForm() {
		// Empty values and the literal text "null" both leave a field untouched.
		if (!TextUtils.isEmpty(seat.getUSERNAME())
				&& !seat.getUSERNAME().equals("null")) {
			userNameEdit.setText(seat.getUSERNAME());
		}

		if (!TextUtils.isEmpty(seat.getUSERCODE())
				&& !seat.getUSERCODE().equals("null")) {
			userCodeEdit.setText(seat.getUSERCODE());
		}

		if (!TextUtils.isEmpty(seat.getPHONE())
				&& !seat.getPHONE().equals("null")) {
			phoneEdit.setText(seat.getPHONE());
		}

		// The seat's own flags apply only on the first fill; when the view is rebuilt each switch
		// keeps the state chosen in this fragment.
		if ((!formFilled && seat.isINAGENT()) || inAgent) {
			inAgent = true;
			answerSwitch.setBackgroundResource(R.drawable.swich_open);
		} else {
			inAgent = false;
			answerSwitch.setBackgroundResource(R.drawable.switch_close);
		}

		if ((!formFilled && seat.isOUTAGENT()) || outAgent) {
			outAgent = true;
			outboundSwitch.setBackgroundResource(R.drawable.swich_open);
		} else {
			outAgent = false;
			outboundSwitch.setBackgroundResource(R.drawable.switch_close);
		}
		setPhoneEnabled(inAgent || outAgent);
		// The counts are copied only on the first fill, so switch changes made before a view
		// rebuild are not reset.
		if (!formFilled) {
			inNum = seat.getIN_NUM();
			outNum = seat.getOUT_NUM();
		}
		formFilled = true;
	}

	// 初始化广播，用于监听选择技能组返回提交时传递的参数改变已被选择的技能组
	public void registerGroupReceiver() {
		// The null check keeps repeated calls from registering a second receiver.
		if (groupReceiver == null) {
			groupReceiver = new SeatEditSelectReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("group");
			getActivity().registerReceiver(groupReceiver, filter);
		}
	}

	// 取消广播注册
	public void unregisterGroupReceiver() {
		try {
			// Exceptions are caught because unregistering a receiver that is not registered
			// throws.
			getActivity().unregisterReceiver(groupReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		parentActivity.hideTabBar();
		String text = "";
		// Prefers the group passed in if it is selected, otherwise the first selected group. With
		// [X, Y] selected and group "Y" the label is "Y" plus the more-groups text; a single group
		// named "null" shows the select-group prompt. An empty selection leaves the label
		// unchanged.
		if (selectedGroups.size() > 0) {
			if (containsGroupName()) {
				text = groupName;
			} else {
				text = ((UCGroup) selectedGroups.get(0)).getDEPT_NAME();
			}
			if (selectedGroups.size() > 1) {
				groupText.setText(text + " "
						+ context.getResources().getString(R.string.uc_more_group));
			} else {
				groupText.setText("null".equals(text) ? getString(R.string.uc_select_group)
						: text);
			}
		}

		// The group row shows only once departments are loaded and answering is on; without
		// departments a load is started instead.
		if (allGroups != null && allGroups.size() > 0) {
			if (inAgent) {
				groupListLayout.setVisibility(View.VISIBLE);
			} else {
				groupListLayout.setVisibility(View.GONE);
			}
		} else {
			// 查询部门
			loadDeptList();
		}

		super.onResume();

		showBack(false);
		super.setTitle(AppUtils2.getString(context, R.string.uc_seat_edit));
	}

	// 显示只有一个按钮的提示对话框
	void showMessageDialog(String message) {
		// The listener receives the dialog itself, so it can act on it when the button is pressed.
		ButtonDialog dialog = new ButtonDialog(context, 1);
		dialog.show();
		dialog.setMessage(message);
		dialog.setListener(new SeatEditDialogListener(this, dialog));
	}

	// 设置电话号码框可用与不可用
	private void setPhoneEnabled(boolean isEnabled) {
		phoneEdit.setClickable(isEnabled);
		phoneEdit.setEnabled(isEnabled);
		// Disabling also clears any non-blank number, so with both switches off an empty phone is
		// submitted.
		if (!isEnabled
				&& !TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			phoneEdit.setText("");
		}
	}

	@Override
	public void onDestroy() {
		unregisterGroupReceiver();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Undoes onCreateView's header change and restores the back button before the view goes
		// away.
		AppUtils2.hideSoftInput(context, userNameEdit.getWindowToken());
		showBack(true);
		if (bottomContainer != null && bottomButtonView != null) {
			bottomContainer.removeView(bottomButtonView);
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.del_bt:
			// 删除当前坐席
			AppUtils2.hideSoftInput(context, userNameEdit.getWindowToken());
			ButtonDialog dialog = new ButtonDialog(context, 2);
			dialog.show();
			dialog.setMessage(R.string.is_del_seat);
			dialog.setOkText(R.string.sure);
			dialog.setCancelText(R.string.quit);
			
			dialog.setListener(new SeatEditDeleteDialogListener(this,dialog));
			break;
		case R.id.switch_seat_answer:
			// Switching answering off leaves the phone enabled only if outbound is still on, and
			// hides the group row because groups are sent only while answering.
			if (inAgent) {
				answerSwitch.setBackgroundResource(R.drawable.switch_close);
				inAgent = false;
				setPhoneEnabled(outAgent);
				groupListLayout.setVisibility(View.GONE);
				inNum++;
			} else {
				// Turning answering on needs at least one seat left and takes it.
				if (inNum > 0) {
					answerSwitch.setBackgroundResource(R.drawable.swich_open);
					inAgent = true;
					setPhoneEnabled(inAgent);
					groupListLayout.setVisibility(View.VISIBLE);
					inNum--;
				} else {
					Toast.makeText(context, context.getResources()
							.getString(R.string.null_of_answer_seat), 500)
							.show();
				}
			}
			break;
		case R.id.switch_seat_outbound:
			// Mirrors the answering switch, using outNum and leaving the group row alone.
			if (outAgent) {
				outboundSwitch.setBackgroundResource(R.drawable.switch_close);
				outAgent = false;
				setPhoneEnabled(inAgent);
				outNum++;
			} else {
				if (outNum > 0) {
					outboundSwitch.setBackgroundResource(R.drawable.swich_open);
					outAgent = true;
					setPhoneEnabled(outAgent);
					outNum--;
				} else {
					Toast.makeText(context, context.getResources()
							.getString(R.string.null_of_outbound_seat), 500)
							.show();
				}
			}
			break;
		case R.id.to_group_list:
			// 切换到坐席技能组界面
			if (allGroups.size() > 0) {
				Bundle args = new Bundle();
				args.putSerializable("mSelectUCGroupList", selectedGroups);
				args.putSerializable("mUCGroupList", allGroups);
				SeatLayout1SelectGroupFragment seatLayout1SelectGroupFragment = new SeatLayout1SelectGroupFragment();
				seatLayout1SelectGroupFragment.setArguments(args);
				navigationFragment.pushNext(seatLayout1SelectGroupFragment, true);
			}
			break;
		case R.id.quit_bt:
			// 隐藏键盘
			AppUtils2.hideSoftInput(context, userNameEdit.getWindowToken());
			navigationFragment.pop();
			break;
		case R.id.complele_bt:
			// The button is disabled first to block repeat taps, and every failed check enables it
			// again. The checks run in order: name present, work number present, work number
			// exactly 4 characters (so "123" fails), phone valid if typed, and phone required when
			// either switch is on. On success it stays disabled while submitEdit runs.
			completeButton.setEnabled(false);
			if (TextUtils.isEmpty(userNameEdit.getText().toString())) {
				completeButton.setEnabled(true);
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.input_uc_sear_name), 500).show();
			} else if (TextUtils.isEmpty(userCodeEdit.getText().toString())) {
				completeButton.setEnabled(true);
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.input_uc_sear_usercode), 500).show();
			} else if (userCodeEdit.getText().toString().length() != 4) {
				completeButton.setEnabled(true);
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.input_uc_vaild_format_usercode), 500)
						.show();
			} else if (!TextUtils.isEmpty(phoneEdit.getText().toString())
					&& !AppUtils.isValidPhoneNumber(phoneEdit.getText()
							.toString())) {
				completeButton.setEnabled(true);
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.input_uc_vaild_Format_phone), 500)
						.show();
			} else if ((inAgent || outAgent)
					&& TextUtils.isEmpty(phoneEdit.getText().toString())) {
				completeButton.setEnabled(true);
				Toast.makeText(context,
						context.getResources().getString(R.string.input_uc_sear_phone),
						500).show();
			} else {
				// 隐藏键盘
				AppUtils2.hideSoftInput(context, userNameEdit.getWindowToken());
				// 提交
				submitEdit();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		// Only dismisses the dialog; the running request itself is not cancelled here.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
