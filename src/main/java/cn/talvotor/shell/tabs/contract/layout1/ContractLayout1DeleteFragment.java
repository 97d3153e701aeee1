/*
 * Lists the contracts passed in the arguments and lets the user toggle each one's selected flag by
 * tapping it. After a confirmation dialog, the selected ids are sent as one comma-separated string
 * to the server's deleteContract endpoint. onCreateView adds a back/delete bar to the host header,
 * and onDestroyView removes it again. The selected flag lives on the ContractInfos objects
 * themselves, and the adapter is handed the same list after each toggle.
 */
package cn.talvotor.shell.tabs.contract.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.AppsRefreshListView;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.ContractInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractLayout1DeleteFragment extends AppsRootFragment implements View.OnClickListener , 
																			   OnItemClickListener, LoadingCancelListener
{
	private RelativeLayout titleBarLayout;
	private View titleBarView;
	private LayoutParams layoutParams;
	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createButtonText;

	private AppsRefreshListView contractListView;
	
	protected LoadingDialog loadingDialog;

	private String serverUrl;

	private String requestUrl;

	private AppsHttpRequest httpClient;

	private Home_PageLayout15FragmentActivity homeActivity;

	private ContractListAdapter2 contractAdapter;
	
	/**
	 * Starts empty, but onCreateView replaces it with the list from the arguments before the
	 * adapter is built on it.
	 */
	private List contracts = new ArrayList();

	public void onCancelLoadingDialog()
	{
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
		}
	}

	public void onCreate(Bundle savedInstanceState)
	{
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);

		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		homeActivity = (Home_PageLayout15FragmentActivity) this.getActivity().getParent();

		super.onCreate(savedInstanceState);
	}

	private void bindViews(View view)
	{
		contractListView = (AppsRefreshListView) view.findViewById(R.id.listView);
		// Paging and pull-to-refresh are off because the whole list arrives through the arguments.
		contractListView.setPullRefreshEnable(false); // 取消顶部下拉刷新
		contractListView.setLoadMoreEnabled(false); // 取消底部上拉加载
		contractListView.setDividerHeight(0); // 褪去列表分割线
		contractListView.setOnItemClickListener(this); // 列表点击事件
		contractAdapter = new ContractListAdapter2(contracts, getActivity());
		contractListView.setAdapter(contractAdapter);
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// position - 1 treats row 0 as a list header, so the first contract sits at position 1.
		ContractInfos info = (ContractInfos)contracts.get(position - 1);
		info.setSelect(!info.isSelect());
		contractAdapter.setContracts(contracts);
	}

	final void deleteSelected()
	{
		StringBuffer sb = new StringBuffer();
		// Appends each selected id followed by a comma, so selecting contracts 12 and 15 gives
		// "12,15,". With no selection the string stays empty, and only a toast is shown.
		for(int index = 0; index < contracts.size(); index++)
		{
			if(((ContractInfos)contracts.get(index)).isSelect())
			{
				sb.append(((ContractInfos)contracts.get(index)).getContractId()).append(",");
			}
		}
		
		String ids = sb.toString().trim();
		
		if(TextUtils.isEmpty(ids))
		{
			Toast.makeText(getActivity(), "请选择需要删除的合同", Toast.LENGTH_SHORT).show();
			return;
		}
		
		StringBuffer sb2 = new StringBuffer();
		sb2.append(serverUrl).append("/").append("http/crm/deleteContract.do");
		requestUrl = sb2.toString();

		if (httpClient == null)
		{
			httpClient = new AppsHttpRequest(this.getActivity());
		}

		if (loadingDialog != null)
		{
			loadingDialog.showWithMessage(this.getActivity().getResources().getString(R.string.str_loading));
		}
		
		Map tempMap = new HashMap();
		// Drops the trailing comma, so "12,15," is sent as "12,15" under contractId. The text
		// comes from sb, which the empty check above has already guaranteed to be non-empty.
		tempMap.put("contractId", sb.toString().substring(0, sb.toString().length() - 1));
		
		String data = ParamEncoder.encode(tempMap);
		Map paramMap = new HashMap();
		paramMap.put("data", data);
		httpClient.request(new ContractDeleteCallback(this), requestUrl, paramMap);
	}

	/**
	 * Removes the bar this fragment added to the activity-owned header, so later screens do not
	 * inherit it.
	 */
	public void onDestroyView()
	{
		if (titleBarLayout != null && titleBarView != null)
		{
			titleBarLayout.removeView(titleBarView);
		}
		super.onDestroyView();
	}

	public void onResume()
	{
		super.onResume();
		homeActivity.hideTabBar();

		super.setTitle("删除合同");
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle bundle = getArguments();
		
		// An unchecked cast of the serialized list. The arguments must hold a contracts entry,
		// because this value replaces the field used by the adapter and the click handlers.
		contracts = (List<ContractInfos>)bundle.getSerializable("contracts");

		View view = inflater.inflate(R.layout.fragment_ringback_tone_layout1, container, false);
		titleBarLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();

		titleBarView = inflater.inflate(R.layout.base_title_operation_button, null);
		titleBarLayout.addView(titleBarView, layoutParams);

		filterButton = (RelativeLayout) titleBarView.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) titleBarView.findViewById(R.id.account_create_bt);
		createButtonText = (TextView) titleBarView.findViewById(R.id.account_create_content);

		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);

		createButtonText.setText(getString(R.string.delete));

		bindViews(view);

		return view;
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.account_filter_bt:
		{
			// Back is posted 100 ms later through DeleteFragmentPopTask, not run inside the click.
			new Handler().postDelayed(new DeleteFragmentPopTask(ContractLayout1DeleteFragment.this), 100);
		}

			break;

		case R.id.account_create_bt:
		{
			// Nothing is sent from here directly: the delete button only opens a confirmation
			// dialog, and its listener receives both this fragment and the dialog.
			ButtonDialog buttonDialog = new ButtonDialog(this.getActivity(), 2);
			buttonDialog.show();
			buttonDialog.setMessage("确定删除此合同？");
			buttonDialog.setOkText(R.string.sure);
			buttonDialog.setCancelText(R.string.quit);

			buttonDialog.setListener(new DeleteConfirmListener(this, buttonDialog));
		}

			break;

		default:
			break;
		}

	}

}
