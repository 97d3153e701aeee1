/*
 * Shows and edits one default account choice, company or personal, which is loaded from and saved
 * to the server. onCreateView adds an edit button and a cancel button to the hosting activity's
 * header, binds the two choice rows, and starts the load through LoadDefaultSettingCallback. That
 * callback writes companySelected and shows read-only radio icons. The first press of the edit
 * button enters edit mode and unlocks both rows; the next press sends companySelected through
 * saveDefaultSetting, and SaveDefaultSettingCallback leaves edit mode only on success. Both
 * callbacks read and write this fragment's package-visible fields directly, so those fields are
 * state shared with them.
 */
package cn.talvotor.shell.tabs.default_setting.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.shell.unicomcenter.R;

import java.util.HashMap;

public class Default_SettingLayout1Fragment extends AppsRootFragment implements
		View.OnClickListener, LoadingCancelListener {

	/**
	 * The load and the save share this dialog. The fragment is also its own cancel listener, so
	 * cancelling only dismisses the dialog and does not stop the request.
	 */
	protected LoadingDialog loadingDialog;

	private RelativeLayout titleLayout;
	private View titleOperationView;
	/**
	 * Makes the button bar fill the whole header. It is built once in onCreate and reused each
	 * time onCreateView adds the bar.
	 */
	private RelativeLayout.LayoutParams titleLayoutParams;

	private RelativeLayout accountFilterButton;
	private RelativeLayout accountCreateButton;

	private String serverUrl;

	private String requestUrl;

	TextView accountCreateContent;
	/**
	 * False shows the Edit label and ignores row taps; true shows the Save label and lets row taps
	 * change companySelected.
	 */
	boolean editing = false;
	/**
	 * True means company. It starts true and is overwritten by the load response and by row taps
	 * made while editing.
	 */
	boolean companySelected = true;

	LinearLayout companyAccountLayout;
	LinearLayout personalAccountLayout;
	ImageView companyImg;
	ImageView personalImg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.titleLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.loadingDialog = new LoadingDialog(getActivity(),
				R.style.LoadingDialog, this);

		this.serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View contentView = inflater.inflate(
				R.layout.fragment_default_setting_layout1, container, false);
		// The header belongs to the activity, not to this fragment, so onDestroyView must remove
		// the inflated bar; without that, a later onCreateView would stack a second bar in the
		// header.
		this.titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.getHeaderView();
		this.titleOperationView = inflater.inflate(
				R.layout.base_title_operation_button, null);
		this.titleLayout.addView(this.titleOperationView,
				this.titleLayoutParams);

		this.accountFilterButton = (RelativeLayout) this.titleOperationView
				.findViewById(R.id.account_filter_bt);
		this.accountCreateButton = (RelativeLayout) this.titleOperationView
				.findViewById(R.id.account_create_bt);
		this.accountCreateContent = (TextView) this.titleOperationView
				.findViewById(R.id.account_create_content);

		this.accountFilterButton.setOnClickListener(this);
		this.accountCreateButton.setOnClickListener(this);
		this.accountCreateContent.setText(getString(R.string.uc_seat_edit));

		// Views must be bound before the load starts, because the load callback writes to
		// companyImg and personalImg.
		initViews(contentView);
		loadDefaultSetting();
		return contentView;
	}

	@Override
	public void onDestroyView() {
		if (this.titleLayout != null && this.titleOperationView != null) {
			this.titleLayout.removeView(this.titleOperationView);
		}
		super.onDestroyView();
	}

	@Override
	public void onCancelLoadingDialog() {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
	}

	private void initViews(View convertView) {
		this.companyAccountLayout = (LinearLayout) convertView
				.findViewById(R.id.company_account_layout);
		this.personalAccountLayout = (LinearLayout) convertView
				.findViewById(R.id.personal_account_layout);
		this.companyImg = (ImageView) convertView.findViewById(R.id.company_img);
		this.personalImg = (ImageView) convertView.findViewById(R.id.personal_img);

		this.companyAccountLayout.setOnClickListener(this);
		this.personalAccountLayout.setOnClickListener(this);

		// Both rows start locked, and only the first press of the edit button enables them.
		this.companyAccountLayout.setEnabled(false);
		this.personalAccountLayout.setEnabled(false);
	}

	/**
	 * Created on the first request and then reused by both load and save.
	 */
	AppsHttpRequest requestHelper;

	final void loadDefaultSetting() {
		// The URL is the server value, then "/", then the endpoint path; the load sends an empty
		// parameter map.
		this.requestUrl = new StringBuffer().append(this.serverUrl).append("/").append(
				"http/crm/initDefaultSetting.do").toString();
		if (this.requestHelper == null) {
			this.requestHelper = new AppsHttpRequest(getActivity());
		}

		if (this.loadingDialog != null) {
			this.loadingDialog.showWithMessage(getActivity().getResources()
					.getString(R.string.str_loading));
		}

		HashMap params = new HashMap();
		this.requestHelper.request(new LoadDefaultSettingCallback(this), this.requestUrl,
				params);
	}

	final void saveDefaultSetting() {
		this.requestUrl = new StringBuffer().append(this.serverUrl).append("/").append(
				"http/crm/saveDefaultSetting.do").toString();
		if (this.requestHelper == null) {
			this.requestHelper = new AppsHttpRequest(getActivity());
		}

		if (this.loadingDialog != null) {
			this.loadingDialog.showWithMessage(getActivity().getResources()
					.getString(R.string.str_loading));
		}

		HashMap params = new HashMap();
		// The choice goes out as defaultSet set to company or personal, and ParamEncoder.encode
		// packs that map into the single data field.
		params.put("defaultSet", this.companySelected ? "company" : "personal");
		HashMap map = new HashMap();
		map.put("data", ParamEncoder.encode(params));
		this.requestHelper.request(new SaveDefaultSettingCallback(this), this.requestUrl, map);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.account_filter_bt:// 取消
				// Leaves without saving, so any change made while editing is dropped. The pop is
				// posted to run 100 ms later instead of inside the click.
				Handler handler = new Handler();
				handler.postDelayed(new PopBackRunnable(this), 100L);
				break;
			case R.id.account_create_bt:
				// Second press of the same button saves. Edit mode ends only when the save
				// response reports status 1.
				if (this.editing) {
					saveDefaultSetting();
				} else {
					this.editing = true;
					this.companyAccountLayout.setEnabled(true);
					this.personalAccountLayout.setEnabled(true);
					this.accountCreateContent.setText(getString(R.string.save));
					// Switches from the read-only icons set by the load callback to the selectable
					// icons, keeping the current choice marked.
					if (this.companySelected) {
						this.companyImg
								.setImageResource(R.drawable.common_radio_focus);
						this.personalImg
								.setImageResource(R.drawable.common_radio);
					} else {
						this.companyImg
								.setImageResource(R.drawable.common_radio);
						this.personalImg
								.setImageResource(R.drawable.common_radio_focus);
					}
				}
				break;
			case R.id.company_account_layout:
				// Row taps change the choice only while editing.
				if (this.editing) {
					this.companySelected = true;
					this.companyImg.setImageResource(R.drawable.common_radio_focus);
					this.personalImg.setImageResource(R.drawable.common_radio);
				}
				break;
			case R.id.personal_account_layout:
				if (this.editing) {
					this.companySelected = false;
					this.personalImg.setImageResource(R.drawable.common_radio_focus);
					this.companyImg.setImageResource(R.drawable.common_radio);
				}
				break;
		}
	}

}
