/*
 * Edits an existing after-service record that arrives serialized in the fragment arguments.
 * onCreateView reads the record, fills the form from it, then requests the type and status
 * dictionary with EditServiceTypesLoadCallback as the receiver. Taps on the type or status rows
 * open a SeatDialog over typeOptions or statusOptions, and the header's save button runs save().
 * save() checks the form and, if it passes, posts the edited fields to the save endpoint through
 * EditServiceCallback. Like the detail screen, this fragment adds an operation bar to the shared
 * header in onCreateView and removes it in onDestroyView.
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
import cn.talvotor.base.vo.nh.AfterServiceInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AfterServiceLayout1EditFragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener
{
    protected LoadingDialog loadingDialog;

    private RelativeLayout.LayoutParams           layoutParams;
    private RelativeLayout                        titleLayout;

    private View                                  titleOperationView;
    private RelativeLayout                        filterButton;
    private RelativeLayout                        createButton;
    private TextView                              createLabel;

    private EditText titleEdit;
    TextView typeText;
    TextView statusText;
    private TextView remarkText;
    private RelativeLayout typeLayout;
    private RelativeLayout statusLayout;

    private String                                server;
    private String                                url;
    private AfterServiceInfos serviceInfo;
    private AppsHttpRequest                   requestHelper;
    private Home_PageLayout15FragmentActivity activity;

    private String customerId;

    /**
     * These lists start empty, so a dialog opened before the dictionary arrives has nothing to
     * show. The dialog gets the list's contents at the moment of the tap.
     */
    ArrayList<AppsPopupBean> typeOptions = new ArrayList<AppsPopupBean>();
    ArrayList<AppsPopupBean> statusOptions = new ArrayList<AppsPopupBean>();
    /**
     * These hold the ids that save() sends. fillForm seeds them from the record, so an unchanged
     * form resubmits the record's current type and status.
     */
    String serviceTypeId;
    String serviceStatusId;

    /**
     * Copies the record into the form. It needs serviceInfo to be set first, which onCreateView
     * does before initViews calls this method.
     */
    private void fillForm()
    {
        titleEdit.setText(serviceInfo.getServiceTitle());
        // Names over six characters are cut to six plus "...". For example, an eight-character
        // name "ABCDEFGH" shows as "ABCDEF...", while a six-character name is shown whole.
        if (serviceInfo.getServiceTypeName().length() > 6)
        {
            typeText.setText(serviceInfo.getServiceTypeName().substring(0, 6) + "...");
        }
        else
        {
            typeText.setText(serviceInfo.getServiceTypeName());
        }
        if (serviceInfo.getServiceStatusName().length() > 6)
        {
            statusText.setText(serviceInfo.getServiceStatusName().substring(0, 6) + "...");
        }
        else
        {
            statusText.setText(serviceInfo.getServiceStatusName());
        }

        // A remark holding the literal text "null" is shown as an empty field, so a blank remark
        // is not sent back as that word.
        if ("null".equals(serviceInfo.getServiceRemark()))
        {
            remarkText.setText("");
        }
        else
        {
            remarkText.setText(serviceInfo.getServiceRemark());
        }

        serviceTypeId = serviceInfo.getServiceTypeId();
        serviceStatusId = serviceInfo.getServiceStatusId();
    }

    private void initViews(View view)
    {
        titleEdit = (EditText) view.findViewById(R.id.service_title);
        typeText = (TextView) view.findViewById(R.id.service_type);
        statusText = (TextView) view.findViewById(R.id.service_status);
        remarkText = (TextView) view.findViewById(R.id.communicate_remark);

        typeLayout = (RelativeLayout) view.findViewById(R.id.service_type_layout);
        statusLayout = (RelativeLayout) view.findViewById(R.id.service_status_layout);
        typeLayout.setOnClickListener(this);
        statusLayout.setOnClickListener(this);

        // The form is filled before the dictionary request, so the record's own values are visible
        // while the option lists load.
        fillForm();
        loadDictionary();
    }

    /**
     * Reuses the shared url field and the lazily created request helper, then shows the loading
     * dialog before sending the request.
     */
    final void loadDictionary()
    {
        url = new StringBuffer().append(server)
            .append("/")
            .append("http/crm/getAfterServiceDictionary.do")
            .toString();

        if (requestHelper == null)
        {
            requestHelper = new AppsHttpRequest(getActivity());
        }

        if (loadingDialog != null)
        {
            loadingDialog.showWithMessage(getActivity().getResources()
                .getString(R.string.str_loading));
        }

        // The dictionary endpoint receives no parameters, so the form is empty and has no "data"
        // field.
        HashMap<String, String> httpParams = new HashMap<String, String>();

        requestHelper.request(new EditServiceTypesLoadCallback(this), url,
            httpParams);
    }

    /**
     * Checks run in order (title, then type label, then status label), and only the first failure
     * is reported by a toast. The type and status checks look at the displayed labels, not at
     * serviceTypeId or serviceStatusId.
     */
    final void save()
    {
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title))
        {
            Toast.makeText(getActivity(), "请输入售后主题", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(typeText.getText().toString().trim()))
        {
            Toast.makeText(getActivity(), "请选择类型", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(statusText.getText().toString().trim()))
        {
            Toast.makeText(getActivity(), "请选择状态", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The same url field that loadDictionary uses is overwritten here; only the latest
            // request's address stays in it.
            url = new StringBuffer().append(server)
                .append("/")
                .append("http/crm/saveAfterService.do")
                .toString();

            if (requestHelper == null)
            {
                requestHelper = new AppsHttpRequest(getActivity());
            }

            if (loadingDialog != null)
            {
                loadingDialog.showWithMessage(getActivity().getResources()
                    .getString(R.string.str_loading));
            }

            // serviceId comes from the record passed in, so the save updates that record. The
            // title and remark are trimmed before they are sent, and the whole map goes out as one
            // encoded "data" field.
            HashMap<String, String> params = new HashMap<String, String>();

            params.put("serviceId", serviceInfo.getServiceId());
            params.put("customerId", customerId);
            params.put("serviceTitle", title);
            params.put("serviceType", serviceTypeId);
            params.put("serviceStatus", serviceStatusId);
            params.put("serviceRemark", remarkText.getText().toString().trim());

            HashMap<String, String> httpParams = new HashMap<String, String>();
            httpParams.put("data", ParamEncoder.encode(params));

            requestHelper.request(new EditServiceCallback(this), url,
                httpParams);
        }
    }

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
            // The left header button schedules EditPopBackRunnable 100 ms later on the UI thread
            // that delivered the click.
            case R.id.account_filter_bt:
                Handler handler = new Handler();
                handler.postDelayed(new EditPopBackRunnable(this), 100);
                break;
            case R.id.account_create_bt:
                save();
                break;
            case R.id.service_type_layout:
                // show() is called before setSource and setSeats, so the dialog's title and
                // options are set after it is already on screen. The listener receives this
                // fragment.
                SeatDialog selectTypeDialog = new SeatDialog(getActivity());
                selectTypeDialog.setSeatListener(new EditServiceTypeSelectListener(this));
                selectTypeDialog.show();
                selectTypeDialog.setSource("选择售后服务类型");
                selectTypeDialog.setSeats(typeOptions);
                break;
            case R.id.service_status_layout:
                SeatDialog selectStatusDialog = new SeatDialog(getActivity());
                selectStatusDialog.setSeatListener(new EditServiceStatusSelectListener(this));
                selectStatusDialog.show();
                selectStatusDialog.setSource("选择售后服务状态");
                selectStatusDialog.setSeats(statusOptions);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog,
            this);
        server = AppsDataInfo.getInstance(getActivity()).getServer();

        // set layout
        layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
        activity = (Home_PageLayout15FragmentActivity) getActivity().getParent();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        customerId = args.getString("customer_id");
        // The record comes from the "after_service_info" argument, which the detail screen puts in
        // before pushing this fragment.
        serviceInfo = (AfterServiceInfos) args.getSerializable("after_service_info");

        View view = inflater.inflate(
            R.layout.fragment_after_service_create_layout1, container, false);

        titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        titleOperationView = inflater.inflate(
            R.layout.base_title_operation_button, null);
        titleLayout.addView(titleOperationView, layoutParams);

        filterButton = (RelativeLayout) titleOperationView.findViewById(R.id.account_filter_bt);
        createButton = (RelativeLayout) titleOperationView.findViewById(R.id.account_create_bt);
        createLabel = (TextView) titleOperationView.findViewById(R.id.account_create_content);

        filterButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        // The shared header layout is reused here, with its right-hand button labelled as save.
        createLabel.setText(getString(R.string.save));

        initViews(view);

        return view;
    }

    @Override
    public void onDestroyView()
    {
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
        // No data is reloaded on resume; the form keeps what the user has typed.
        super.setTitle("编辑售后服务");
    }
}
