/*
 * Lets the user add one data-dictionary entry. The integer type (0 to 3) and the operation string
 * from the arguments pick both the field label in initLabel and, in saveDictionary, the endpoint
 * path and the parameter key that carries the name. onCreate must run before onCreateView and
 * saveDictionary, because it sets the server address, the loading dialog and the layout params
 * they use. onCreateView adds a button bar to the host activity's header and onDestroyView takes
 * it away again. Both header buttons send a "data_dictionary" broadcast first; the save button
 * then posts the entry, and the other closes the screen 100 ms later through PopFragmentTask.
 */
package cn.talvotor.shell.tabs.data_dictionary.layout1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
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

/**
 * 数据字典新增界面
 */
public class Data_DictionaryCreateLayout1Fragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {
    private RelativeLayout filterButton; //过滤按钮
    private RelativeLayout createButton; //新增按钮
    private RelativeLayout titleContainer; //标题栏
    private View titleButtonView; //标题按钮
    private TextView createButtonText; //新增按钮的文字
    /**
     * Fill-parent size for the header button bar, built once in onCreate and reused each time
     * onCreateView adds the bar.
     */
    private LayoutParams layoutParams;
    /**
     * Only onResume uses it, to hide the tab bar; the cast in onCreate throws ClassCastException
     * if the hosting activity's parent is of another class.
     */
    private Home_PageLayout15FragmentActivity parentActivity;
    private int dictionaryType = 0; // 0客户1联系人2销售机会3服务
    /**
     * Rebuilt on each save as serverUrl + "/" + endpoint path, e.g. server S with type 2 and
     * operation "0" gives "S/http/crm/saveSaleType.do".
     */
    private String requestUrl; //请求的url
    private String serverUrl; //公共的url
    /**
     * Created on the first save that passes validation and reused for later saves from this
     * fragment.
     */
    private AppsHttpRequest requestHelper;
    protected LoadingDialog loadingDialog;
    /**
     * Compared with "0", "1" and "2" by equals in initLabel and saveDictionary, so it must be
     * present in the arguments before the view is built.
     */
    private String operation; //操作项，如客户的0客户来源 1客户类型
    private TextView nameLabel;
    private EditText nameEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes this fragment as the LoadingCancelListener, which is how onCancelLoadingDialog is
        // tied to this dialog.
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is missing, so a bundle without a type is handled
        // as the customer type.
        dictionaryType = getArguments().getInt("data_dictionary_type"); //获取详情类型
        operation = getArguments().getString("data_dictionary_operation"); //获取是什么操作
        View rootView = inflater.inflate(R.layout.fragment_data_dictionary_edit_layout1, container, false);
        // The header belongs to the host activity rather than to rootView, so the bar added below
        // stays there until onDestroyView removes it.
        titleContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        // Inflated without a parent so that the addView call below can attach it with the
        // fill-parent layoutParams.
        titleButtonView = inflater.inflate(R.layout.base_title_operation_button, null);
        titleContainer.addView(titleButtonView, layoutParams);
        filterButton = (RelativeLayout) titleButtonView.findViewById(R.id.account_filter_bt);
        createButton = (RelativeLayout) titleButtonView.findViewById(R.id.account_create_bt);
        createButtonText = (TextView) titleButtonView.findViewById(R.id.account_create_content);
        filterButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        // The create button is reused as the save button, so its caption is replaced with the save
        // string.
        createButtonText.setText(getString(R.string.save));
        initLabel(rootView);
        return rootView;
    }

    /**
     * 初始化标头
     *
     * @param view
     */
    private void initLabel(View view) {
        nameLabel = (TextView) view.findViewById(R.id.data_name);
        nameEdit = (EditText) view.findViewById(R.id.data_edit_name);
        // Maps the type and operation pair to a label, e.g. type 2 with operation "1" shows
        // "销售阶段"; a pair not listed leaves the label as the layout set it.
        if (dictionaryType == 0) {
            if (operation.equals("0")) {
                nameLabel.setText("客户来源");
            } else if (operation.equals("1")) {
                nameLabel.setText("客户类型");
            }
        } else if (dictionaryType == 1) {
            if (operation.equals("0")) {
                nameLabel.setText("联系人类型");
            }
        } else if (dictionaryType == 2) {
            if (operation.equals("0")) {
                nameLabel.setText("销售类型");
            } else if (operation.equals("1")) {
                nameLabel.setText("销售阶段");
            } else if (operation.equals("2")) {
                nameLabel.setText("销售状态");
            }
        } else if (dictionaryType == 3) {
            if (operation.equals("0")) {
                nameLabel.setText("售后类型");
            } else if (operation.equals("1")) {
                nameLabel.setText("售后状态");
            }
        }
    }

    /**
     * 保存或者新增
     */
    final void saveDictionary() {
        // Trimming means input of only spaces counts as empty, shows the toast and sends no
        // request.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), "请填写数据字典", Toast.LENGTH_SHORT).show();
        } else {
            StringBuffer url = new StringBuffer();
            Map<String, String> param = new HashMap();
            // Each pair picks one endpoint and one name key, e.g. type 0 with operation "1" posts
            // to saveCustomerType.do with the name under "typeName".
            if (dictionaryType == 0) {
                if (operation.equals("0")) {
                    requestUrl = url.append(serverUrl).append("/").append("http/crm/saveCustomerSource.do").toString();
                    param.put("sourceName", name);
                } else if (operation.equals("1")) {
                    requestUrl = url.append(serverUrl).append("/").append("http/crm/saveCustomerType.do").toString();
                    param.put("typeName", name);
                }
            } else if (dictionaryType == 1) {
                if (operation.equals("0")) {
                    requestUrl = url.append(serverUrl).append("/").append("http/crm/saveLinkManType.do").toString();
                    param.put("typeName", name);
                }
            } else if (dictionaryType == 2) {
                if (operation.equals("0")) {
                    requestUrl = url.append(serverUrl).append("/").append("http/crm/saveSaleType.do").toString();
                    param.put("typeName", name);
                } else if (operation.equals("1")) {
                    requestUrl = url.append(serverUrl).append("/").append("http/crm/saveSaleStage.do").toString();
                    param.put("stageName", name);
                } else if (operation.equals("2")) {
                    requestUrl = url.append(serverUrl).append("/").append("http/crm/saveSaleStatus.do").toString();
                    param.put("statusName", name);
                }
            } else if (dictionaryType == 3) {
                if (operation.equals("0")) {
                    requestUrl = url.append(serverUrl).append("/").append("http/crm/saveAfterServiceType.do").toString();
                    param.put("typeName", name);
                } else if (operation.equals("1")) {
                    requestUrl = url.append(serverUrl).append("/").append("http/crm/saveAfterServiceStatus.do").toString();
                    param.put("statusName", name);
                }
            }
            // New entries are sent as not default; only the edit screen can send "1".
            param.put("default", "0");
            if (requestHelper == null) {
                requestHelper = new AppsHttpRequest(getActivity());
            }
            // The loading dialog is shown before the request starts; onCancelLoadingDialog
            // dismisses it.
            if (loadingDialog != null) {
                loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
            }
            // The whole parameter map is encoded by ParamEncoder into one value, so the request
            // carries a single "data" field instead of separate keys.
            Map<String, String> keyParam = new HashMap();
            keyParam.put("data", ParamEncoder.encode(param));
            // The callback gets this fragment; the handling of the server's answer is done there
            // and not in this class.
            requestHelper.request(new CreateResultCallback(this), requestUrl, keyParam);
        }
    }


    private void sendDictionaryBroadcast() {
        // The broadcast carries the current type and operation, so a receiver can tell which
        // dictionary list it concerns.
        Intent intent = new Intent("data_dictionary");
        intent.putExtra("data_dictionary_type", dictionaryType);
        intent.putExtra("data_dictionary_operation", operation); //发送哪个操作的
        getActivity().sendBroadcast(intent);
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
            // A new Handler created on the UI thread posts the pop task 100 ms after the broadcast
            // has been sent.
            case R.id.account_filter_bt:
                sendDictionaryBroadcast();
                new Handler().postDelayed(new PopFragmentTask(this), 100);
                break;
            // The broadcast goes out before saveDictionary runs, so it is sent even when the name
            // is empty and no request follows.
            case R.id.account_create_bt:
                sendDictionaryBroadcast();
                saveDictionary();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the tab bar and sets the title on every resume, not only the first.
        parentActivity.hideTabBar();
        super.setTitle("新增");
    }

    @Override//销毁view
    public void onDestroyView() {
        // Each onCreateView adds a new bar to the shared header, so removing it here keeps bars
        // from piling up when the view is rebuilt.
        if (titleContainer != null && titleButtonView != null)
            titleContainer.removeView(titleButtonView);
        super.onDestroyView();
    }


}
