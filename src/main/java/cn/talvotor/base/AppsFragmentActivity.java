/*
 * Host activity for AppsFragment screens: it owns the navigation bar with its back button, title,
 * share button and progress bar, and it is the AppsFragmentNavigator that fragments call to change
 * that bar. Subclasses call initActivity from onCreate to set the shared layout, find the bar
 * views and wire clicks. After that, refreshNavigation sets back button and bar visibility from
 * rootFragment and currentFragment. checkVersion sends a version request that this activity
 * handles itself, and onSuccess parses the reply and may show the update dialog. Activity results
 * are sent on to registered fragments by decoding the request code.
 */
package cn.talvotor.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.config.GlobalFlags;
import cn.talvotor.base.utilities.AppUtils2;
import cn.talvotor.base.utilities.AppsHttpDelegate;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.BitmapCache;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsFragmentInfo;
import cn.talvotor.base.vo.nh.VersionVo;
import cn.talvotor.shell.unicomcenter.R;

import com.a.a.b_2;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsFragmentActivity extends FragmentActivity implements
		View.OnClickListener, AppsFragmentNavigator, AppsCallback,
		AppsHttpDelegate, LoadingCancelListener {

	public String homePage;
	/**
	 * Set by subclasses; back handling and refreshNavigation do nothing while it is null.
	 */
	public AppsRootFragment rootFragment = null;
	final Handler handler = new ActivityHandler(this);

	protected Button backButton;
	protected LinearLayout backButtonLayout;
	protected TextView titleTextView;
	protected Button shareButton;
	protected RelativeLayout navigationBar;
	protected AppsFragmentInfo fragmentInfo;

	/**
	 * Set through hideFragment each time a fragment resumes; refreshNavigation and
	 * getPreviousFragment read it.
	 */
	protected AppsFragment currentFragment;

	protected ProgressBar progressBar;

	protected RelativeLayout containerLayout;
	protected ButtonClickListener shareFlexiClickListener;
	protected ButtonBindListener shareClickListener;

	protected int index;
	
	/**
	 * 检测版本更新
	 */
	private String versionUrl;
	private String serverUrl;
	AppsHttpRequest versionRequester;
	/**
	 * Kept across replies: a reply without status 1 leaves the earlier value in place.
	 */
	protected VersionVo versionVo;
	protected LoadingDialog loadingDialog;
	protected AppsCallback activityListener;
	String updateUrl;
	ButtonDialog updateDialog;
	/**
	 * Set by checkVersion and shown or hidden by onSuccess, so checkVersion must run before a
	 * reply arrives.
	 */
	private ImageView updateIcon;
	
	private void showUpdateDialog() {
		updateUrl = versionVo.getUrl().toString().trim();
		String msg = versionVo.getUpdateMessage().toString().trim();
		if (TextUtils.isEmpty(updateUrl))
			return;
		if (!updateUrl.contains("http://") && !updateUrl.contains("https://")) {
			StringBuffer sb = new StringBuffer();
			sb.append("http://").append(updateUrl);
			updateUrl = sb.toString();
		}
		updateDialog = new ButtonDialog(this, 2);
		updateDialog.show();
		updateDialog.setMessage(msg);
		// For a forced update the OK button, which would say next time, is hidden, leaving only
		// the cancel button labelled upgrade now.
		if (!versionVo.isForceUpdate()) {
			updateDialog.setOkText(R.string.next_time);
		} else {
			updateDialog.setOkVisible(false);
		}
		updateDialog.setCancelText(R.string.upgrade_now);
		updateDialog.setListener(new UpdateDialogCallback(this));
	}

	public Bitmap loadNavigationIcon(String iconName) {
		String path =  "assets/projectinfo/www/images/icon/"+ iconName;
		// Loads from the icon folder through BitmapCache; if no bitmap comes back, a second name
		// ending in .png, derived from iconName, is tried, and null is returned if that also
		// fails.
		Bitmap bp = BitmapCache.getInstance().loadBitmap(this, path);
		if (bp == null) {

			iconName = iconName
					.substring(0, iconName.lastIndexOf(".") - 1).concat(".png");
			path =  "assets/projectinfo/www/images/icon/" + iconName;
			bp = BitmapCache.getInstance().loadBitmap(this, path);
		}
		return bp;
	}

	@Override
	public View getHeaderView() {
		return navigationBar;
	}

	/**
	 * 由各个Activity在OnCreate方法中调用
	 * @param savedInstanceState
	 * @param layoutId 每个Activity继承基类后，须按要求配置同一布局文件
	 */
	public void initActivity(Bundle savedInstanceState,int layoutId) {
		// super here is FragmentActivity, so this path skips the body of this class's own
		// onCreate; requestWindowFeature must come before setContentView, or Android throws.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		serverUrl = AppsDataInfo.getInstance(this).getServer();
		setContentView(layoutId);
		if(getIntent().getExtras()!=null&&getIntent().getExtras().getString("homePage")!=null){
			homePage=getIntent().getExtras()
					.getString("homePage");
		}
		// findViews must come first, because bindListeners sets click listeners on the views it
		// finds.
		findViews();
		bindListeners();
	}

	public void setViewBackgroundBitmap(View view, Bitmap bm) {
		Bitmap dBitmap = bm;
		// bm is still held strongly through the parameter, so get() returns it; clearing the
		// reference afterwards leaves the drawable's bitmap in place.
		SoftReference softReferenceBitmap = new SoftReference(dBitmap);
		view.setBackgroundDrawable(new BitmapDrawable(
				(Bitmap) softReferenceBitmap.get()));
		softReferenceBitmap.clear();
	}

	public void checkVersion(ImageView iv){
		updateIcon = iv;
		if(versionRequester == null){
			versionRequester = new AppsHttpRequest(this);
		}
		Map<String, String> param = new HashMap<String, String>();
		// The request goes to serverUrl plus /http/common/getVersion.do with phoneType 2;
		// serverUrl comes from onCreate or initActivity, so one of them must have run.
		param.put("phoneType", "2");
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl).append("/").append("http").append("/").append("common").append("/").append("getVersion.do");
		versionUrl = sb.toString();
		// The dialog appears only if showLoading created one earlier; onSuccess dismisses it.
		if(loadingDialog!=null){
			loadingDialog.showWithMessage(AppUtils2.getString(this, R.string.str_loading));
		}
		versionRequester.request(this, versionUrl, param);
	}
	
	/**
	 * Called from findViews after backButton and shareButton are found, since it sets their
	 * backgrounds; a missing bitmap leaves that button unchanged.
	 */
	public void applyNavigationBarStyle(RelativeLayout navigationBar) {
		AppsDataInfo.getInstance(this).getNavigationBarBackground();
		navigationBar.setBackgroundColor(getResources().getColor(
				R.color.nar_color));

		String path = AppsDataInfo.getInstance(this).getSkinPath()
				+ "/images/"
				+ AppsDataInfo.getInstance(this).getBackIcon();
		Bitmap bm = BitmapCache.getInstance().loadBitmap(this, path);
		if (bm != null) {
			backButton.setBackgroundDrawable(new BitmapDrawable(bm));
		}

		bm = BitmapCache.getInstance().loadBitmap(this,"assets/projectinfo/www/css/btn-layout-share.png");
		if (bm != null) {
			shareButton.setBackgroundDrawable(new BitmapDrawable(bm));
		}
	}

	@Override
	public void showFragment(AppsFragment fragment) {
		// Every fragment resume reaches this through initNavigationBar, so the bar is worked out
		// again on each resume.
		refreshNavigation();
	}

	@Override
	public void showFragmentWithListener(AppsFragment fragment,
			ButtonBindListener listener) {
		shareClickListener = listener;
	}

	@Override
	public void showFragmentWithCallback(AppsFragment fragment,
			ButtonClickListener listener) {
		shareFlexiClickListener = listener;
	}

	@Override
	public void showFragmentWithTitle(AppsFragment fragment, String title) {
		titleTextView.setText(title);
	}

	@Override
	public void showFragmentAnimated(AppsFragment fragment, boolean show) {
		setNavigationBarVisible(show);
	}


	public void setActivityListener(AppsCallback listener) {
		this.activityListener = listener;
	}
	@Override
	public void onError(AppsHttpRequest request, String errMsg) {
	}
	
	@Override
	public void onSuccess(AppsHttpRequest request, String action,
			String msg) {
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(msg)) {

			try {
				JSONObject json = new JSONObject(msg);
				if(json != null){
					// getString throws JSONException when status is absent; it is caught below,
					// and the version comparison is skipped.
					String status = json.getString("status");
					if (status.equals("1")) {
						JSONObject jsonObject = json
								.getJSONObject("resultMap");
						if (jsonObject != null) {
							versionVo = VersionVo
									.createFromJSON(jsonObject);
						}
					}
				}
				
				if (versionVo != null && !TextUtils.isEmpty(versionVo.getUrl())) {
					int versionCode = Integer.valueOf(AppUtils2
							.getVersionCode(this));
					// 有新版本
					if (versionVo.getVersionCode() > versionCode) {
						updateIcon.setVisibility(View.VISIBLE);
						showUpdateDialog();
						GlobalFlags.enabled = true;
					} else {
						updateIcon.setVisibility(View.GONE);
						GlobalFlags.enabled = false;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onSessionExpired(AppsHttpRequest request, String from) {
	}

	public void setFragmentInfo(String customizedTabId, String className,
			String title, String sysTabName, String homePage) {
		// Created on the first call and updated in place after that.
		if (fragmentInfo == null) {
			fragmentInfo = new AppsFragmentInfo(customizedTabId, className,
					title, sysTabName, homePage);
		} else {
			fragmentInfo.setCustomizeTabId(customizedTabId);
			fragmentInfo.setClassName(className);
			fragmentInfo.setTitle(title);
			fragmentInfo.setSysTabName(sysTabName);
			fragmentInfo.setHomePage(homePage);
		}
	}

	public void setBackButtonVisible(boolean isVisible) {
		backButtonLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public View getFooterView() {
		return containerLayout;
	}

	@Override
	public void hideFragment(AppsFragment dlv) {
		currentFragment = dlv;
	}

	@Override
	public void hideFragmentAnimated(AppsFragment fragment, boolean isAnimated) {
		if (isAnimated) {
			backButtonLayout.setEnabled(true);
			backButton.setVisibility(View.VISIBLE);
		} else {
			backButtonLayout.setEnabled(false);
			backButton.setVisibility(View.INVISIBLE);
		}

	}

	public void setTitleText(String titleText) {
		titleTextView.setText(titleText);
	}

	public void setNavigationBarVisible(boolean isVisible) {
		navigationBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public AppsFragment getPreviousFragment(AppsFragment fragment) {
		return currentFragment;
	}

	/**
	 * backButton starts disabled while the click listener sits on backButtonLayout; shareButton's
	 * tag starts at 0, which makes onClick use the bind listener.
	 */
	public void findViews() {
		backButton = (Button) super.findViewById(R.id.backButton);
		backButton.setEnabled(false);
		progressBar = (ProgressBar) super.findViewById(R.id.progressbar_show);
		shareButton = (Button) super.findViewById(R.id.sharedButton);
		shareButton.setTag(0);
		backButtonLayout = (LinearLayout) super
				.findViewById(R.id.backButton_layout);
		backButtonLayout.setEnabled(true);
		titleTextView = (TextView) super.findViewById(R.id.titleTextView);
		navigationBar = (RelativeLayout) super
				.findViewById(R.id.navigationBarLayout);
		applyNavigationBarStyle(navigationBar);
		containerLayout = (RelativeLayout) super
				.findViewById(R.id.containerRelativeLayout);

	}

	public void bindListeners() {
		backButtonLayout.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	@Override
	public void removeFragment(AppsFragment fragment) {
		shareButton.setVisibility(Button.VISIBLE);
		shareButton.setEnabled(true);
	}

	public void showLoading() {	
		// Each call makes a new dialog and drops the reference to any earlier one; this activity
		// is passed as its LoadingCancelListener.
		loadingDialog = new LoadingDialog(this, R.style.LoadingDialog, this);
		loadingDialog.showWithMessage(AppUtils2.getString(this, R.string.str_loading));
	}

	// parameter "fragment" is unused
	@Override
	public void addFragment(AppsFragment fragment) {
		shareButton.setVisibility(Button.GONE);
		shareButton.setEnabled(false);
	}

	public void dismissLoading() {
		// Needs an earlier showLoading, otherwise loadingDialog is null.
		loadingDialog.dismiss();
	}

	@Override
	public void refreshFragment(AppsFragment fragment) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void finish() {
		// A showing loading dialog is dismissed before the activity finishes.
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		
		super.finish();
	}

	public void onBackClicked() {
		// Below the root, one level is popped; at the root the exit dialog is shown instead;
		// before rootFragment is set nothing happens.
		if (rootFragment != null) {
			if (!rootFragment.isRoot()) {
				rootFragment.pop();
			} else {
				showExitDialog();
			}
		}
	}

	@Override
	public void resumeFragment(AppsFragment fragment) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public Button getActionButton(AppsFragment fragment) {
		return shareButton;
	}

	public void refreshNavigation() {
		// Example: at the root with homePage layout14 or layout15, the bar stays visible with the
		// current fragment's title but no back button, so currentFragment must already be set; any
		// other home page hides the bar. Below the root, both the bar and the back button are
		// shown.
		if (rootFragment != null) {
			if (!rootFragment.isRoot()) {
				setBackButtonVisible(true);
			} else {
				setBackButtonVisible(false);
			}

			if (!rootFragment.isRoot()) {
				setNavigationBarVisible(true);
				if (currentFragment != null) {
					setTitleText(currentFragment.fragmentInfo.getTitle());
				}
			} else {
				if (rootFragment.fragmentInfo.getHomePage().equals("layout14")
						|| rootFragment.fragmentInfo.getHomePage().equals(
								"layout15")) {
					setNavigationBarVisible(true);
					if (currentFragment.fragmentInfo != null)
						setTitleText(currentFragment.fragmentInfo.getTitle());
				} else {
					setNavigationBarVisible(false);
				}
			}

		}
	}

	public void showExitDialog() {
		// Reuses the updateDialog field, so this replaces any update dialog reference.
		updateDialog = new ButtonDialog(this, 2);
		updateDialog.show();
		updateDialog.setMessage(R.string.str_exit);
		updateDialog.setOkText(R.string.sure);
		updateDialog.setCancelText(R.string.quit);
		updateDialog.setListener(new ExitDialogCallback(this));
	}
	
	public void refreshTitle() {
		titleTextView
				.setText(fragmentInfo == null ? "" : fragmentInfo.getTitle());
	}

	public AppsFragment getCurrentFragment() {
		return currentFragment;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		Log.i("xxx", "Receive onActivity Result. RequestCode:" + requestCode);
		try {
			// the tens part of the request code names the fragment, the last digit is its own request code
			int frgmentTag = requestCode / 10;
			// Example: request code 123 finds the fragment tagged 12 and gives it request code 3;
			// if no fragment is found, the NullPointerException is caught and printed, and super
			// still runs.
			Fragment frg = FragmentRegistry
					.getInstance().findFragment(
							Integer.toString(frgmentTag));
			frg.onActivityResult(requestCode - frgmentTag * 10, resultCode,
					data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onCancelLoadingDialog() {
		try{
			if(loadingDialog!=null){
				
				loadingDialog.dismiss();
			}
		}catch(Exception e){
			e.printStackTrace();
			
		}
		
	}

	@Override
	public void onClick(View v) {

		if (v == backButtonLayout) {
			onBackClicked();
		} else if (v == shareButton) {
			// The tag must hold an Integer, as findViews sets it; 1 calls the flexi listener and
			// any other value the bind listener.
			if ((Integer) shareButton.getTag() == 1) {
				if (shareFlexiClickListener != null) {
					shareFlexiClickListener.onButtonClick(shareButton);
				}
			} else {
				if (shareClickListener != null) {
					shareClickListener.bindButton(shareButton);
				}
			}
		}
	}

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// No layout is set here, so a subclass taking this path must set one before findViews;
		// AppsFragmentContainerActivity uses initActivity instead.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		serverUrl = AppsDataInfo.getInstance(this).getServer();
		if(getIntent().getExtras()!=null&&getIntent().getExtras().getString("homePage")!=null){
			homePage=getIntent().getExtras()
					.getString("homePage");
		}
		b_2.b(true);
		b_2.a(false);
	}

	@Override
	public void onDestroy() {
		// Drops pending messages with what 0 from the handler, which was given this activity, so
		// none are handled after destruction.
		handler.removeMessages(0);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		b_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b_2.b(this);
	}
}
