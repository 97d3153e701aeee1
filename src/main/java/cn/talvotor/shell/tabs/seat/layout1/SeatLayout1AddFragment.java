/*
 * A form for adding a seat: a name, a four-character seat number, a phone, an initial password,
 * answer and outbound switches, and a group picker shown while answering is on. onCreate reads the
 * server address, creates the group lists and registers a receiver for "group" broadcasts.
 * onResume shows the selected groups and requests group data while allGroups is empty. A tap on
 * the header's complete button checks the fields in a fixed order and then calls submitSeat. Each
 * request method builds requestUrl from serverUrl, reuses one lazily created AppsHttpRequest,
 * shows loadingDialog and passes the reply to a callback object built with this fragment. The
 * package-visible fields are shared state that refreshViews copies into the views.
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
import cn.talvotor.base.utilities.ResultListener;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.UCGroup;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class SeatLayout1AddFragment extends AppsNormalFragment implements
		OnClickListener, ResultListener, LoadingCancelListener {
	private Button answerSwitch, outboundSwitch;
	private TextView outboundCountText, answerCountText;
	private EditText usernameEdit, seatNumberEdit;
	EditText phoneEdit;
	private EditText passwordEdit;
	/**
	 * completeButton is found in the header view (addGroupsButtonView), not in the fragment
	 * layout; groupListEntry opens the group picker.
	 */
	RelativeLayout groupListEntry, completeButton;
	private RelativeLayout headerContainer;
	private View addGroupsButtonView;
	TextView firstGroupText, phoneHintText;
	private LinearLayout groupListLayout;
	private BroadcastReceiver groupReceiver;
	/**
	 * Match-parent params used when the complete-button view is added to the activity header.
	 */
	RelativeLayout.LayoutParams layoutParams;
	/**
	 * requestUrl is overwritten by each request method before it sends.
	 */
	private String serverUrl, requestUrl;

	protected LoadingDialog loadingDialog;
	Context context;
	ImageView rightArrow;
	/**
	 * Answering starts on and outbound starts off; the phone field is enabled while either is on.
	 */
	boolean inAgentEnabled = true, outAgentEnabled = false;
	/**
	 * Remaining seat counts; for answering, -1 means unlimited, and any other value must be above
	 * zero before the answer switch can be changed.
	 */
	int answerSeatCount = 0, outboundSeatCount = 0;
	/**
	 * seatName and seatNumber prefill the edits only when non-empty; deptId is sent as deptIdStr
	 * only while answering is on.
	 */
	String seatNumber = "", seatName = "", deptId;
	/**
	 * allGroups is the full list handed to the group picker; selectedGroups holds the chosen
	 * UCGroup items shown in firstGroupText.
	 */
	ArrayList allGroups, selectedGroups;
	private ArrayList tempGroups;
	/**
	 * True from onCreateView until onDestroyView.
	 */
	boolean viewVisible = true;
	/**
	 * Created by the first request method that runs and reused by the later ones.
	 */
	AppsHttpRequest requestHelper;

	/**
	 * Disabling also clears the phone text so a disabled field is submitted as an empty phone;
	 * text made only of spaces counts as empty and is left as it is.
	 */
	private void setPhoneEnabled(boolean enabled) {
		phoneEdit.setClickable(enabled);
		phoneEdit.setEnabled(enabled);
		if (enabled == false) {
			if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
				phoneEdit.setText("");
			}
		}
	}

	/**
	 * The dialog is shown before its message and listener are set; the listener receives both this
	 * fragment and the dialog.
	 */
	final void showMessageDialog(String message) {
		ButtonDialog buttonDialog = new ButtonDialog(context, 1);
		buttonDialog.show();
		buttonDialog.setMessage(message);
		buttonDialog
				.setListener(new SeatAddDialogListener(this, buttonDialog));
	}

	/**
	 * Requests the group data, handled by AddRequestCallback. It is called from onSuccess and
	 * from every onResume while allGroups is empty, so a failed load is retried on the next
	 * resume.
	 */
	final void loadGroups() {
		String getAllUrl;
		try {
			getAllUrl = "http/sitSet/getGhAndIsDept.do";
			// For example, a serverUrl of S gives S/http/sitSet/getGhAndIsDept.do.
			requestUrl = new StringBuffer().append(serverUrl).append("/")
					.append(getAllUrl).toString();
			if (requestHelper == null) {
				requestHelper = new AppsHttpRequest(context);
			}
			if (loadingDialog != null) {
				loadingDialog.showWithMessage(context.getResources().getString(
						R.string.str_loading));
			}
			// The group request carries no parameters.
			Map params = new HashMap();
			requestHelper.request(new AddRequestCallback(this), requestUrl,
					params);
		} catch (Exception e) {
			// Exceptions are only printed; nothing dismisses the loading dialog here.
			e.printStackTrace();
		}
	}

	/**
	 * Copies the shared state fields into the views; called after the views are built and
	 * available to other classes in the package.
	 */
	final void refreshViews() {
		// Empty name or number values leave whatever the edits already hold.
		if (!TextUtils.isEmpty(seatName)) {
			usernameEdit.setText(seatName);
		}
		if (!TextUtils.isEmpty(seatNumber)) {
			seatNumberEdit.setText(seatNumber);
		}
		// -1 shows the unlimited text; any other value, for example 3, is placed into the
		// remaining-seats format string.
		if (-1 == answerSeatCount) {
			answerCountText.setText("接听坐席总数无限制");

		} else {
			answerCountText.setText(String.format(
					getString(R.string.answer_number_of_remaining_seats),
					answerSeatCount));

		}
		// The outbound count always goes through its format string, with no special case.
		outboundCountText.setText(String.format(
				getString(R.string.outbound_number_of_remaining_seats),
				outboundSeatCount));
		// The switch drawable and the group-entry visibility both follow inAgentEnabled.
		if (inAgentEnabled) {
			answerSwitch.setBackgroundResource(R.drawable.swich_open);
			groupListEntry.setVisibility(View.VISIBLE);
		} else {
			answerSwitch.setBackgroundResource(R.drawable.switch_close);
			groupListEntry.setVisibility(View.GONE);
		}
		if (outAgentEnabled) {
			outboundSwitch.setBackgroundResource(R.drawable.swich_open);
		} else {
			outboundSwitch.setBackgroundResource(R.drawable.switch_close);
		}
		// With both switches off the phone is disabled and cleared.
		setPhoneEnabled(inAgentEnabled || outAgentEnabled);
	}

	/**
	 * Posts the new seat to addSit.do; the reply goes to SeatAddSubmitCallback. onClick calls it
	 * only after every field check has passed.
	 */
	final void submitSeat() {
		String seatSubmitUrl;
		try {
			seatSubmitUrl = "http/sitSet/addSit.do";
			requestUrl = new StringBuffer().append(serverUrl).append("/")
					.append(seatSubmitUrl).toString();
			if (requestHelper == null) {
				requestHelper = new AppsHttpRequest(context);
			}
			if (loadingDialog != null) {
				loadingDialog.showWithMessage(context.getResources().getString(
						R.string.uc_is_submit));
			}
			Map params = new HashMap();
			// Name, seat number and phone are sent as typed, without trimming.
			params.put("sitName", usernameEdit.getText().toString());
			params.put("gh", seatNumberEdit.getText().toString());
			params.put("phone", phoneEdit.getText().toString());

			// A group id is sent only when one is set and answering is on, so turning answering
			// off drops the chosen groups from the request.
			if (!TextUtils.isEmpty(deptId) && inAgentEnabled)
				params.put("deptIdStr", deptId);
			// Only the password is trimmed, matching the trimmed length check in onClick.
			params.put("passWord", passwordEdit.getText().toString().trim());
			// The switches are sent as the strings "true" and "false".
			params.put("inAgent", inAgentEnabled ? "true" : "false");
			params.put("outAgent", outAgentEnabled ? "true" : "false");

			requestHelper.request(new SeatAddSubmitCallback(this), requestUrl,
					params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the typed seat number to the server; the reply goes to SeatAddCheckCallback.
	 */
	final void checkUserCode() {
		String getUrl;
		try {
			getUrl = "http/common/checkUserCode.do";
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
			// The seat number is sent untrimmed, just as it is typed.
			params.put("userCode", seatNumberEdit.getText().toString());
			requestHelper.request(new SeatAddCheckCallback(this), requestUrl,
					params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the typed phone number to the server; the reply goes to SeatAddValidateCallback.
	 */
	final void checkBindPhone() {
		String getUrl;
		try {
			getUrl = "http/common/checkBindPhone.do";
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
			// The phone number is sent as typed.
			params.put("phoneNum", phoneEdit.getText().toString());
			requestHelper.request(new SeatAddValidateCallback(this), requestUrl,
					params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A success reported through ResultListener reloads the group data.
	 */
	@Override
	public void onSuccess() {
		this.loadGroups();
	}

	/**
	 * Looks up the form views and wires their listeners. It must run after addGroupsButtonView is
	 * inflated, because completeButton is looked up inside that header view; onCreateView keeps
	 * this order.
	 */
	public void initViews(View layoutView) {
		phoneHintText = (TextView) layoutView.findViewById(R.id.seat_phone_text);
		usernameEdit = (EditText) layoutView.findViewById(R.id.username_edit);
		seatNumberEdit = (EditText) layoutView.findViewById(R.id.seat_number);
		phoneEdit = (EditText) layoutView.findViewById(R.id.seat_phone);
		passwordEdit = (EditText) layoutView
				.findViewById(R.id.seat_initial_password);
		answerCountText = (TextView) layoutView.findViewById(R.id.seat_answer);
		outboundCountText = (TextView) layoutView
				.findViewById(R.id.seat_outbound);

		answerSwitch = (Button) layoutView.findViewById(R.id.switch_seat_answer);
		outboundSwitch = (Button) layoutView
				.findViewById(R.id.switch_seat_outbound);
		groupListEntry = (RelativeLayout) layoutView
				.findViewById(R.id.to_group_list);
		rightArrow=(ImageView) layoutView.findViewById(R.id.right_arrow);
		// The phone watcher and the two focus listeners are each given this fragment.
		PhoneTextWatcher etTextWatcher  = new PhoneTextWatcher(this);
		phoneEdit.addTextChangedListener(etTextWatcher);
		groupListLayout = (LinearLayout) layoutView.findViewById(R.id.group_list);
		completeButton = (RelativeLayout) addGroupsButtonView
				.findViewById(R.id.complele_bt);
		completeButton.setOnClickListener(this);
		firstGroupText = (TextView) layoutView.findViewById(R.id.frist_seat_group);
		groupListEntry.setOnClickListener(this);
		answerSwitch.setOnClickListener(this);
		outboundSwitch.setOnClickListener(this);
		seatNumberEdit.setOnFocusChangeListener(new SeatAddFirstFocusListener(this));	
		phoneEdit.setOnFocusChangeListener(new SeatAddSecondFocusListener(this));
		// The password starts with a preset value of six characters, which passes the 6 to 18
		// length check.
		passwordEdit.setText("111111");
	}

	/**
	 * Failures reported through ResultListener are ignored, with no message and no retry.
	 */
	@Override
	public void onFailure(String result) {

	}

	/**
	 * Errors reported through ResultListener are ignored as well.
	 */
	@Override
	public void onError() {

	}

	/**
	 * The null check keeps the receiver from being registered twice; it listens on the activity
	 * for the "group" action.
	 */
	public void registerGroupReceiver() {
		if (groupReceiver == null) {
			groupReceiver = new SeatAddSelectReceiver(this);

			IntentFilter filter = new IntentFilter();
			filter.addAction("group");
			getActivity().registerReceiver(groupReceiver, filter);
		}
	}

	/**
	 * Unregistering a receiver that is not registered throws; the exception is caught and printed.
	 */
	public void unregisterGroupReceiver() {
		try {
			getActivity().unregisterReceiver(groupReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called through LoadingCancelListener when the loading dialog is cancelled, and directly
	 * after replies.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The picker opens only after groups have loaded; until then, taps do nothing. Both lists
		// are passed as serializable extras.
		case R.id.to_group_list: // 转到部门列表
			if (this.allGroups.size() > 0) {
				Bundle mSelectBundle = new Bundle();
				mSelectBundle.putSerializable("mSelectUCGroupList",
						selectedGroups);
				mSelectBundle.putSerializable("mUCGroupList", allGroups);
				SeatLayout1SelectGroupFragment newFragment = new SeatLayout1SelectGroupFragment();
				newFragment.setArguments(mSelectBundle);
				this.navigationFragment.pushNext(newFragment, true);
			}
			break;
		case R.id.switch_seat_answer: // 开启关闭接听坐席
			// Answering can change only when seats remain or the count is unlimited (-1); a count
			// of 0 shows a toast.
			if (answerSeatCount > 0 || -1 == answerSeatCount) {
				if (inAgentEnabled) {
					answerSwitch.setBackgroundResource(R.drawable.switch_close);
					inAgentEnabled = false;
					// Turning answering off keeps the phone enabled only if outbound is still on.
					setPhoneEnabled(outAgentEnabled);
					groupListEntry.setVisibility(View.GONE);
				} else {
					answerSwitch.setBackgroundResource(R.drawable.swich_open);
					inAgentEnabled = true;
					setPhoneEnabled(inAgentEnabled);
					groupListEntry.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(
						context,
						context.getResources()
								.getString(R.string.null_of_answer_seat), 500)
						.show();
			}
			break;
		case R.id.switch_seat_outbound: // 开启关闭外呼坐席
			// Outbound has no unlimited case; it can change only when its count is above zero.
			if (outboundSeatCount > 0) {
				if (outAgentEnabled) {
					outboundSwitch.setBackgroundResource(R.drawable.switch_close);
					outAgentEnabled = false;
					// Turning outbound off keeps the phone enabled only if answering is still on.
					setPhoneEnabled(inAgentEnabled);
				} else {
					outboundSwitch.setBackgroundResource(R.drawable.swich_open);
					outAgentEnabled = true;
					setPhoneEnabled(outAgentEnabled);
				}
			} else {
				Toast.makeText(
						context,
						context.getResources()
								.getString(R.string.null_of_outbound_seat), 500)
						.show();
			}
			break;
		case R.id.complele_bt: // 保存信息
			// 这里做非空验证
			AppUtils2.hideSoftInput(context,
					usernameEdit.getWindowToken());
			// The button is disabled first and re-enabled by each failed check, so a passing form
			// leaves it disabled while submitSeat runs.
			completeButton.setEnabled(false);
			// Checks run in this order: name, seat number present and exactly four characters,
			// phone format when given, phone required while either switch is on, trimmed password
			// length from 6 to 18.
			if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
				completeButton.setEnabled(true);
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.input_uc_sear_name), 500).show();

			} else if (TextUtils.isEmpty(seatNumberEdit.getText().toString())) {
				completeButton.setEnabled(true);
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.input_uc_success_usercode), 500)
						.show();
			} else if (seatNumberEdit.getText().toString().length() != 4) {
				// For example, a seat number of 12345 has five characters and is rejected with the
				// same message as an empty one.
				completeButton.setEnabled(true);
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.input_uc_success_usercode), 500)
						.show();
			} else if (!TextUtils.isEmpty(phoneEdit.getText().toString())
					&& !AppUtils.isValidPhoneNumber(phoneEdit.getText().toString())) {
				// A phone is checked for format only when it is given; an empty phone passes this
				// check.
				completeButton.setEnabled(true);
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.input_uc_vaild_Format_phone), 500)
						.show();
			} else if ((inAgentEnabled || outAgentEnabled)
					&& TextUtils.isEmpty(phoneEdit.getText().toString())) {
				// An empty phone fails only while answering or outbound is on.
				completeButton.setEnabled(true);
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.input_uc_sear_phone), 500).show();

			}

			else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())
					|| ((passwordEdit.getText().toString().trim().length() > 18) || (passwordEdit
							.getText().toString().trim().length() < 6))) {

				// For example, a password of two spaces around abc trims to 3 characters and is
				// rejected.
				completeButton.setEnabled(true);
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.input_uc_vaild_Format_password), 500)
						.show();
			} else {
				AppUtils2.hideSoftInput(context,
						usernameEdit.getWindowToken());
				// On this path the button stays disabled; nothing in this method enables it again.
				submitSeat();
			}
			break;
		default:
			break;
		}

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// context, the loading dialog, serverUrl and the three lists are set up here, before any
		// view or request uses them.
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(context);
		serverUrl = appsDataInfo.getServer();
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		allGroups = new ArrayList();
		selectedGroups = new ArrayList();
		tempGroups = new ArrayList();
		// The group receiver is registered once per fragment instance and removed in onDestroy.
		this.registerGroupReceiver();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Builds the form and adds the complete-button view to the activity's header.
		View layoutView = inflater.inflate(
				R.layout.fragment_tabs_seat_layout1_add_view, container, false);
		headerContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.getHeaderView();
		addGroupsButtonView = inflater.inflate(R.layout.base_seat_add_groups_button, null);
		// The header view is shared with the activity, so the button added here must be removed in
		// onDestroyView.
		headerContainer.addView(addGroupsButtonView, layoutParams);
		this.viewVisible = true;
		// initViews needs addGroupsButtonView, so it runs after the header view is inflated;
		// refreshViews then applies the current state.
		initViews(layoutView);
		refreshViews();
		return layoutView;
	}

	@Override
	public void onDestroy() {
		this.unregisterGroupReceiver();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Hides the keyboard and removes the header button added in onCreateView.
		this.viewVisible = false;
		AppUtils2.hideSoftInput(context,
				usernameEdit.getWindowToken());
		if (headerContainer != null && addGroupsButtonView != null) {
			headerContainer.removeView(addGroupsButtonView);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// With two or more groups, for example A and B, the label is A followed by a space and the
		// "more" text; with one group it is that group's name; with none it is the select prompt.
		if (selectedGroups.size() > 1) {

			firstGroupText.setText(new StringBuilder(String
					.valueOf(((UCGroup) selectedGroups.get(0)).getDEPT_NAME())).append(" ")
					.append(context.getResources().getString(R.string.uc_more_group)).toString());

		} else if (selectedGroups.size() > 0) {
			firstGroupText
					.setText(((UCGroup) selectedGroups.get(0)).getDEPT_NAME());
		} else {
			firstGroupText.setText(context.getResources().getString(
					R.string.uc_select_group));
		}

		// Groups are requested only while none have loaded, so a failed load is retried on each
		// resume.
		if (allGroups == null || allGroups.size() <= 0) {
			this.loadGroups();
		}
		super.onResume();
		// The title is set after super.onResume.
		super.setTitle(AppUtils2.getString(context,
				R.string.uc_seat_add));

	}

}
