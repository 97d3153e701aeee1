/*
 * Shows one sale opportunity, identified by the "sale_id" argument, and offers an edit button in
 * the shared title bar. The detail is requested again on every onResume, so the screen reloads
 * after returning from another screen, with DetailLoadCallback receiving the reply. The edit
 * button only acts once saleOpp is set. It then pushes SaleOpportunityLayout1EditFragment with the
 * customer id and that object.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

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
import cn.talvotor.base.vo.nh.SaleOppInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.HashMap;

public class SaleOpportunityLayout1DetailFragment extends AppsRootFragment
        implements View.OnClickListener, LoadingCancelListener {

    /**
     * Shown for each detail request and dismissed in onCancelLoadingDialog.
     */
    protected LoadingDialog progressDialog;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout titleBar;
    private View operationView;
    private RelativeLayout filterButton;
    private RelativeLayout createButton;
    private TextView createButtonText;
    private String serverUrl;
    private String requestUrl;
    private Home_PageLayout15FragmentActivity activity;
    private AppsHttpRequest requestHelper;
    /**
     * Not used for the request; it is only passed on to the edit screen.
     */
    private String customerId;
    /**
     * The one field sent in the detail request.
     */
    private String saleId;
    /**
     * Package-private and set outside this class. It stays null until the detail arrives, so
     * tapping edit earlier does nothing.
     */
    SaleOppInfos saleOpp;
    /**
     * These views are package-private. This class only binds them in initViews and never writes
     * their content itself.
     */
    ScrollView scrollView;
    AppsEmptyView emptyView;
    TextView titleText;
    TextView statusText;
    TextView stageText;
    TextView typeText;
    TextView createTimeText;
    TextView updateTimeText;
    TextView remarkText;

    @Override
    public void onDestroyView() {
        // Removes the button this view added to the shared header, so it does not pile up when the
        // view is rebuilt.
        if (titleBar != null && operationView != null) {
            titleBar.removeView(operationView);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        progressDialog = new LoadingDialog(getActivity(),
                R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Needs a parent of type Home_PageLayout15FragmentActivity, because onResume calls
        // hideTabBar on it.
        activity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        customerId = getArguments().getString("customer_id");
        saleId = getArguments().getString("sale_id");
        View contentView = inflater.inflate(
                R.layout.fragment_sale_opportunity_detail_layout1, container,
                false);
        titleBar = (RelativeLayout) ((AppsFragmentActivity) getActivity())
                .getHeaderView();
        operationView = inflater.inflate(
                R.layout.base_title_operation_button, null);
        titleBar.addView(operationView, layoutParams);
        filterButton = (RelativeLayout) operationView
                .findViewById(R.id.account_filter_bt);
        createButton = (RelativeLayout) operationView
                .findViewById(R.id.account_create_bt);
        createButtonText = (TextView) operationView
                .findViewById(R.id.account_create_content);
        filterButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        // The shared header button is relabelled edit here.
        createButtonText.setText(getString(R.string.uc_seat_edit));
        initViews(contentView);
        return contentView;
    }

    private void initViews(View root) {
        scrollView = (ScrollView) root.findViewById(R.id.scrollview);
        emptyView = (AppsEmptyView) root.findViewById(R.id.uc_empty);
        titleText = (TextView) root.findViewById(R.id.sale_opp_title);
        statusText = (TextView) root.findViewById(R.id.sale_status);
        stageText = (TextView) root.findViewById(R.id.sale_stage);
        typeText = (TextView) root.findViewById(R.id.sale_type);
        createTimeText = (TextView) root.findViewById(R.id.sale_create_time);
        updateTimeText = (TextView) root.findViewById(R.id.sale_update_time);
        remarkText = (TextView) root.findViewById(R.id.sale_remark);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hideTabBar();
        super.setTitle("销售机会详情");
        // Runs on every resume, so each return to this screen shows the loading dialog and fetches
        // the detail again.
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_filter_bt:
                // The popup opens after a 100 ms delay on the main thread.
                new Handler().postDelayed(new DetailPopRunnable(this), 100L);
                break;
            case R.id.account_create_bt:
                if (saleOpp == null) break;
                SaleOpportunityLayout1EditFragment saleOppEdit = new SaleOpportunityLayout1EditFragment();
                Bundle oppCreateArguments = new Bundle();
                oppCreateArguments.putString("customer_id", customerId);
                // Passes the loaded SaleOppInfos as a serializable argument, along with the
                // customer id, for the edit screen.
                oppCreateArguments.putSerializable("sale_opp_info", saleOpp);
                saleOppEdit.setArguments(oppCreateArguments);
                navigationFragment.pushNext(saleOppEdit, true);
                break;
        }
    }

    /**
     * 加载详情
     */
    final void loadDetail() {
        requestUrl = new StringBuffer().append(serverUrl).append("/")
                .append("http/crm/saleOpportunityDetail.do").toString();
        if (requestHelper == null) {
            requestHelper = new AppsHttpRequest(getActivity());
        }
        if (progressDialog != null) {
            progressDialog.showWithMessage(getActivity().getResources()
                    .getString(R.string.str_loading));
        }

        // The sale id is wrapped by ParamEncoder into the single "data" parameter, the same way as
        // the other requests in these screens.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("saleId", saleId);
        HashMap<String, String> param = new HashMap<String, String>();

        param.put("data", ParamEncoder.encode(params));

        requestHelper.request(new DetailLoadCallback(this), requestUrl, param);

    }

    @Override
    public void onCancelLoadingDialog() {
        // The null check allows this to be called whether or not the dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
