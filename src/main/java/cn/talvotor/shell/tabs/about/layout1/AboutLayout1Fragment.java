/*
 * Shows the About tab page: one layout wrapped in a pull-to-refresh scroll view, with a
 * help-center row that pushes the image detail page. On resume it requests about data from the
 * server's getAbout.do endpoint unless aboutInfo is already set. AboutResponseHandler stores the
 * result in aboutInfo and switches between the content layout and the empty view, and
 * ReloadListener sends the request again on each pull. The context, server URL and loading dialog
 * are set in onCreate and must exist before loadAbout runs, and the views bound in initViews must
 * exist before any response arrives.
 */
package cn.talvotor.shell.tabs.about.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsPullToRefreshScrollView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.AboutVo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class AboutLayout1Fragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {
	/**
	 * Package-private, like emptyView, contentLayout, aboutInfo and loadAbout, so the handler and
	 * listener classes of this package can end the refresh and switch the views.
	 */
	AppsPullToRefreshScrollView scrollView;
	private RelativeLayout helpCenterView;
	AppsEmptyView emptyView;
	LinearLayout contentLayout;
	private TextView versionText;

	protected LoadingDialog loadingDialog;
	private Context context;

	/**
	 * Null until a response parses successfully; once set, onResume skips the request and a later
	 * failed refresh keeps the content visible.
	 */
	AboutVo aboutInfo;
	private Home_PageLayout15FragmentActivity parentActivity;
	AppsHttpRequest requestHelper;
	private String aboutUrl;
	private String serverUrl;

	/**
	 * The endpoint is serverUrl + "/http/common/getAbout.do", and phoneType is sent as a fixed
	 * value. The helper is created once and reused across pulls and resumes, and the dialog shown
	 * here is closed by AboutResponseHandler.
	 */
	final void loadAbout() {
		try {
			aboutUrl = new StringBuffer().append(serverUrl).append("/")
					.append("http/common/getAbout.do").toString();

			if (requestHelper == null) {
				requestHelper = new AppsHttpRequest(context);
			}
			if (null != loadingDialog) {
				loadingDialog.showWithMessage(context.getResources().getString(R.string.str_loading));
			}
			Map params = new HashMap();
			params.put("phoneType", "2");

			requestHelper.request(new AboutResponseHandler(this), aboutUrl,
					params);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Cached because onCreateView and loadAbout use this context rather than calling
		// getActivity() again.
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
        parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
		super.onCreate(savedInstanceState);
	}

    /**
     * Writes a fixed label; no field of aboutInfo is read.
     */
    public void showTitle() {
		versionText.setText("示例应用");
	}

	public void initViews(View layout) {
		helpCenterView = (RelativeLayout) layout.findViewById(R.id.heip_center);
		helpCenterView.setOnClickListener(this);
		emptyView = (AppsEmptyView) layout.findViewById(R.id.uc_empty);
		contentLayout = (LinearLayout) layout.findViewById(R.id.linearcontent);

		versionText = (TextView) layout.findViewById(R.id.uc_version);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(
				R.layout.fragment_tabs_about_layout1_view, container, false);
		// The inflated layout goes inside the wrapper's inner ScrollView, and the wrapper is
		// returned instead of the layout. fillViewport stretches short content to the full height,
		// so the pull gesture covers the whole page.
		scrollView = new AppsPullToRefreshScrollView(context, 1);
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(p);
		ScrollView s = (ScrollView) scrollView.getRefreshableView();
		s.setFillViewport(true);

		s.addView(layout);
		scrollView.setOnRefreshListener(new ReloadListener(this));

		initViews(layout);
		return scrollView;
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.heip_center:
			final AboutLayout1ImageDetailFragment aboutDetailFragment =
					new AboutLayout1ImageDetailFragment();
			// navigationFragment comes from the base class and shows the detail page on top of
			// this one.
			navigationFragment.pushNext(aboutDetailFragment, true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		parentActivity.hideTabBar();

		// The network is used only while nothing has loaded yet; after that, a resume reuses the
		// stored data and only resets the title text.
		if(aboutInfo != null) {
			showTitle();
		}else{
			loadAbout();
		}
	}
}
