/*
 * A screen for deleting rings chosen from a list it receives in its arguments. Tapping a row flips
 * that ring's selection and refreshes the adapter. The header's delete button joins the selected
 * ring ids and, if any are selected, opens a confirmation ButtonDialog whose choice is handled by
 * DeleteDialogCallback. deleteRing posts an encoded ringId to the server, and DeleteRingCallback
 * receives the reply along with the id. As on the add screen, the header buttons are added in
 * onCreateView and removed in onDestroyView.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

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
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.AppsRefreshListView;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.RingInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 删除炫铃
 */
public class Ringback_ToneDeleteLayout1Fragment extends AppsRootFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoadingCancelListener{

	private RelativeLayout titleLayout;
	private View operationButton;
	private RelativeLayout.LayoutParams layoutParams;
	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createLabel;

	private AppsRefreshListView listView;

	private RingInfoAdapter2 ringAdapter;

	/**
	 * Comma-joined ids of the selected rings, rebuilt on every tap of the delete button.
	 */
	String selectedIds;

    private String serverUrl;
    private String requestUrl;
    private AppsHttpRequest requestHelper;
    protected LoadingDialog loadingDialog;

	private Home_PageLayout15FragmentActivity parentActivity;

    /**
     * Replaced in onCreateView by the list from the arguments. Both click handlers cast its items
     * to RingInfos.
     */
    private List ringList = new ArrayList();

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

        // The fragment must be created with arguments holding a Serializable list under
        // "ring_list".
        ringList = (List)getArguments().getSerializable("ring_list");

        View view = inflater.inflate(R.layout.fragment_ringback_tone_layout1, container,false);
        titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        operationButton = inflater.inflate(R.layout.base_title_operation_button, null);
        titleLayout.addView(operationButton, layoutParams);

        filterButton = (RelativeLayout) operationButton.findViewById(R.id.account_filter_bt);
        createButton = (RelativeLayout) operationButton.findViewById(R.id.account_create_bt);
        createLabel = (TextView) operationButton.findViewById(R.id.account_create_content);

        filterButton.setOnClickListener(this);
        createButton.setOnClickListener(this);

        createLabel.setText(getString(R.string.delete));

        initViews(view);
        return view;
    }

    @Override
    public void onCancelLoadingDialog() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


	/**
	 * 初始化控件
	 */
	private void initViews(View view){

		listView = (AppsRefreshListView) view.findViewById(R.id.listView);

        ringAdapter = new RingInfoAdapter2(ringList, getActivity());

		// Paging and pull-to-refresh are off because the list comes fixed from the arguments.
		listView.setLoadMoreEnabled(false);
		listView.setPullRefreshEnable(false);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setAdapter(ringAdapter);
	}

	/**
	 * 删除彩铃
	 */
	void deleteRing(String ringId){

		requestUrl = serverUrl + "/" + "http/crm/deleteRing.do";

		if(requestHelper==null){
			requestHelper = new AppsHttpRequest(getActivity());
		}

		if(loadingDialog!=null){
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}

		Map<String, String> params = new HashMap();
		// ringId is sent as given inside the encoded "data" field, and DeleteRingCallback is also
		// given the same value.
		params.put("ringId", ringId);

		Map<String,String> request = new HashMap();
		request.put("data", ParamEncoder.encode(params));

		requestHelper.request(new DeleteRingCallback(this,ringId), requestUrl, request);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.account_filter_bt:
				new Handler().postDelayed(new DeletePopRunnable(this), 100);

				break;

			case R.id.account_create_bt:
				//删除操作

                StringBuffer buffer = new StringBuffer();

				// Collects the ids of selected rows in list order, with commas only between them;
				// for example, selecting rings with ids "7" and "9" gives "7,9".
				for(int i=0;i<ringList.size();i++){

					if(((RingInfos)ringList.get(i)).isSelect()){

						// 只在已选中的编号之间加逗号
						if(buffer.length() > 0){
							buffer.append(",");
						}
						buffer.append(((RingInfos)ringList.get(i)).getRingId());
					}
				}

				selectedIds = buffer.toString().trim();

                // With nothing selected, only a toast is shown and no dialog opens.
                if(TextUtils.isEmpty(selectedIds)){
                    Toast.makeText(getActivity(),"请选择所要删除的炫铃",Toast.LENGTH_SHORT).show();
                } else {

                    // The dialog is shown first and then given its message, button texts and
                    // listener.
                    final ButtonDialog dialog = new ButtonDialog(getActivity(),2);

                    dialog.show();
                    dialog.setMessage("确定删除此炫铃？");
                    //设置按钮和字符
                    dialog.setOkText(R.string.sure);
                    dialog.setCancelText(R.string.quit);

                    dialog.setListener(new DeleteDialogCallback(this,dialog));
                }
				break;

			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		((RingInfos)ringList.get(position-1)).setSelect(!((RingInfos)ringList.get(position-1)).isSelect());

        // The adapter is given the list again so the changed selection is redrawn.
        ringAdapter.setData(ringList);
	}

	@Override
	public void onResume() {
		super.onResume();
		parentActivity.hideTabBar();
		super.setTitle("删除炫铃");
	}

	@Override
	public void onDestroyView() {
		if (titleLayout != null && operationButton != null) {
			titleLayout.removeView(operationButton);
		}

		super.onDestroyView();
	}
}
