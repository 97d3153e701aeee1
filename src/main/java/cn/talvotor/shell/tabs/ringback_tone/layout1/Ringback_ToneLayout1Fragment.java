/*
 * Shows the ring list in pages, with pull-to-refresh and load-more handled by PageRefreshListener.
 * Every onResume resets to page 1 and reloads, so the list is refreshed when the user returns from
 * another screen. The header's operation button opens a dropdown with two actions, whose ids
 * "add_ring" and "delete_ring" are passed to RingbackToneItemClickListener. Replies to page
 * requests go to RingListLoadCallback along with the requested page number. The header bar is
 * added in onCreateView and removed in onDestroyView.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.views.AppsRefreshListView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 炫铃列表
 */
public class Ringback_ToneLayout1Fragment extends AppsRootFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoadingCancelListener {
	
	private RelativeLayout titleLayout;
	private View operationBarView;
	private RelativeLayout.LayoutParams layoutParams;

	private RelativeLayout operationButton;
	
	private String serverUrl;
	private String requestUrl;
	private AppsHttpRequest requestHelper;

	protected LoadingDialog loadingDialog;

	private Home_PageLayout15FragmentActivity parentActivity;
	AppsRefreshListView listView;
	AppsEmptyView emptyView;

	RingInfoAdapter adapter;

	/**
	 * The same list object backs the adapter.
	 */
	List dataList = new ArrayList();

	List operationList = new ArrayList();

	/**
	 * The current page number, reset to 1 in onResume and sent as pageCount.
	 */
	int pageIndex = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		loadingDialog = new LoadingDialog(getActivity(),R.style.LoadingDialog,this);
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ringback_tone_layout1, container,false);
		titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		operationBarView = inflater.inflate(R.layout.base_crm_opeartion_button, null);

		titleLayout.addView(operationBarView, layoutParams);

		operationButton = (RelativeLayout)operationBarView.findViewById(R.id.crm_operation_bt);

		operationButton.setOnClickListener(this);
		
		// The action list is cleared and rebuilt on each view creation, so recreating the view
		// does not duplicate the entries.
		loadOperations();

		initViews(view);

		return view;
	}
	
	private void loadOperations(){

		operationList.clear();


		OperationInfos info1= new OperationInfos();
		// The ids are what RingbackToneItemClickListener receives for the chosen entry; the names
		// are the visible labels.
		info1.setId("add_ring");
		info1.setName("新增炫铃");

		operationList.add(info1);

		OperationInfos info2= new OperationInfos();
		info2.setId("delete_ring");
		info2.setName("删除炫铃");

		operationList.add(info2);
	}

	/**
	 * 加载彩铃列表
	 */
	void loadRingList(int pageCount){

		requestUrl = serverUrl + "/" + "http/crm/getRingList.do";

		if(requestHelper==null){
			requestHelper = new AppsHttpRequest(getActivity());
		}

		if(loadingDialog!=null){
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}

		Map<String, String> params = new HashMap();

		// The pageCount field carries the page number; for example, onResume sends "1".
		params.put("pageCount", String.valueOf(pageCount));

		Map<String,String> request = new HashMap();
		request.put("data", ParamEncoder.encode(params));

		// The callback gets the page number so it knows which page the reply belongs to.
		requestHelper.request(new RingListLoadCallback(this,pageCount), requestUrl, request);
	}

	private void initViews(View view){

		listView = (AppsRefreshListView) view.findViewById(R.id.listView);
		emptyView = (AppsEmptyView) view.findViewById(R.id.uc_empty);
		adapter = new RingInfoAdapter(dataList,getActivity());
		// Per-row actions go to OpenEditListener rather than to onItemClick.
		adapter.setItemListener(new OpenEditListener(this));

		listView.setLoadMoreEnabled(true);
		listView.setPullRefreshEnable(true);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setRefreshListener(new PageRefreshListener(this));
		listView.setAdapter(adapter);
	}

	@Override
	public void onCancelLoadingDialog() {

		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

    @Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.crm_operation_bt:

			// Each tap builds a new popup, which is shown below the operation button.
			AppsOperationView popup = new AppsOperationView(getActivity());
			popup.setItems(operationList,new RingbackToneItemClickListener(this,popup));
			popup.showAsDropDown(operationButton);

			break;

		default:
			break;
		}
	}

	/**
	 * Row clicks do nothing here.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		parentActivity.hideTabBar();

		// Always restarts at page 1 instead of continuing from the last page loaded.
		pageIndex = 1;
		loadRingList(pageIndex);
	}

	@Override
	public void onDestroyView() {
		// Removes the bar from the shared header so it does not remain after this screen's view is
		// gone.
		if (titleLayout != null && operationBarView != null) {
			titleLayout.removeView(operationBarView);
		}

		super.onDestroyView();
	}
}
