/*
 * Shows cities grouped under provinces with tick marks and acts on the ticked area codes when the
 * finish button is pressed. The area list comes from a cached JSON string or, failing that, from
 * the server. parseAreaList builds provinces and cities, and markCheckedAreas ticks the ones whose
 * codes arrive in the area_code argument before refreshing the adapter. The finish button collects
 * ticked cities; in seat mode it checks them against the navigation's allowed codes, broadcasts
 * them as "seat_area" and schedules a task, otherwise it asks for a name in an InputDialog. Header
 * buttons are added to the activity's shared header in onCreateView and removed in onDestroyView.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.InputDialog;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.pinnedlistview.PinnedHeaderListView;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.NavigationAreaInfos;
import cn.talvotor.base.vo.nh.NavigationProvinceInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @description: 修改地区策略
 * 
 */
public class NavigationAreaLayout1Fragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {

	NavigationAreaAdapter adapter;
	protected LoadingDialog loadingDialog;
	private View titleView;
	private RelativeLayout.LayoutParams layoutParams;
	private RelativeLayout titleContainer;
	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createText;
	private PinnedHeaderListView listView;
	private AppsHttpRequest httpHelper;
	private String serverAddress;
	private AppsEmptyView emptyView;
	private String requestUrl;
	/**
	 * Ticked city codes, each followed by a comma, such as "A,B,"; set by the finish button.
	 */
	String selectedCodes;
	private Home_PageLayout15FragmentActivity parentActivity;
	/**
	 * Codes to pre-tick, separated by ";"; must not be null because markCheckedAreas splits it.
	 */
	private String areaCodes;
	/**
	 * From the is_seat argument; chooses between broadcasting the selection and asking for a name.
	 */
	private boolean isSeat = true;
	/**
	 * Codes the current navigation allows, separated by ";"; the value "1" turns the allowed-code
	 * check off. Read only in seat mode.
	 */
	private String navigationAreaCodes;
	/**
	 * A nonzero value enables the allowed-code check; stays 0 outside seat mode.
	 */
	private int currentType = 0;
	/**
	 * Starts as the empty list given to the adapter. parseAreaList replaces the reference, so the
	 * adapter sees merged data only after markCheckedAreas calls refresh.
	 */
	List areaList = new ArrayList();

	/**
	 * Fetches the province and city list from the server with an empty parameter map. Used when
	 * no cached copy exists or the cached copy cannot be parsed.
	 */
	private void requestAreaList() {
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(serverAddress).append("/").append("http/sitSet/initArea.do");
		requestUrl = strBuffer.toString();
		if (httpHelper == null) {
			httpHelper = new AppsHttpRequest(getActivity());
		}
		HashMap map = new HashMap();
		httpHelper.request(new AreaLoadCallback(this), requestUrl, map);
	}

