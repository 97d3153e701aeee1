/*
 * Shows three setting rows and opens a page from the app's shared "more" tab list when one is
 * tapped. onCreate copies that list into tabList before any view exists. Each row maps to a fixed
 * list position, and select packs the entry at that position into a Bundle for pushMore and keeps
 * the pushed fragment in fragmentMap.
 */
package cn.talvotor.shell.tabs.manage.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.talvotor.base.AppsFragment;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsFragmentInfo;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @description: 更多导航 业务管理
 * 
 */
public class ManageLayout1Fragment extends AppsRootFragment implements
		View.OnClickListener {

	private RelativeLayout defaultSettingLayout;
	private RelativeLayout labelSettingLayout;
	private RelativeLayout dataDictionaryLayout;
	/**
	 * Snapshot of the "more" tab entries, read by position in select and filled in onCreate.
	 */
	private List tabList = new ArrayList();
	/**
	 * Pushed fragments keyed by position as a string, so tapping the same row again replaces the
	 * entry under "13", "14" or "15".
	 */
	private Map fragmentMap = new HashMap();

	private void initViews(View rootView) {
		defaultSettingLayout = (RelativeLayout) rootView.findViewById(R.id.default_setting_relative);
		labelSettingLayout = (RelativeLayout) rootView.findViewById(R.id.label_setting_relative);
		dataDictionaryLayout = (RelativeLayout) rootView.findViewById(R.id.data_dictionary_relative);
		defaultSettingLayout.setOnClickListener(this);
		labelSettingLayout.setOnClickListener(this);
		dataDictionaryLayout.setOnClickListener(this);
	}

	public void loadMoreTabs() {
		// Clearing first keeps a second call from appending a duplicate copy of the list.
		tabList.clear();
		List moreTabList = AppsDataInfo.getInstance(getActivity())
				.getMoreTabList();
		tabList.addAll(moreTabList);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.default_setting_relative:
			// The positions index tabList, so the list must hold at least 16 entries or get throws
			// IndexOutOfBoundsException.
			select(13);
			break;
		case R.id.label_setting_relative:
			select(14);
			break;
		case R.id.data_dictionary_relative:
			select(15);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadMoreTabs();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_manage_layout1,
				container, false);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void select(int position) {
		AppsFragmentInfo info = (AppsFragmentInfo) tabList.get(position);
		String className = info.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", info.getClassName());
		bundle.putString("customizedTabId", info.getCustomizeTabId());
		bundle.putString("sysTabName", info.getSysTabName());
		bundle.putString("homePage", info.getHomePage());
		bundle.putString("title", info.getTitle());
		// Pages opened from here are always given index 0.
		bundle.putInt("index", 0);
		AppsFragment fragment = super.pushMore(className, true, bundle);
		fragmentMap.put("" + position, fragment);
	}

}
