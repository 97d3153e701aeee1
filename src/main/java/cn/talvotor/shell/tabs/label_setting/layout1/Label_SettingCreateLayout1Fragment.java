/*
 * Screen for adding a label: it adds back and save buttons to the host activity's shared header,
 * reads a name from the text field and posts it to the server, and SaveLabelCallback pops this
 * screen after success. The header buttons are added in onCreateView and removed in onDestroyView.
 * onCreate must run first, because it builds the layout parameters, loading dialog and server
 * address those steps use.
 */
package cn.talvotor.shell.tabs.label_setting.layout1;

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
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.HashMap;
import java.util.Map;

public class Label_SettingCreateLayout1Fragment extends AppsRootFragment implements View.OnClickListener,
        LoadingCancelListener {
    /**
     * Created in onCreate with this fragment as its cancel listener; the null checks guard uses
     * before then.
     */
    protected LoadingDialog loadingDialog;
    private String serverUrl;
    /**
     * Parent of the hosting activity; onResume uses it to hide the tab bar.
     */
    private Home_PageLayout15FragmentActivity homeActivity;

    private RelativeLayout headerContainer;
    private View operationButtonView;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout backButton;
    private RelativeLayout saveButton;
    private TextView saveTextView;
    private EditText nameInput;

    private String requestUrl;
    private AppsHttpRequest requestHelper;

    /**
     * Builds serverUrl + "/http/crm/saveCustomerStateFlag.do", shows the loading dialog and sends
     * the trimmed name as flagName inside a map encoded under the single key data.
     * SaveLabelCallback calls this again on session expiry, which rereads the field.
     */
    final void saveLabel() {
        String labelName = nameInput.getText().toString().trim();
        // A name of only spaces trims to empty and is rejected here with a toast, before any
        // request.
        if (TextUtils.isEmpty(labelName)) {
            Toast.makeText(this.getActivity(), "请输入标签名称", Toast.LENGTH_SHORT).show();
            return;
        } else {
            StringBuffer requestUrlBuffer = new StringBuffer();
            requestUrlBuffer.append(serverUrl).append("/");
            requestUrlBuffer.append("http/crm/saveCustomerStateFlag.do");
            requestUrl = requestUrlBuffer.toString();
            // The request helper is created once and reused for later saves.
            if (requestHelper == null) {
                requestHelper = new AppsHttpRequest(getActivity());
            }
            if (loadingDialog != null) {
                loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
            }

            Map dataMap = new HashMap();
            dataMap.put("flagName", labelName);

            Map param = new HashMap();
            param.put("data", ParamEncoder.encode(dataMap));
            requestHelper.request(new SaveLabelCallback(this), requestUrl, param);
        }
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == saveButton) {
            saveLabel();
        } else if (view == backButton) {
            // Popping waits 100 ms on a Handler of the current thread rather than running inside
            // the click.
            new Handler().postDelayed(new PopFragmentTask(this), 100);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
        // Throws ClassCastException unless the activity's parent is a
        // Home_PageLayout15FragmentActivity.
        homeActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_label_setting_create_layout1, null);
        headerContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        operationButtonView = inflater.inflate(R.layout.base_title_operation_button, null);
        // The header belongs to the activity, so this view stays there until onDestroyView removes
        // it; without that, each new view would add another set of buttons.
        headerContainer.addView(operationButtonView, layoutParams);
        backButton = (RelativeLayout) operationButtonView.findViewById(R.id.account_filter_bt);
        saveButton = (RelativeLayout) operationButtonView.findViewById(R.id.account_create_bt);
        saveTextView = (TextView) operationButtonView.findViewById(R.id.account_create_content);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        saveTextView.setText(getString(R.string.save));

        nameInput = (EditText) view.findViewById(R.id.label_name);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (headerContainer != null && operationButtonView != null) {
            headerContainer.removeView(operationButtonView);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and tab bar are set on each resume, so they are restored when returning to this
        // screen.
        super.setTitle("新增标签");
        homeActivity.hideTabBar();
    }
}
