/*
 * Lists the orders passed in the orders argument so the user can mark several of them and delete
 * them in one request. Tapping a row flips that order's select flag and hands the list back to
 * OrderDeleteAdapter. The header's delete button opens a confirmation dialog wired to
 * DeleteDialogListener. deleteSelectedOrders joins the selected ids with commas and posts them,
 * encoded, to deleteOrder.do through DeleteOrderCallback. Header buttons are added in onCreateView
 * and removed in onDestroyView.
 */
package cn.talvotor.shell.tabs.order.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.views.AppsRefreshListView;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.OrderInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderLayout1DeleteFragment extends AppsRootFragment implements View.OnClickListener,AdapterView.OnItemClickListener,LoadingCancelListener{
	private RelativeLayout titleLayout;
	private View titleButtonView;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout filterButton;
    private RelativeLayout createButton;
    private TextView createButtonText;
    private AppsRefreshListView listView;
    protected LoadingDialog loadingDialog;
    private String serverUrl,requestUrl;
	private AppsHttpRequest requestHelper;
	private Home_PageLayout15FragmentActivity parentActivity;
	private OrderDeleteAdapter orderAdapter;
	/**
	 * Replaced by the orders argument in onCreateView. The adapter is given this same list object,
	 * which onItemClick and deleteSelectedOrders also read.
	 */
	private List orders=new ArrayList();
	/**
	 * Example: selected orders with ids 12 and 15 build "12,15,", which is sent as "12,15". With
	 * nothing selected the buffer stays empty, so only a toast appears and no request is made.
	 */
	final void deleteSelectedOrders(){
		StringBuffer sb=new StringBuffer();
		for(int i=0;i<orders.size();i++){
			if(((OrderInfos)orders.get(i)).isSelect()){
				sb.append(((OrderInfos)orders.get(i)).getOrderId()).append(",");
			}
		}
		if(TextUtils.isEmpty(sb.toString().trim())){
			Toast.makeText(getActivity(), "请选择需要删除的订单", Toast.LENGTH_SHORT).show();
		}else{
			requestUrl=new StringBuffer().append(serverUrl).append("/").append("http/crm/deleteOrder.do").toString();
			if (requestHelper == null) {
				requestHelper = new AppsHttpRequest(getActivity());
			}
			if (loadingDialog != null) {
				loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
			}
			HashMap orderMap=new HashMap();
			// drop the trailing comma
			orderMap.put("orderId", sb.toString().substring(0, sb.toString().length()-1));
			HashMap map=new HashMap();
			map.put("data", ParamEncoder.encode(orderMap));
			requestHelper.request(new DeleteOrderCallback(this), requestUrl, map);
		}
	}
	/**
	 * Pull refresh and load more are both turned off, so the list shows only the orders passed in.
	 */
	private void bindViews(View view){
		listView=(AppsRefreshListView) view.findViewById(R.id.listView);
		listView.setLoadMoreEnabled(false);
		listView.setPullRefreshEnable(false);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        orderAdapter=new OrderDeleteAdapter(orders, getActivity());
        listView.setAdapter(orderAdapter);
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
		// Back button: pops this fragment through DeleteFragmentPopRunnable after 100 ms, on a
		// Handler bound to the current thread's looper.
		case R.id.account_filter_bt:
			new Handler().postDelayed(new DeleteFragmentPopRunnable(this), 100);
			break;
		case R.id.account_create_bt:
			// Deleting waits for confirmation in this dialog. Its message, button texts and
			// listener are set after show().
			ButtonDialog dialog=new ButtonDialog(getActivity(),2);
			dialog.show();
			dialog.setMessage("确定删除此订单？");
			dialog.setOkText(R.string.sure);
			dialog.setCancelText(R.string.quit);
			dialog.setListener(new DeleteDialogListener(this,dialog));
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		loadingDialog = new LoadingDialog(getActivity(),R.style.LoadingDialog, this);
		serverUrl=AppsDataInfo.getInstance(getActivity()).getServer();
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		// The hosting activity's parent must be a Home_PageLayout15FragmentActivity. onResume
		// calls hideTabBar on it.
		parentActivity= (Home_PageLayout15FragmentActivity) getActivity().getParent();
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The orders argument must be present and be a List. It is read before bindViews builds
		// the adapter on it.
		orders=(List) getArguments().getSerializable("orders");
		View rootView=inflater.inflate(R.layout.fragment_ringback_tone_layout1, container,false);
		titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        // This button view joins the activity's shared header and stays there until onDestroyView
        // removes it.
        titleButtonView = inflater.inflate(R.layout.base_title_operation_button, null);
        //给parent set一个layout
        titleLayout.addView(titleButtonView, layoutParams);
        filterButton = (RelativeLayout) titleButtonView.findViewById(R.id.account_filter_bt);
        createButton = (RelativeLayout) titleButtonView.findViewById(R.id.account_create_bt);
        createButtonText = (TextView) titleButtonView.findViewById(R.id.account_create_content);
        filterButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        // The shared title button is relabelled as delete. Its click reaches the account_create_bt
        // case in onClick.
        createButtonText.setText(getString(R.string.delete));
		bindViews(rootView);
		return rootView;
	}
	@Override
	public void onDestroyView() {
		if (titleLayout != null && titleButtonView != null) {
            titleLayout.removeView(titleButtonView);
        }
		super.onDestroyView();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the list view's header takes position 0
		((OrderInfos)orders.get(position-1)).setSelect(!((OrderInfos)orders.get(position-1)).isSelect());
		orderAdapter.setOrders(orders);
	}
	@Override
	public void onResume() {
        super.onResume();
        // Runs on each resume, hiding the tab bar and setting the title again.
        parentActivity.hideTabBar();
        super.setTitle("删除订单");
	}
}
