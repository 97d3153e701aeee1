/*
 * Lets the user pick after-sales service records from a list passed in the arguments and delete
 * them. Tapping a row flips that record's select flag and refreshes the adapter. The header delete
 * button opens a confirmation ButtonDialog whose DeleteDialogActionListener is given this fragment
 * and the dialog. deleteSelected gathers the ids of the selected records into one comma-separated
 * string, encodes it, posts it to deleteAfterService.do and hands the reply to
 * DeleteServiceCallback. The header button view is added while the view is built and removed in
 * onDestroyView.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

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
import cn.talvotor.base.vo.nh.AfterServiceInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AfterServiceLayout1DeleteFragment extends AppsRootFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, LoadingCancelListener {

	private RelativeLayout titleBar;
	private View operationButtonView;
	private RelativeLayout.LayoutParams buttonLayoutParams;
	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createButtonText;
	private AppsRefreshListView listView;

    protected LoadingDialog loadingDialog;

    private String serverUrl;

    private String requestUrl;
    private AppsHttpRequest requestHelper;

    private Home_PageLayout15FragmentActivity parentActivity;

    /**
     * onCreateView replaces this with the argument list before initViews builds the adapter over
     * it. The adapter, the row clicks and deleteSelected therefore all share that one list.
     */
    private List serviceList = new ArrayList();
    private AfterServiceListAdapter2 adapter;

    /**
     * Example: with records 7 and 9 selected, the loop builds "7,9,", and the last character is
     * cut to send "7,9". Any selected record makes the string non-empty and ends it with a comma,
     * so the cut below always has a comma to remove.
     */
    final void deleteSelected() {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < serviceList.size(); i++) {
            if(((AfterServiceInfos)serviceList.get(i)).isSelect()) {
                sb.append(((AfterServiceInfos)serviceList.get(i)).getServiceId()).append(",");
            }
        }

        if(TextUtils.isEmpty(sb.toString().trim())) {
            Toast.makeText(getActivity(), "请选择需要删除的售后服务", Toast.LENGTH_SHORT).show();
        }else{
            requestUrl = new StringBuffer().append(serverUrl).append("/")
                    .append("http/crm/deleteAfterService.do").toString();

            if(requestHelper == null) {
                requestHelper = new AppsHttpRequest(getActivity());
            }

            if(loadingDialog != null) {
                loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
            }

            HashMap params = new HashMap();
            // drop the trailing comma
            params.put("serviceId", sb.toString().substring(0, sb.toString().length()-1));

            HashMap allParams = new HashMap();
            allParams.put("data", ParamEncoder.encode(params));

            requestHelper.request(new DeleteServiceCallback(this), requestUrl, allParams);
        }
    }
    private void initViews(View layout) {
        listView = (AppsRefreshListView) layout.findViewById(R.id.listView);
        // The list is fixed by the arguments, so pull-to-refresh and load-more are turned off.
        listView.setPullRefreshEnable(false);
        listView.setLoadMoreEnabled(false);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);

        adapter = new AfterServiceListAdapter2(serviceList, getActivity());

        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();

        buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Must be set here, ahead of initViews; otherwise the adapter would be built over the
        // empty default list.
        serviceList = (List<AfterServiceInfos>)getArguments().getSerializable("after_service_list");

        View layout = inflater.inflate(R.layout.fragment_ringback_tone_layout1,
                container, false);
		titleBar = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		
		operationButtonView = inflater.inflate(R.layout.base_title_operation_button, null);
		titleBar.addView(operationButtonView, buttonLayoutParams);

		filterButton = (RelativeLayout) operationButtonView.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) operationButtonView.findViewById(R.id.account_create_bt);
		createButtonText = (TextView) operationButtonView.findViewById(R.id.account_create_content);
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);

        // The shared create button is relabelled as delete, and a click on it opens the
        // confirmation dialog.
        createButtonText.setText(getString(R.string.delete));

        initViews(layout);

		return layout;
	}

    @Override
    public void onCancelLoadingDialog() {
        if(null != loadingDialog){
            loadingDialog.dismiss();
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_filter_bt:
            final Handler os = new Handler();
            // Runs DeletePopBackRunnable 100 ms later on a Handler bound to the calling thread.
            os.postDelayed(new DeletePopBackRunnable(this), 100 );

			break;
		case R.id.account_create_bt:
            // Nothing is deleted at this point; deleting waits for the dialog's listener.
            ButtonDialog dialog = new ButtonDialog(getActivity(), 2);
            dialog.show();
            dialog.setMessage("确定删除此售后服务？");
            dialog.setOkText(R.string.sure);
            dialog.setCancelText(R.string.quit);
            dialog.setListener(new DeleteDialogActionListener(this, dialog));
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		// The null checks cover a view that was never fully built.
		if(titleBar != null && operationButtonView != null){
			titleBar.removeView(operationButtonView);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
        parentActivity.hideTabBar();
		super.setTitle("删除售后服务");
	}

    /**
     * The row position is one higher than the list index, so position 1 toggles the first record.
     * The flag is stored on the shared record objects, where deleteSelected reads it, and
     * updateData redraws the rows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int clickedPosition, long id) {
        ((AfterServiceInfos)serviceList.get(clickedPosition - 1)).setSelect(
                !((AfterServiceInfos)serviceList.get(clickedPosition - 1)).isSelect());
        adapter.updateData(serviceList);
    }
}
