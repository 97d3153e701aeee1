/*
 * Form for adding an after-sales service record for the customer whose id arrives in the arguments
 * under customer_id. While its view is built, it puts a save button into the activity's shared
 * header and requests the type and status dictionaries, whose reply goes to
 * ServiceTypesLoadCallback. Two SeatDialog pickers offer serviceTypeOptions and
 * serviceStatusOptions and report each pick through its own listener class. Saving validates the
 * form, encodes every field into a single data parameter, posts it to saveAfterService.do and
 * hands the reply to CreateServiceCallback. The header button is removed again in onDestroyView.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.SeatDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AfterServiceLayout1CreateFragment extends AppsRootFragment implements
        View.OnClickListener, LoadingCancelListener {

	private RelativeLayout titleBar;
	private View operationButtonView;
	/**
	 * Built in onCreate and used when the header buttons are added, so onCreate must run before
	 * onCreateView.
	 */
	private RelativeLayout.LayoutParams buttonLayoutParams;
	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createButtonText;

    protected LoadingDialog loadingDialog;

    /**
     * These are the values sent on save; the text views only display the picked labels. Both stay
     * null until a picker sets them.
     */
    String serviceType;
    String serviceStatus;
    /**
     * Both lists start empty, and a picker shows whatever its list holds at the moment it opens.
     * Package visibility lets the callback classes of this package reach these fields.
     */
    ArrayList<AppsPopupBean> serviceTypeOptions = new ArrayList<AppsPopupBean>();
    ArrayList<AppsPopupBean> serviceStatusOptions = new ArrayList<AppsPopupBean>();

    private EditText serviceTitleInput;
    TextView serviceTypeView;
    TextView serviceStatusView;
    private TextView remarkView;
    private RelativeLayout serviceTypeLayout;
    private RelativeLayout serviceStatusLayout;

    private String serverUrl;

    private String customerId;

    private String requestUrl;
    private AppsHttpRequest requestHelper;

    private Home_PageLayout15FragmentActivity parentActivity;

    /**
     * Sends an empty parameter map. The request helper is created lazily and shared with
     * saveService. initViews calls this each time the view is built, so coming back to this page
     * requests the dictionaries again.
     */
    final void loadDictionary() {
        requestUrl = new StringBuffer().append(serverUrl).append("/")
                .append("http/crm/getAfterServiceDictionary.do").toString();

        if(requestHelper == null) {
            requestHelper = new AppsHttpRequest(getActivity());
        }

        if(loadingDialog != null) {
            loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
        }

        HashMap params = new HashMap();
        requestHelper.request(new ServiceTypesLoadCallback(this), requestUrl, params);
    }

    private void initViews(View layout) {
        serviceTitleInput = (EditText) layout.findViewById(R.id.service_title);
        serviceTypeView = (TextView) layout.findViewById(R.id.service_type);
        serviceStatusView = (TextView) layout.findViewById(R.id.service_status);
        remarkView = (TextView) layout.findViewById(R.id.communicate_remark);
        serviceTypeLayout = (RelativeLayout) layout.findViewById(R.id.service_type_layout);
        serviceStatusLayout = (RelativeLayout) layout.findViewById(R.id.service_status_layout);
        serviceTypeLayout.setOnClickListener(this);
        serviceStatusLayout.setOnClickListener(this);

        loadDictionary();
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
        // Read each time the view is built; only saveService uses it.
        customerId = getArguments().getString("customer_id");
		View layout = inflater.inflate(R.layout.fragment_after_service_create_layout1,
                container, false);
		// The header belongs to the activity and outlives this fragment. The button view added
		// here must be removed in onDestroyView, or each time the view is rebuilt another copy
		// would stack up in the header.
		titleBar = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		
		operationButtonView = inflater.inflate(R.layout.base_title_operation_button, null);
		titleBar.addView(operationButtonView, buttonLayoutParams);

		filterButton = (RelativeLayout) operationButtonView.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) operationButtonView.findViewById(R.id.account_create_bt);
		createButtonText = (TextView) operationButtonView.findViewById(R.id.account_create_content);
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);

        // The shared create button is relabelled as save, and a click on it runs saveService.
        createButtonText.setText(getString(R.string.save));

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
            // A new Handler bound to the calling thread runs PopBackRunnable after 100 ms instead
            // of right away.
            os.postDelayed(new PopBackRunnable(this), 100 );

			break;
		case R.id.account_create_bt://保存
            saveService();
			break;
            // Each tap builds a fresh dialog, and picks come back through a listener that holds
            // this fragment; the status case below works the same way with its own listener and
            // list.
            case R.id.service_type_layout://类型选择
                SeatDialog typeDialog = new SeatDialog(getActivity());
                typeDialog.setSeatListener(new ServiceTypeSelectListener(this));
                typeDialog.show();
                typeDialog.setSource("选择售后服务类型");
                typeDialog.setSeats(serviceTypeOptions);
                break;
            case R.id.service_status_layout://状态选择
                SeatDialog statusDialog = new SeatDialog(getActivity());
                statusDialog.setSeatListener(new ServiceStatusSelectListener(this));
                statusDialog.show();
                statusDialog.setSource("选择售后服务状态");
                statusDialog.setSeats(serviceStatusOptions);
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
		super.setTitle("新增售后服务");
	}

    /**
     * Checks title, type and status in that order and shows a toast only for the first one
     * missing. Type and status are checked through the text in their views, but the values sent
     * are the serviceType and serviceStatus fields. The remark is optional and is sent trimmed,
     * possibly empty.
     */
    final void saveService() {
        String serviceTitle = serviceTitleInput.getText().toString().trim();

        if(TextUtils.isEmpty(serviceTitle)) {
            Toast.makeText(getActivity(), "请输入售后主题", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(serviceTypeView.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请选择类型", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(serviceStatusView.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请选择状态", Toast.LENGTH_SHORT).show();
        }else{
            requestUrl = new StringBuffer().append(serverUrl).append("/")
                    .append("http/crm/saveAfterService.do").toString();

            if(requestHelper == null) {
                requestHelper = new AppsHttpRequest(getActivity());
            }

            if(loadingDialog != null) {
                loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
            }

            HashMap params = new HashMap();
            params.put("customerId", customerId);
            params.put("serviceTitle", serviceTitle);
            params.put("serviceType", this.serviceType);
            params.put("serviceStatus", serviceStatus);
            params.put("serviceRemark", remarkView.getText().toString().trim());

            // The server receives a single data entry holding the ParamEncoder encoding of all
            // five fields, not the fields themselves.
            HashMap allParams = new HashMap();
            allParams.put("data", ParamEncoder.encode(params));

            requestHelper.request(new CreateServiceCallback(this), requestUrl, allParams);
        }
    }
}
