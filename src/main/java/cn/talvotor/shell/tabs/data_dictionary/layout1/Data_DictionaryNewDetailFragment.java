/*
 * Shows one data-dictionary list, made of a default item plus other rows, chosen by dictionaryType
 * and operation, and talks to CRM endpoints on the configured server. onCreateView reads the type
 * argument, mounts title buttons into the activity's shared header and builds the swipe list.
 * onResume then calls requestData, which sends the load through LoadRequestCallback, and
 * populateDataList splits a fetched list into the default item and the list rows. deleteItem and
 * saveItem pick a URL and body keys from the same type/operation pair, encode the body into one
 * data parameter and send it through a single lazily created AppsHttpRequest. A receiver for the
 * data_dictionary broadcast lives from onCreate to onDestroy.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsTitlePopView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.SwipeListView;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.AccountInitInfos;
import cn.talvotor.base.vo.nh.CenterTitleInfo;
import cn.talvotor.base.vo.nh.SaleOppTypeInfos;
import cn.talvotor.base.vo.nh.ServiceTypeInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Data_DictionaryNewDetailFragment extends AppsRootFragment
		implements View.OnClickListener, LoadingCancelListener {
	/**
	 * dialog提示框
	 */
	protected LoadingDialog loadingDialog;
	/**
	 * listview
	 */
	SwipeListView listView;
	AppsEmptyView emptyView;
	/**
	 * RelativeLayout的布局参数
	 */
	private android.widget.RelativeLayout.LayoutParams layoutParams;
	/**
	 * 头部自定义布局容器
	 */
	private RelativeLayout titleBar;
	/**
	 * 自定义头部布局View
	 */
	private View titleButtonView;
	/**
	 * 自定义头部布局的三个Button
	 */
	private RelativeLayout centerButton, filterButton, createButton;

	/**
	 * Shows the label of the current operation and is set in initTitleButton.
	 */
	TextView centerContent;
	private TextView titleView;
	private TextView otherTitleView;
	private ImageView deleteIcon;
	private TextView dataNameView;

	LinearLayout defaultLayout;

	/**
	 * home页面
	 */
	private Home_PageLayout15FragmentActivity mHeadActivity;
	private TextView createContent;
	/**
	 * Selects the dictionary group, read from the type argument in onCreateView: 0 customer, 1
	 * contact, 2 sale, 3 after-service, going by the labels and endpoints chosen below.
	 */
	int dictionaryType = 0;
	/**
	 * Selects the item within the group as the string "0", "1" or "2". These values match the ids
	 * given to the entries in centerTitles. It starts at "0", so the first entry of each group is
	 * used until changed.
	 */
	String operation = "0";
	/**
	 * Created once by registerReceiver2, then unregistered and cleared in onDestroy.
	 */
	private BroadcastReceiver receiver;

	/**
	 * Created on first use by requestData, deleteItem or saveItem and reused after that.
	 */
	private AppsHttpRequest mHttpClient;
	ContentAdapter adapter;
	/**
	 * Base URL prefix from AppsDataInfo, read in onCreate and joined to each endpoint path with a
	 * slash.
	 */
	private String mServer;
	ServiceTypeInfos serviceTypeInfos;
	/**
	 * Overwritten by every request builder, so it holds the endpoint of the latest request.
	 */
	private String mUrl;
	List<AppsPopupBean> dataList = new ArrayList<AppsPopupBean>();
	/**
	 * Id and name of the default item, set by populateDataList when a default is present.
	 */
	String id;
	String name;
	AccountInitInfos accountInitInfos;
	/**
	 * Rebuilt by initCenterTitles and shown in the title popup.
	 */
	ArrayList<CenterTitleInfo> centerTitles = new ArrayList<CenterTitleInfo>();
	SaleOppTypeInfos saleOppTypeInfos;

	// 注册数据字典广播
	private void registerReceiver2() {

		// The null check keeps repeat calls from registering a second receiver, and onDestroy
		// resets the field after unregistering it.
		if (receiver == null) {
			receiver = new DataDictionaryReceiver(this);

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("data_dictionary");
			getActivity().registerReceiver(receiver, intentFilter);
		}
	}

	private void initViews(View v) {
		// 初始化ListView
		titleView = (TextView) v.findViewById(R.id.title_view);
		otherTitleView = (TextView) v.findViewById(R.id.other_title_view);
		deleteIcon = (ImageView) v.findViewById(R.id.delete_default);
		dataNameView = (TextView) v.findViewById(R.id.data_dictionary_name);
		defaultLayout = (LinearLayout) v.findViewById(R.id.default_layout);
		titleView.setText("默认项");
		otherTitleView.setText("数据项");
		// Clicks on the default item's icon go to SaveClickListener with this fragment.
		deleteIcon.setOnClickListener(new SaveClickListener(this));

		listView = (SwipeListView) v.findViewById(R.id.listview);
		listView.setDividerHeight(0);
		emptyView = (AppsEmptyView) v.findViewById(R.id.uc_empty);
		// Swipe width is 140 dp converted to pixels, e.g. density 2.0 gives 280 px. The adapter is
		// built with the same width.
		float mDensity = getActivity().getResources().getDisplayMetrics().density;
		listView.setSwipeWidth((int) (140 * mDensity));

		// The adapter wraps dataList, the same list that populateDataList fills.
		adapter = new ContentAdapter(dataList, getActivity(),
				listView.getSwipeWidth());
		adapter.setToggleListener(new ToggleForwarder(this));
		adapter.setActionListener(new RowActionHandler(this));
		listView.setAdapter(adapter);

	}

	// 删除数据字典项
	void deleteItem(String itemId, int position, String name) {
		// Endpoint and key names depend on both dictionaryType and operation. For example, type 2
		// with operation "1" posts stageId and stageName to deleteSaleStage.do. Type 1 only has
		// operation "0".
		StringBuffer urlBuffer = new StringBuffer();
		Map<String, String> bodyValue = new HashMap<String, String>();
		if (dictionaryType == 0) {
			if (operation.equals("0")) {
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/deleteCustomerSource.do").toString();
				bodyValue.put("sourceId", itemId);
				bodyValue.put("sourceName", name);
			} else if (operation.equals("1")) {
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/deleteCustomerType.do").toString();
				bodyValue.put("typeId", itemId);
				bodyValue.put("typeName", name);
			}

		} else if (dictionaryType == 1) {
			if (operation.equals("0")) {
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/deleteLinkManType.do").toString();
				bodyValue.put("typeId", itemId);
				bodyValue.put("typeName", name);
			}

		} else if (dictionaryType == 2) {
			if (operation.equals("0")) {
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/deleteSaleType.do").toString();
				bodyValue.put("typeId", itemId);
				bodyValue.put("typeName", name);
			} else if (operation.equals("1")) {
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/deleteSaleStage.do").toString();
				bodyValue.put("stageId", itemId);
				bodyValue.put("stageName", name);
			} else if (operation.equals("2")) {
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/deleteSaleStatus.do").toString();
				bodyValue.put("statusId", itemId);
				bodyValue.put("statusName", name);
			}
		} else if (dictionaryType == 3) {
			if (operation.equals("0")) {
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/deleteAfterServiceType.do")
						.toString();
				bodyValue.put("typeId", itemId);
				bodyValue.put("typeName", name);
			} else if (operation.equals("1")) {

				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/deleteAfterServiceStatus.do")
						.toString();
				bodyValue.put("statusId", itemId);
				bodyValue.put("statusName", name);
			}
		}

		// The client is shared with the load and save requests.
		if (mHttpClient == null) {
			mHttpClient = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources()
					.getString(R.string.str_loading));
		}
		Map<String, String> parames = new HashMap<String, String>();

		// The server receives a single form field, data, holding the encoded map.
		parames.put("data", ParamEncoder.encode(bodyValue));

		// DeleteRequestCallback gets the row position, id and name so the reply handler can tell
		// which row was removed.
		mHttpClient.request(
				new DeleteRequestCallback(this, position, itemId,
						name), mUrl, parames);
	}

	void populateDataList(List<AppsPopupBean> datas) {
		// findDefault returns a fresh bean when no item is flagged default. The branch then
		// depends on whether that bean's id is null or empty, which TextUtils.isEmpty treats
		// alike.
		if (!TextUtils.isEmpty(findDefault(datas).getId())) {
			deleteIcon.setImageResource(R.drawable.filter_delete);
			deleteIcon.setVisibility(View.VISIBLE);
			dataNameView.setText(findDefault(datas).getName());
			id = findDefault(datas).getId();
			name = findDefault(datas).getName();
		} else {
			deleteIcon.setVisibility(View.INVISIBLE);
			dataNameView.setText("暂无默认项");
		}
		// Only items not flagged default become list rows. They are appended to dataList, and the
		// adapter is then handed that same list.
		dataList.addAll(nonDefaultItems(datas));
		adapter.setData(dataList);

	}

	/**
	 * Returns the first item flagged default. With none, or with an empty list, it returns a new
	 * bean instead of null, so callers can call getId without a null check.
	 */
	private AppsPopupBean findDefault(List<AppsPopupBean> datas) {
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).isDefalut()) {
				return datas.get(i);
			}
		}
		return new AppsPopupBean();
	}

	/**
	 * Types 0 and 1 share one load endpoint, while 2 and 3 each have their own. The load sends an
	 * empty parameter map, and LoadRequestCallback handles the reply.
	 */
	final void requestData() {
		StringBuffer urlBuffer = new StringBuffer();
		if (dictionaryType == 0 || dictionaryType == 1) {
			mUrl = urlBuffer.append(mServer).append("/")
					.append("http/crm/initAddCustomerPage.do").toString();
		} else if (dictionaryType == 2) {
			mUrl = urlBuffer.append(mServer).append("/")
					.append("http/crm/getSaleDictionary.do").toString();
		} else if (dictionaryType == 3) {
			mUrl = urlBuffer.append(mServer).append("/")
					.append("http/crm/getAfterServiceDictionary.do").toString();
		}
		if (mHttpClient == null) {
			mHttpClient = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources()
					.getString(R.string.str_loading));
		}
		Map<String, String> parames = new HashMap<String, String>();

		mHttpClient.request(new LoadRequestCallback(this), mUrl, parames);

	}

	/**
	 * Copies the non-default items in order into a new list and leaves the input unchanged.
	 */
	private List<AppsPopupBean> nonDefaultItems(List<AppsPopupBean> datas) {
		List<AppsPopupBean> list = new ArrayList<AppsPopupBean>();
		for (int i = 0; i < datas.size(); i++) {
			if (!datas.get(i).isDefalut()) {
				list.add(datas.get(i));
			}
		}
		return list;
	}

	// 初始化头部自定义布局
	private void initTitleButton() {
		// Must run after titleButtonView is inflated in onCreateView, since every lookup goes
		// through it. The center label comes from the same type/operation pair the requests use.
		centerButton = (RelativeLayout) titleButtonView
				.findViewById(R.id.center_bt);
		centerButton.setVisibility(View.VISIBLE);
		centerContent = (TextView) titleButtonView
				.findViewById(R.id.center_content);
		filterButton = (RelativeLayout) titleButtonView
				.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) titleButtonView
				.findViewById(R.id.account_create_bt);
		createContent = (TextView) titleButtonView
				.findViewById(R.id.account_create_content);

		centerButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		createContent.setText(getString(R.string.uc_add));

		if (dictionaryType == 0) {
			if (operation.equals("0")) {
				centerContent.setText("客户来源");
			} else if (operation.equals("1")) {
				centerContent.setText("客户类型");
			}

		} else if (dictionaryType == 1) {
			if (operation.equals("0")) {
				centerContent.setText("联系人类型");
			}
		} else if (dictionaryType == 2) {
			if (operation.equals("0")) {
				centerContent.setText("销售类型");
			} else if (operation.equals("1")) {
				centerContent.setText("销售阶段");
			} else if (operation.equals("2")) {
				centerContent.setText("销售状态");
			}
		} else if (dictionaryType == 3) {
			if (operation.equals("0")) {
				centerContent.setText("售后类型");
			} else if (operation.equals("1")) {
				centerContent.setText("售后状态");
			}
		}
	}

	private void initCenterTitles() {
		// Clearing first keeps repeat calls from duplicating entries. Entry ids "0".."2" equal
		// operation values, and the entry matching operation is marked selected.
		centerTitles.clear();
		if (dictionaryType == 0) {
			CenterTitleInfo info1 = new CenterTitleInfo();
			info1.setId("0");
			info1.setTitle("客户来源");
			CenterTitleInfo info2 = new CenterTitleInfo();
			info2.setId("1");
			info2.setTitle("客户类型");
			if (operation.equals("0")) {
				info1.setIsSelect(true);
				info2.setIsSelect(false);
			} else {
				info1.setIsSelect(false);
				info2.setIsSelect(true);
			}

			centerTitles.add(info1);
			centerTitles.add(info2);

		} else if (dictionaryType == 1) {
			CenterTitleInfo info1 = new CenterTitleInfo();
			info1.setId("0");
			info1.setTitle("联系人类型");
			info1.setIsSelect(true);
			centerTitles.add(info1);
		} else if (dictionaryType == 2) {
			CenterTitleInfo info1 = new CenterTitleInfo();
			info1.setId("0");
			info1.setTitle("销售类型");
			CenterTitleInfo info2 = new CenterTitleInfo();
			info2.setId("1");
			info2.setTitle("销售阶段");
			CenterTitleInfo info3 = new CenterTitleInfo();
			info3.setId("2");
			info3.setTitle("销售状态");
			if (operation.equals("0")) {
				info1.setIsSelect(true);
				info2.setIsSelect(false);
				info3.setIsSelect(false);
			} else if (operation.equals("1")) {
				info1.setIsSelect(false);
				info2.setIsSelect(true);
				info3.setIsSelect(false);
			} else if (operation.equals("2")) {
				info1.setIsSelect(false);
				info2.setIsSelect(false);
				info3.setIsSelect(true);
			}

			centerTitles.add(info1);
			centerTitles.add(info2);
			centerTitles.add(info3);
		} else if (dictionaryType == 3) {
			CenterTitleInfo info1 = new CenterTitleInfo();
			info1.setId("0");
			info1.setTitle("售后类型");
			CenterTitleInfo info2 = new CenterTitleInfo();
			info2.setId("1");
			info2.setTitle("售后状态");
			if (operation.equals("0")) {
				info1.setIsSelect(true);
				info2.setIsSelect(false);

			} else if (operation.equals("1")) {
				info1.setIsSelect(false);
				info2.setIsSelect(true);
			}
			centerTitles.add(info1);
			centerTitles.add(info2);

		}
	}

	/**
	 * 保存数据项到服务器
	 */
	protected void saveItem(String itemId, String name, boolean isDefalut) {
		// Routes by type and operation like deleteItem, but to the save endpoints with the same id
		// and name keys.
		StringBuffer urlBuffer = new StringBuffer();
		Map<String, String> bodyValue = new HashMap<String, String>();
		if (dictionaryType == 0) { // 客户页面
			if (operation.equals("0")) {
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/saveCustomerSource.do").toString();
				bodyValue.put("sourceId", itemId);
				bodyValue.put("sourceName", name);
			} else if (operation.equals("1")) {
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/saveCustomerType.do").toString();
				bodyValue.put("typeId", itemId);
				bodyValue.put("typeName", name);
			}
		} else if (dictionaryType == 1) { // 联系人页面
			if (operation.equals("0")) {
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/saveLinkManType.do").toString();
				bodyValue.put("typeId", itemId);
				bodyValue.put("typeName", name);
			}
		} else if (dictionaryType == 2) { // 修改机会详情中的数据源
			if (operation.equals("0")) { // 销售机会的机会类型
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/saveSaleType.do").toString();
				bodyValue.put("typeId", itemId);
				bodyValue.put("typeName", name);
			} else if (operation.equals("1")) { // 销售机会的销售阶段
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/saveSaleStage.do").toString();
				bodyValue.put("stageId", itemId);
				bodyValue.put("stageName", name);
			} else if (operation.equals("2")) { // 销售机会的销售状态
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/saveSaleStatus.do").toString();
				bodyValue.put("statusId", itemId);
				bodyValue.put("statusName", name);
			}
		} else if (dictionaryType == 3) {
			if (operation.equals("0")) {
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/saveAfterServiceType.do").toString();
				bodyValue.put("typeId", itemId);
				bodyValue.put("typeName", name);
			} else if (operation.equals("1")) {
				mUrl = urlBuffer.append(mServer).append("/")
						.append("http/crm/saveAfterServiceStatus.do")
						.toString();
				bodyValue.put("statusId", itemId);
				bodyValue.put("statusName", name);
			}
		}

		// The default flag is sent as "0" when isDefalut is true and "1" when it is false.
		bodyValue.put("default", isDefalut ? "0" : "1");

		if (mHttpClient == null) {
			mHttpClient = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources()
					.getString(R.string.str_loading));
		}
		Map<String, String> parames = new HashMap<String, String>();

		parames.put("data", ParamEncoder.encode(bodyValue));

		// SaveRequestCallback gets the id, name and flag that were sent.
		mHttpClient
				.request(new SaveRequestCallback(this, itemId,
						name, isDefalut),
						mUrl, parames);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	// 点击头部的三个bt
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_create_bt: // 新建类型
			// The add limit counts the default item. While deleteIcon is visible (a default
			// exists) the list may hold at most 10 rows before adding, otherwise 11. For example,
			// a default plus 11 rows gives 11 > 10 and a toast, while a default plus 10 rows opens
			// the create page for a twelfth item. Each break leaves the switch before the create
			// page is pushed.
			if (dictionaryType == 0) { // 客户页面
				if (operation.equals("0")) { // 客户来源
					if (deleteIcon.getVisibility() == View.VISIBLE) {
						if (dataList.size() > 10) {
							Toast.makeText(getActivity(), "最多增加12项",
									Toast.LENGTH_SHORT).show();
							break;
						}
					} else if (dataList.size() > 11) {
						Toast.makeText(getActivity(), "最多增加12项",
								Toast.LENGTH_SHORT).show();
						break;
					}

				} else if (operation.equals("1")) { // 客户类型
					if (deleteIcon.getVisibility() == View.VISIBLE) {
						if (dataList.size() > 10) {
							Toast.makeText(getActivity(), "最多增加12项",
									Toast.LENGTH_SHORT).show();
							break;
						}
					} else if (dataList.size() > 11) {
						Toast.makeText(getActivity(), "最多增加12项",
								Toast.LENGTH_SHORT).show();
						break;
					}
				}

			} else if (dictionaryType == 1) {
				if (operation.equals("0")) { // 联系人类型
					if (deleteIcon.getVisibility() == View.VISIBLE) {
						if (dataList.size() > 10) {
							Toast.makeText(getActivity(), "最多增加12项",
									Toast.LENGTH_SHORT).show();
							break;
						}
					} else if (dataList.size() > 11) {
						Toast.makeText(getActivity(), "最多增加12项",
								Toast.LENGTH_SHORT).show();
						break;
					}
				}

			} else if (dictionaryType == 2) {
				if (operation.equals("0")) { // 销售机会的机会类型
					if (deleteIcon.getVisibility() == View.VISIBLE) {
						if (dataList.size() > 10) {
							Toast.makeText(getActivity(), "最多增加12项",
									Toast.LENGTH_SHORT).show();
							break;
						}
					} else if (dataList.size() > 11) {
						Toast.makeText(getActivity(), "最多增加12项",
								Toast.LENGTH_SHORT).show();
						break;
					}
				} else if (operation.equals("1")) { // 销售机会的销售阶段
					if (deleteIcon.getVisibility() == View.VISIBLE) {
						if (dataList.size() > 10) {
							Toast.makeText(getActivity(), "最多增加12项",
									Toast.LENGTH_SHORT).show();
							break;
						}
					} else if (dataList.size() > 11) {
						Toast.makeText(getActivity(), "最多增加12项",
								Toast.LENGTH_SHORT).show();
						break;
					}
				} else if (operation.equals("2")) { // 销售机会的销售状态
					if (deleteIcon.getVisibility() == View.VISIBLE) {
						if (dataList.size() > 10) {
							Toast.makeText(getActivity(), "最多增加12项",
									Toast.LENGTH_SHORT).show();
							break;
						}
					} else if (dataList.size() > 11) {
						Toast.makeText(getActivity(), "最多增加12项",
								Toast.LENGTH_SHORT).show();
						break;
					}
				}
			} else if (dictionaryType == 3) {
				if (operation.equals("0")) { // 售后类型
					if (deleteIcon.getVisibility() == View.VISIBLE) {
						if (dataList.size() > 10) {
							Toast.makeText(getActivity(), "最多增加12项",
									Toast.LENGTH_SHORT).show();
							break;
						}
					} else if (dataList.size() > 11) {
						Toast.makeText(getActivity(), "最多增加12项",
								Toast.LENGTH_SHORT).show();
						break;
					}
				} else if (operation.equals("1")) { // 售后状态
					if (deleteIcon.getVisibility() == View.VISIBLE) {
						if (dataList.size() > 10) {
							Toast.makeText(getActivity(), "最多增加12项",
									Toast.LENGTH_SHORT).show();
							break;
						}
					} else if (dataList.size() > 11) {
						Toast.makeText(getActivity(), "最多增加12项",
								Toast.LENGTH_SHORT).show();
						break;
					}
				}

			}
			// Reached only when no limit check broke out. The create page gets the current type
			// and operation under its own argument keys.
			Data_DictionaryCreateLayout1Fragment fragment = new Data_DictionaryCreateLayout1Fragment();
			Bundle bundle = new Bundle();
			bundle.putInt("data_dictionary_type", dictionaryType);
			bundle.putString("data_dictionary_operation",
					operation);
			fragment.setArguments(bundle);
			navigationFragment.pushNext(fragment, true);

			break;

		case R.id.center_bt: // 头部切换标题切换选项
			// The popup lists centerTitles and drops down below the header. TitleItemClickListener
			// also receives the popup.
			AppsTitlePopView pop = new AppsTitlePopView(getActivity());
			pop.setItems(centerTitles, new TitleItemClickListener(this, pop));
			pop.showAsDropDown(titleBar);

			break;
		case R.id.account_filter_bt:
			// Pops back through PopBackRunnable after 100 ms, on a Handler bound to the current
			// thread's Looper.
			new Handler().postDelayed(new PopBackRunnable(this), 100);
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The dialog and server are set up before super.onCreate. The dialog reports cancels back
		// to this fragment through LoadingCancelListener.
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog,
				this);
		mServer = AppsDataInfo.getInstance(getActivity()).getServer();
		// The cast requires the hosting activity's parent to be a
		// Home_PageLayout15FragmentActivity; any other parent throws ClassCastException here.
		mHeadActivity = (Home_PageLayout15FragmentActivity) getActivity()
				.getParent();
		layoutParams = new android.widget.RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		super.onCreate(savedInstanceState);
		registerReceiver2();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getArguments must be non-null. The group comes from the "type" key, unlike the keys
		// passed on to the create page.
		dictionaryType = getArguments().getInt("type");
		View view = inflater.inflate(
				R.layout.fragment_data_dictionary_view, container, false);
		// The header belongs to the activity, so the inflated buttons are added here and removed
		// again in onDestroyView.
		titleBar = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.getHeaderView();
		titleButtonView = inflater.inflate(
				R.layout.base_title_operation_button, null);
		titleBar.addView(titleButtonView, layoutParams);
		// initTitleButton and initCenterTitles rely on dictionaryType set above, and initViews
		// builds the adapter that populateDataList later feeds.
		initTitleButton();
		initCenterTitles();
		initViews(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Removing the buttons keeps them from stacking in the shared header when the view is
		// recreated.
		if (titleBar != null && titleButtonView != null) {
			titleBar.removeView(titleButtonView);
		}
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
		// Each resume clears the title, hides the home tab bar and reloads the list from the
		// server.
		super.onResume();
		super.setTitle("");
		mHeadActivity.hideTabBar();
		requestData();

	}

}
