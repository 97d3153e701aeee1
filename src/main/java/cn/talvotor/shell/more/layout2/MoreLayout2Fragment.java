/*
 * Shows the "more" tab screen, whose rows each open a sub-screen described by an entry of the
 * more-tab list loaded in onCreate. A click maps its row to a list index, and select pushes that
 * entry's fragment through pushMore and hides the parent tab bar, which onResume shows again.
 * sendDirect finds an entry by its customize tab id and, after 200 ms, runs either select or
 * direct; direct reuses a fragment already cached in fragmentMap. onCreate must run before the
 * view is built or resumed, since it sets both the data list and the parent activity that later
 * steps use.
 */
package cn.talvotor.shell.more.layout2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talvotor.base.AppsFragment;
import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsMoreFragment;
import cn.talvotor.base.config.GlobalFlags;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsFragmentInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint suppression covers the non-default constructor; the empty public one is what the
 * framework calls when it recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class MoreLayout2Fragment extends AppsMoreFragment implements
		View.OnClickListener {

	private View view;

	private List dataSource = new ArrayList();
	/**
	 * Maps a position, stored as its decimal string such as "3", to the fragment pushed for it.
	 */
	private Map fragmentMap = new HashMap();

	private Home_PageLayout15FragmentActivity mHome_PageLayout15FragmentActivity;

	private RelativeLayout mRelativeLayoutAccount;
	private RelativeLayout mRelativeLayoutversion;
	private RelativeLayout mRelativeLayoutAbout;
	private RelativeLayout mRelativeLayoutFeedback;
	private RelativeLayout mRelativeLayoutSetting;
	private RelativeLayout mRelativeLayoutStatistics;
	private RelativeLayout mRelativeLayoutRecharge;
	private RelativeLayout mRelativeLayoutUnicomCenterSetting;

	private ImageView mVersionTips;

	public MoreLayout2Fragment() {

	}

	public MoreLayout2Fragment(AppsFragmentActivity afa, int index) {
		super(afa, index);
		// Registers this fragment as the base class's navigation target.
		this.navigationFragment = this;
	}

	/**
	 * Opens url with ACTION_VIEW; startActivity throws ActivityNotFoundException if no installed
	 * app can handle it.
	 */
	public void OpenUrl(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	/**
	 * If a fragment was already pushed for this position, it is reactivated. Otherwise a new one is
	 * pushed and cached.
	 */
	public void direct(int position) {
		AppsFragmentInfo fragmentInfo = (AppsFragmentInfo) dataSource.get(position);
		String fragment = fragmentInfo.getClassName();

		// 设置参数
		Bundle bundle = new Bundle();
		bundle.putString("fragment", fragmentInfo.getClassName());
		bundle.putString("customizedTabId", fragmentInfo.getCustomizeTabId());
		bundle.putString("sysTabName", fragmentInfo.getSysTabName());
		bundle.putString("homePage", fragmentInfo.getHomePage());
		bundle.putString("title", fragmentInfo.getTitle());
		bundle.putInt("index", 0);

		AppsFragment af = (AppsFragment) fragmentMap.get(position + "");
		if (af != null) {
			af.selfShouldBeActive();
		} else {
			af = super.pushMore(fragment, true, bundle);
			fragmentMap.put(position + "", af);
		}
	}

	public void initData() {
		// Clearing first keeps repeated calls from duplicating entries, which would shift the
		// indices that onClick relies on.
		dataSource.clear();
		List<AppsFragmentInfo> list = AppsDataInfo.getInstance(getActivity())
				.getMoreTabList();
		dataSource.addAll(list);
	}

	public void initView(View view) {

		mRelativeLayoutAccount = (RelativeLayout) view
				.findViewById(R.id.account_relative);
		mRelativeLayoutversion = (RelativeLayout) view
				.findViewById(R.id.version_relative);
		mRelativeLayoutAbout = (RelativeLayout) view
				.findViewById(R.id.about_relative);
		mRelativeLayoutFeedback = (RelativeLayout) view
				.findViewById(R.id.feedback_relative);
		mRelativeLayoutSetting = (RelativeLayout) view
				.findViewById(R.id.setting_relative);
		mRelativeLayoutStatistics = (RelativeLayout) view
				.findViewById(R.id.statistics_relative);
		mRelativeLayoutRecharge = (RelativeLayout) view
				.findViewById(R.id.recharge_relative);
		mRelativeLayoutUnicomCenterSetting = (RelativeLayout) view
				.findViewById(R.id.unicomcenter_setting_relative);

		mVersionTips = (ImageView) view.findViewById(R.id.version_tips);

		mRelativeLayoutAccount.setOnClickListener(this);
		mRelativeLayoutversion.setOnClickListener(this);
		mRelativeLayoutAbout.setOnClickListener(this);
		mRelativeLayoutFeedback.setOnClickListener(this);
		mRelativeLayoutSetting.setOnClickListener(this);
		mRelativeLayoutStatistics.setOnClickListener(this);
		mRelativeLayoutRecharge.setOnClickListener(this);
		mRelativeLayoutUnicomCenterSetting.setOnClickListener(this);

		// The version row shows its tip badge only while GlobalFlags.enabled is set.
		if (GlobalFlags.enabled) {
			mVersionTips.setVisibility(View.VISIBLE);
		} else {
			mVersionTips.setVisibility(View.GONE);
		}

		String usercode = (String) SharedPrefsUtil.getPreference(getActivity(),
				"cache.data", "usercode", null, 5);

		// Only the stored user code "boss" sees the statistics, account and center-setting rows;
		// every other code hides them.
		if (usercode.equals("boss")) {
			mRelativeLayoutStatistics.setVisibility(RelativeLayout.VISIBLE);
			mRelativeLayoutAccount.setVisibility(RelativeLayout.VISIBLE);
			mRelativeLayoutUnicomCenterSetting
					.setVisibility(RelativeLayout.VISIBLE);
		} else {
			mRelativeLayoutStatistics.setVisibility(RelativeLayout.GONE);
			mRelativeLayoutAccount.setVisibility(RelativeLayout.GONE);
			mRelativeLayoutUnicomCenterSetting
					.setVisibility(RelativeLayout.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Indices are positions in dataSource and do not follow row order: statistics uses 0 and
		// recharge 16, so the list needs at least 17 entries for every row to work.
		switch (v.getId()) {
		case R.id.account_relative:
			select(1);
			break;
		case R.id.version_relative:
			select(2);
			break;
		case R.id.about_relative:
			select(3);
			break;
		case R.id.feedback_relative:
			select(4);
			break;
		case R.id.setting_relative:
			select(5);
			break;
		case R.id.unicomcenter_setting_relative:
			select(6);
			break;
		case R.id.statistics_relative:
			select(0);
			break;
		case R.id.recharge_relative:
			select(16);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity holding this fragment must be embedded in a
		// Home_PageLayout15FragmentActivity, reached through getParent, because onResume and
		// select drive that activity's tab bar.
		mHome_PageLayout15FragmentActivity = (Home_PageLayout15FragmentActivity) getActivity()
				.getParent();
		this.initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_more_layout2, container,
				false);
		this.initView(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// Shows the tab bar again after select hid it for a pushed sub-screen.
		mHome_PageLayout15FragmentActivity.showTabBar();
		super.onResume();
	}

	/**
	 * Unlike direct, this always pushes a new fragment and overwrites the cached one for this position.
	 */
	@Override
	public void select(int position) {
		mHome_PageLayout15FragmentActivity.hideTabBar();
		AppsFragmentInfo fragmentInfo = (AppsFragmentInfo) dataSource.get(position);
		String fragment = fragmentInfo.getClassName();

		// 设置参数
		Bundle bundle = new Bundle();
		bundle.putString("fragment", fragmentInfo.getClassName());
		bundle.putString("customizedTabId", fragmentInfo.getCustomizeTabId());
		bundle.putString("sysTabName", fragmentInfo.getSysTabName());
		bundle.putString("homePage", fragmentInfo.getHomePage());
		bundle.putString("title", fragmentInfo.getTitle());
		bundle.putInt("index", 0);

		AppsFragment af = super.pushMore(fragment, true, bundle);

		fragmentMap.put(position + "", af);
	}

	@Override
	public void sendDirect(String tabUri, boolean flag) {
		// With flag set, bo becomes true even when no entry matches, so the direct search below is
		// skipped and nothing is posted.
		boolean bo = false;

		if (flag) {
			bo = true;
			for (int i = 0; i < dataSource.size(); i++) {
				AppsFragmentInfo as = (AppsFragmentInfo) dataSource.get(i);
				if (as.getCustomizeTabId().equals(tabUri)) {
					// Posting with a 200 ms delay on a Handler for the calling thread runs select
					// later instead of inside this call; only the first matching entry is used.
					new Handler().postDelayed(new SelectTabTask(this, i), 200);
					break;
				}
			}
		}

		if (bo) {
			return;
		}

		for (int i = 0; i < dataSource.size(); i++) {
			AppsFragmentInfo as = (AppsFragmentInfo) dataSource.get(i);
			if (as.getCustomizeTabId().equals(tabUri)) {
				// For example, if entry 4 has the id tabUri and flag is false, direct(4) runs
				// after 200 ms and reactivates the fragment cached under "4" if there is one.
				new Handler().postDelayed(new DirectTabTask(this, i), 200);
				break;
			}
		}
	}

}
