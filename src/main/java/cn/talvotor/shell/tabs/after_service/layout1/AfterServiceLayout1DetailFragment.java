/*
 * Shows one after-service record on a detail screen and leads on to editing it. Each onResume
 * posts the record's id, encoded by ParamEncoder into a single "data" form field, to the detail
 * endpoint, with ServiceDetailLoadCallback as the receiver. The header shared with the hosting
 * activity gets a two-button bar on each onCreateView, and onDestroyView takes it off again. The
 * right button opens AfterServiceLayout1EditFragment only once serviceInfo holds a record. The
 * left button schedules DetailPopBackRunnable.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.AfterServiceInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.HashMap;

public class AfterServiceLayout1DetailFragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener
{
    protected LoadingDialog loadingDialog;

    private RelativeLayout.LayoutParams           layoutParams;
    private RelativeLayout                        titleLayout;

    private View                                  titleOperationView;
    private RelativeLayout                        filterButton;
    private RelativeLayout                        createButton;
    private TextView                              createLabel;

    ScrollView scrollView;
    AppsEmptyView emptyView;
    TextView nameText;
    TextView statusText;
    TextView typeText;
    TextView createTimeText;
    TextView updateTimeText;
    TextView remarkText;

    private String                                server;
    private String                                detailUrl;
    AfterServiceInfos serviceInfo;
    private AppsHttpRequest                   requestHelper;
    private Home_PageLayout15FragmentActivity activity;

    private String customerId;
    private String serviceId;

    /**
     * Builds the URL as server + "/" + the endpoint path, shows the loading dialog, then sends the
     * request. It is called on every onResume, so the record is fetched again each time the screen
     * comes back into view, for example after returning from the edit screen.
     */
    final void loadDetail()
    {
        detailUrl = new StringBuffer().append(server)
            .append("/")
            .append("http/crm/afterServiceDetail.do")
            .toString();

        // Created on first use and reused for later reloads.
        if (requestHelper == null)
        {
            requestHelper = new AppsHttpRequest(getActivity());
        }

        if (loadingDialog != null)
        {
            loadingDialog.showWithMessage(getActivity().getResources()
                .getString(R.string.str_loading));
        }

        // serviceId is wrapped in an inner map and sent only as the encoded "data" field, not as a
        // form field of its own.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("serviceId", serviceId);

        HashMap<String, String> httpParams = new HashMap<String, String>();
        httpParams.put("data", ParamEncoder.encode(params));

        requestHelper.request(new ServiceDetailLoadCallback(this), detailUrl,
            httpParams);
    }

    private void initViews(View view)
    {
        scrollView = (ScrollView) view.findViewById(R.id.scrollview);
        emptyView = (AppsEmptyView) view.findViewById(R.id.uc_empty);
        nameText = (TextView) view.findViewById(R.id.after_service_name);
        statusText = (TextView) view.findViewById(R.id.after_service_status);
        typeText = (TextView) view.findViewById(R.id.after_service_type);
        createTimeText = (TextView) view.findViewById(R.id.after_service_create_time);
        updateTimeText = (TextView) view.findViewById(R.id.after_service_update_time);
        remarkText = (TextView) view.findViewById(R.id.after_service_remark);
    }

    /**
     * The LoadingDialog receives this fragment as its cancel listener, and the request paths use
     * the same method to close it.
     */
    @Override
    public void onCancelLoadingDialog()
    {
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The Handler is created on the UI thread that delivers clicks, so the runnable runs
            // on that thread 100 ms later.
            case R.id.account_filter_bt:
                Handler handler = new Handler();
                handler.postDelayed(new DetailPopBackRunnable(this), 100);
                break;
            case R.id.account_create_bt:
                // A tap on edit before serviceInfo holds a record is ignored rather than opening
                // an editor with no data.
                if (serviceInfo == null)
                {
                    break;
                }
                AfterServiceLayout1EditFragment editServiceFragment = new AfterServiceLayout1EditFragment();
                Bundle args= new Bundle();

                args.putString("customer_id", customerId);
                // The edit screen reads both keys, "customer_id" and "after_service_info", from
                // its arguments in onCreateView.
                args.putSerializable("after_service_info", serviceInfo);

                editServiceFragment.setArguments(args);
                navigationFragment.pushNext(editServiceFragment, true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The dialog and the server address are set before super.onCreate, so they exist before
        // any view is built or any request is made.
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog,
            this);
        server = AppsDataInfo.getInstance(getActivity()).getServer();

        // set layout
        layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
        // The parent activity is expected to be Home_PageLayout15FragmentActivity; onResume uses
        // it to hide the tab bar.
        activity = (Home_PageLayout15FragmentActivity) getActivity().getParent();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        // The arguments must carry "after_service_id" and "customer_id"; the list screen sets both
        // when it opens this fragment.
        Bundle args = getArguments();
        customerId = args.getString("customer_id");
        serviceId = args.getString("after_service_id");

        View view = inflater.inflate(
            R.layout.fragment_after_service_detail_layout1, container, false);

        // The operation bar is added to the activity's shared header, not to this fragment's own
        // view, so it has to be removed in onDestroyView.
        titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        titleOperationView = inflater.inflate(
            R.layout.base_title_operation_button, null);
        titleLayout.addView(titleOperationView, layoutParams);

        filterButton = (RelativeLayout) titleOperationView.findViewById(R.id.account_filter_bt);
        createButton = (RelativeLayout) titleOperationView.findViewById(R.id.account_create_bt);
        createLabel = (TextView) titleOperationView.findViewById(R.id.account_create_content);

        filterButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        createLabel.setText(getString(R.string.uc_seat_edit));

        initViews(view);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Removing the bar keeps each screen's header buttons from stacking up as fragments are
        // pushed and popped.
        if (titleLayout != null && titleOperationView != null)
        {
            titleLayout.removeView(titleOperationView);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        activity.hideTabBar();
        // The title is set after super.onResume on every resume, so the shared header shows this
        // screen's title again after a child screen is popped.
        super.setTitle("售后服务详情");

        loadDetail();
    }
}