	private void initViews(View rootView) {
		listView = (PinnedHeaderListView) rootView.findViewById(R.id.seat_listview);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.uc_empty);
		adapter = new NavigationAreaAdapter(getActivity(), areaList);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setPinHeaders(true);
		listView.setOnItemClickListener(new AreaItemClickListener(this));
		// Reads cached area JSON from the "cache.data" store. A missing, empty or unparsable value
		// falls back to the server request.
		String area = (String) SharedPrefsUtil.getPreference(getActivity(), "cache.data", "area", null, 5);
		if (TextUtils.isEmpty(area)) {
			requestAreaList();
		} else {
			try {
				parseAreaList(new JSONObject(area));
			} catch (JSONException e) {
				requestAreaList();
				// Returning skips markCheckedAreas on the unparsed list.
				return;
			}
			// Reached only after a successful parse, so the pre-ticks land on the fresh list.
			markCheckedAreas();
		}
	}

	/**
	 * Expects an object with "resultMap" holding "cityList" and "provinceList" arrays. A missing
	 * key throws JSONException, and a non-object element fails the cast; either way areaList is
	 * unchanged because it is assigned only at the end.
	 */
	void parseAreaList(JSONObject jsonObject) throws JSONException {
		JSONObject resultMap = jsonObject.getJSONObject("resultMap");
		JSONArray cityArray = resultMap.getJSONArray("cityList");
		JSONArray provinceArray = resultMap.getJSONArray("provinceList");
		List cityInfo = new ArrayList();
		int temp = 0;
		while (temp < (cityArray.length())) {
			NavigationAreaInfos city = NavigationAreaInfos.createFromJson((JSONObject) cityArray.get(temp));
			cityInfo.add(city);
			temp++;
		}
		List provinceInfo = new ArrayList();
		temp = 0;
		while (temp < (provinceArray.length())) {
			NavigationProvinceInfos province = NavigationProvinceInfos.createFromJson((JSONObject) provinceArray.get(temp));
			provinceInfo.add(province);
			temp = temp + 1;
		}
		// Grouping cities under provinces is left to ProvinceAreaMerger, and the result replaces
		// the list reference outright.
		areaList = ProvinceAreaMerger.merge(provinceInfo, cityInfo);
	}

	/**
	 * Two passes. The first ticks every city whose code appears in areaCodes and never clears a
	 * tick. The second ticks a province only if all its cities are ticked. With "A;B" and a
	 * province holding cities A and C, A is ticked and the province is not. A province with no
	 * cities ends up ticked, because nothing clears isCheck.
	 */
	final void markCheckedAreas() {
		String str[] = areaCodes.split(";");
		int index = 0;
		while (index < areaList.size()) {
			int i = 0;
			while (i < str.length) {
				int j = 0;
				while (j < ((NavigationProvinceInfos) areaList.get(index)).getAreaList().size()) {
					if (str[i].equals(((NavigationAreaInfos) (((NavigationProvinceInfos) areaList.get(index))).getAreaList().get(j)).getAreaCode())) {
						((NavigationAreaInfos) (((NavigationProvinceInfos) areaList.get(index))).getAreaList().get(j)).setCheck(true);
					}
					j = j + 1;
				}
				i = i + 1;
			}
			index = index + 1;
		}
		// Unlike the first pass, this pass both sets and clears each province flag.
		index = 0;
		while (index < areaList.size()) {
			int i = 0;
			boolean isCheck = true;
			while (i < ((NavigationProvinceInfos) areaList.get(index)).getAreaList().size()) {
				if (((NavigationAreaInfos) ((NavigationProvinceInfos) areaList.get(index)).getAreaList().get(i)).isCheck() == false) {
					isCheck = false;
					break;
				}
				i = i + 1;
			}
			if (isCheck) {
				((NavigationProvinceInfos) areaList.get(index)).setCheck(true);
			} else {
				((NavigationProvinceInfos) areaList.get(index)).setCheck(false);
			}
			index = index + 1;
		}
		// Hands the possibly new list to the adapter, which was built with the earlier list
		// object.
		adapter.refresh(areaList);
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
		case R.id.account_filter_bt:
			Handler handler = new Handler();
			// The task runs 100 ms later on this thread's looper.
			handler.postDelayed(new AreaFragmentPopTask(this), 100);
			break;
		case R.id.account_create_bt:
			List nameList = new ArrayList();
			List codeList = new ArrayList();
			// Builds "A,B," with a trailing comma, plus parallel code and name lists in list
			// order.
			StringBuffer strBuffer = new StringBuffer();
			int i = 0;
			while (i < areaList.size()) {
				int j = 0;
				while (j < ((NavigationProvinceInfos) areaList.get(i)).getAreaList().size()) {
					if (((NavigationAreaInfos) ((NavigationProvinceInfos) areaList.get(i)).getAreaList()
							.get(j)).isCheck() == true) {
						strBuffer.append(((NavigationAreaInfos) ((NavigationProvinceInfos) areaList
								.get(i)).getAreaList().get(j)).getAreaCode()).append(",");
						codeList.add(((NavigationAreaInfos) ((NavigationProvinceInfos) areaList.get(i))
								.getAreaList().get(j)).getAreaCode());
						nameList.add(((NavigationAreaInfos) ((NavigationProvinceInfos) areaList.get(i))
								.getAreaList().get(j)).getAreaName());
					}
					j = j + 1;
				}
				i = i + 1;
			}
			selectedCodes = strBuffer.toString().trim();
			// With nothing ticked the buffer stays empty, so the user is asked to pick an area.
			if (TextUtils.isEmpty(selectedCodes)) {
				Toast.makeText(getActivity(), "请选择地区", Toast.LENGTH_SHORT).show();
				return;
			}
			if (isSeat) {
				// The check applies only with a nonzero type and an allowed list other than "1".
				// Each ticked code must equal one of the ";"-separated allowed codes, and the
				// first one that doesn't is named in the toast. For example, allowed "A;B" with A
				// and C ticked rejects C.
				if ((this.currentType != 0) && (navigationAreaCodes.equals("1") == false)) {
					String[] split = navigationAreaCodes.split(";");
					int j = 0;
					while (j < codeList.size()) {
						boolean allowed = false;
						int k = 0;
						while (k < split.length) {
							if (split[k].equals(codeList.get(j))) {
								allowed = true;
							}
							k = k + 1;
						}
						if (allowed == false) {
							Toast.makeText(getActivity(), new StringBuffer().append("您设置的【").append((String) nameList.get(j))
									.append("】超过了当前导航的地区策略").toString(), Toast.LENGTH_SHORT).show();
							return;
						}
						j = j + 1;
					}
				}
				Intent intent = new Intent("seat_area");
				// Limiting the broadcast to this package keeps it inside this app, where a
				// receiver is registered for "seat_area".
				intent.setPackage(getActivity().getPackageName());
				Bundle bundle = new Bundle();
				// Drops the trailing comma, so "A,B," becomes "A,B". The buffer is non-empty here,
				// so length - 1 is at least 0.
				bundle.putString("area_code", selectedCodes.substring(0, selectedCodes.length() - 1).trim());
				intent.putExtras(bundle);
				getActivity().sendBroadcast(intent);
				// The follow-up task runs 100 ms after the broadcast is sent.
				new Handler().postDelayed(new AreaFragmentBackTask(this), 100);
				return;
			}
			// Outside seat mode, the typed name is handled by AreaNameDialogCallback.
			InputDialog dialog = new InputDialog(getActivity());
			dialog.show();
			dialog.setTitle("请输入地区名称");
			dialog.setOkText(getString(R.string.sure));
			dialog.setCancelText(getString(R.string.quit));
			dialog.setListener(new AreaNameDialogCallback(this, dialog));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		serverAddress = AppsDataInfo.getInstance(getActivity()).getServer();
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The cast requires the host activity to be a child of a
		// Home_PageLayout15FragmentActivity, which onResume uses to hide the tab bar.
		parentActivity = ((Home_PageLayout15FragmentActivity) getActivity().getParent());
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getArguments must be non-null here.
		isSeat = getArguments().getBoolean("is_seat");
		areaCodes = getArguments().getString("area_code");
		if (isSeat) {
			// Read only in seat mode; otherwise these keep null and 0.
			navigationAreaCodes = getArguments().getString("navigation_area_code");
			currentType = getArguments().getInt("current_type");
		}
		View rootView = inflater.inflate(R.layout.fragment_seat_status_layout1,
				container, false);
		titleContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		titleView = inflater.inflate(R.layout.base_title_operation_button, null);
		// The buttons sit in the activity's header, not in rootView, so onDestroyView must remove
		// them or a recreated view would add a second set.
		titleContainer.addView(titleView, layoutParams);
		filterButton = (RelativeLayout) titleView.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) titleView.findViewById(R.id.account_create_bt);
		createText = (TextView) titleView.findViewById(R.id.account_create_content);
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		createText.setText(getString(R.string.finish));
		// initViews may call markCheckedAreas, so areaCodes has to be read first.
		initViews(rootView);
		return rootView;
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
		super.onResume();
		super.setTitle("修改地区策略");
		parentActivity.hideTabBar();
	}
}
