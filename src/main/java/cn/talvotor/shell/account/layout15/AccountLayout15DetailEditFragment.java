/*
 * Shows an editable form for one contact and its customer, built from the two serialized objects
 * passed in the fragment arguments. onCreateView reads those objects, adds a save button to the
 * host activity's shared header, fills the form through initViews and then calls loadUserList,
 * whose response goes to an OwnerListCallback. The owner and tag rows open selection dialogs whose
 * listeners receive this fragment. selectedTags and ownerId hold the current choices, and
 * saveCustomerInfo reads them. Saving checks the input, encodes every field into a single data
 * parameter and posts it to the server; onDestroyView removes the header button again.
 */
package cn.talvotor.shell.account.layout15;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppUtils2;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.AccountDetailInfors;
import cn.talvotor.base.vo.nh.AccountLinkManInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LoadingCancelListener so that the loading dialog created in onCreate can report a
 * cancel back to this fragment.
 */
public class AccountLayout15DetailEditFragment extends AppsRootFragment implements View.OnClickListener,
        LoadingCancelListener {
    private RelativeLayout titleContainer;
    private View titleButtonView;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout createButtonLayout;
    private TextView createButtonText;
    /**
     * Taken from getActivity().getParent() in onCreate and used in onResume to hide the tab bar,
     * so the host activity's parent must be a Home_PageLayout15FragmentActivity.
     */
    private Home_PageLayout15FragmentActivity parentActivity;
    private TextView linkmanTypeView;
    private EditText contactNameEdit;
    private TextView companyNameView;
    TextView ownerNameView;
    TextView flagNameView;
    private EditText mobileEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private String serverUrl;
    private AppsHttpRequest requestHelper;
    private String requestUrl;
    protected LoadingDialog loadingDialog;
    private AccountLinkManInfos linkmanInfo;
    AccountDetailInfors customerInfo;
    private RelativeLayout ownerLayout;
    private RelativeLayout flagLayout;
    private ImageView ownerImage;
    /**
     * Every tag of the customer, copied from customerInfo in initViews with check flags rebuilt
     * from the state flag; this list is the item list given to the multi-select dialog.
     */
    private List customerTags = new ArrayList();
    /**
     * Items for the owner selection dialog; the list starts empty, and loadUserList passes this
     * fragment to an OwnerListCallback.
     */
    List ownerList = new ArrayList();

    /**
     *
     * 描述：加载用户列表
     */
    final void loadUserList() {
        // Rebuilt on each call because requestUrl is shared with saveCustomerInfo: the server base
        // from onCreate, a slash, then the endpoint path.
        requestUrl = new StringBuffer().append(serverUrl).append("/").append("http/crm/queryUserList.do")
                .toString();
        // The request helper is created on first use and then reused by both requests.
        if (requestHelper == null) {
            requestHelper = new AppsHttpRequest(getActivity());
        }
        if (loadingDialog != null) {
            loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
        }
        // The user list query sends an empty parameter map.
        Map map = new HashMap();
        requestHelper.request(new OwnerListCallback(this), requestUrl, map);
    }

    /**
     * 描述：初始化布局并绑定事件
     * 
     * @param view
     */
    private void initViews(View view) {
        linkmanTypeView = (TextView) view.findViewById(R.id.linkman_type);
        contactNameEdit = (EditText) view.findViewById(R.id.contact_name);
        companyNameView = (TextView) view.findViewById(R.id.company_name);
        ownerNameView = (TextView) view.findViewById(R.id.owner_name);
        flagNameView = (TextView) view.findViewById(R.id.flag_name);
        mobileEdit = (EditText) view.findViewById(R.id.mobile);
        phoneEdit = (EditText) view.findViewById(R.id.phone);
        addressEdit = (EditText) view.findViewById(R.id.address);

        ownerLayout = (RelativeLayout) view.findViewById(R.id.owner_layout);
        flagLayout = (RelativeLayout) view.findViewById(R.id.flag_layout);
        ownerImage = (ImageView) view.findViewById(R.id.owner_image);

        // Both info objects are read from the arguments in onCreateView, and their getters are
        // called here without null checks.
        linkmanTypeView.setText(linkmanInfo.getFIELD_VALUE());
        contactNameEdit.setText(linkmanInfo.getNAME());
        companyNameView.setText(customerInfo.getCUSTOMER_NAME());
        // Both a real null and the literal text "null" show as an empty field; the same rule
        // applies to each optional value below.
        ownerNameView
                .setText((customerInfo.getOWNER_NAME() != null && !"null".equals(customerInfo.getOWNER_NAME())) ? customerInfo
                        .getOWNER_NAME() : "");
        flagNameView
                .setText((customerInfo.getSTATE_FLAG() != null && !"null".equals(customerInfo.getSTATE_FLAG())) ? customerInfo
                        .getSTATE_FLAG() : "");
        mobileEdit
                .setText((linkmanInfo.getMOBILE() != null && !"null".equals(linkmanInfo.getMOBILE())) ? linkmanInfo
                        .getMOBILE() : "");
        phoneEdit
                .setText((linkmanInfo.getWORKPHONE() != null && !"null".equals(linkmanInfo.getWORKPHONE())) ? linkmanInfo
                        .getWORKPHONE() : "");
        addressEdit
                .setText((customerInfo.getCUSTOMER_ADDRESS() != null && !"null".equals(customerInfo.getCUSTOMER_ADDRESS())) ? customerInfo
                        .getCUSTOMER_ADDRESS() : "");

        // Clearing both lists first keeps a recreated view from adding the same tags or selections
        // twice.
        customerTags.clear();
        selectedTags.clear();
        customerTags.addAll(customerInfo.getCustomerTag());
        // All tags start unchecked, so only the tags named in the state flag end up checked.
        for (int i = 0; i < customerTags.size(); i++) {
            ((AppsPopupBean) customerTags.get(i)).setCheck(false);
        }
        // STATE_FLAG holds comma-separated tag names; e.g. "A,B" checks and selects each tag named
        // A or B, and a name with no matching tag is ignored.
        if (!TextUtils.isEmpty(customerInfo.getSTATE_FLAG())
                && !"null".equals(customerInfo.getSTATE_FLAG())) {
            String[] states = customerInfo.getSTATE_FLAG().split(",");
            for (int i = 0; i < states.length; i++) {
                for (int j = 0; j < customerTags.size(); j++) {
                    if (states[i].equals(((AppsPopupBean) customerTags.get(j)).getName())) {
                        ((AppsPopupBean) customerTags.get(j)).setCheck(true);
                        selectedTags.add(((AppsPopupBean) customerTags.get(j)));
                    }
                }
            }
        }
        // Starts as the customer's current owner id; saveCustomerInfo sends whatever value ownerId
        // holds when save is pressed.
        ownerId = customerInfo.getOWNER_ID();
        ownerLayout.setOnClickListener(this);
        flagLayout.setOnClickListener(this);
        // Only a cached usercode equal to "boss" enables the owner row and shows its arrow image;
        // for any other value the row is disabled and greyed out, so the owner dialog cannot be
        // opened.
        String type = (String) SharedPrefsUtil.getPreference(getActivity(), "cache.data", "usercode",
                null, 5);
        if (type.equals("boss")) {
            ownerLayout.setEnabled(true);
            ownerImage.setVisibility(View.VISIBLE);
            ownerNameView.setTextColor(getActivity().getResources().getColor(R.color.activity_select));
        } else {
            ownerImage.setVisibility(View.GONE);
            ownerLayout.setEnabled(false);
            ownerNameView.setTextColor(getActivity().getResources().getColor(R.color.bb));
        }
    }

    /**
     * 描述：保存联系人及客户信息
     */
    final void saveCustomerInfo() {
        // The contact name is required; an empty or whitespace-only name shows a toast and returns
        // before any request is sent.
        String linkmanName = contactNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(linkmanName)) {
            Toast.makeText(getActivity(), "请输入联系人名称", Toast.LENGTH_SHORT).show();
            return;
        }

        // A mobile number may be left empty, but a non-empty one must pass
        // AppUtils2.isMobileNumber.
        String mobile = mobileEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(mobile)) {
            if (!AppUtils2.isMobileNumber(mobile)) {
                Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        requestUrl = new StringBuffer().append(serverUrl).append("/").append("http/crm/updateCustomerInfo.do")
                .toString();
        if (requestHelper == null) {
            requestHelper = new AppsHttpRequest(getActivity());
        }
        if (loadingDialog != null) {
            loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
        }
        Map map = new HashMap();
        map.put("linkmanId", linkmanInfo.getID());
        map.put("linkmanName", linkmanName);
        // Selected tag ids are joined with commas and the trailing comma is cut off; e.g. ids 3
        // and 7 give "3,7", and no selection sends an empty string.
        if(selectedTags.size() > 0){
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < selectedTags.size(); i++) {
                sb.append(((AppsPopupBean) selectedTags.get(i)).getId()).append(",");
            }
            map.put("customerTag", sb.substring(0, sb.length()-1));
        }else{
            map.put("customerTag", "");
        }
        map.put("customerOwnerId", ownerId);
        map.put("linkmanMobilePhone", mobileEdit.getText().toString().trim());
        map.put("linkmanPhone", phoneEdit.getText().toString().trim());
        map.put("customerAddress", addressEdit.getText().toString().trim());
        map.put("customerId", customerInfo.getCUSTOMER_ID());
        // All fields are sent inside one encoded data parameter, and the response is handled by
        // EditSaveCallback.
        Map paramMap = new HashMap();
        paramMap.put("data", ParamEncoder.encode(map));
        requestHelper.request(new EditSaveCallback(this), requestUrl, paramMap);
    }

    /**
     * Called by the loading dialog on cancel; only the dialog is dismissed here.
     */
    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Handles the header save button and the two form rows; each dialog is shown first and then
     * given its listener, title and items.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_create_bt:
                saveCustomerInfo();
                break;
            case R.id.owner_layout:
                // Single choice over ownerList, with the result going to OwnerSelectListener.
                SelectionDialog dialog = new SelectionDialog(getActivity());
                dialog.show();
                dialog.setSelectListener(new OwnerSelectListener(this));
                dialog.setSourceText("请选择客户所有者");
                dialog.updateItems(ownerList);

                break;
            case R.id.flag_layout:
                // Multiple choice over customerTags, whose check flags carry the current selection
                // into the dialog; results go to SelectedNamesListener.
                MultiSelectDialog selectionDialog = new MultiSelectDialog(getActivity());
                selectionDialog.show();
                selectionDialog.setSourceText("请选择客户标签");
                selectionDialog.setSelectListener(new SelectedNamesListener(this));
                selectionDialog.updateItems(customerTags);

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dialog, server base and header layout params are set here because onCreateView and
        // both request methods use them.
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        super.onCreate(savedInstanceState);
    }

    /**
     * Tags currently chosen; initViews rebuilds the list and saveCustomerInfo turns it into the
     * customerTag parameter.
     */
    List selectedTags = new ArrayList();
    String ownerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        linkmanInfo = (AccountLinkManInfos) getArguments().getSerializable("linkman_info");
        customerInfo = (AccountDetailInfors) getArguments().getSerializable("customer_info");

        View view = inflater.inflate(R.layout.fragment_account_detail_edit_view, container, false);
        // The save button goes into the activity's shared header rather than this fragment's view,
        // so it has to be removed in onDestroyView.
        titleContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        titleButtonView = inflater.inflate(R.layout.base_title_operation_button, null);
        titleContainer.addView(titleButtonView, layoutParams);

        createButtonLayout = (RelativeLayout) titleButtonView.findViewById(R.id.account_create_bt);
        createButtonText = (TextView) titleButtonView.findViewById(R.id.account_create_content);
        createButtonLayout.setOnClickListener(this);
        createButtonText.setText(getString(R.string.save));

        initViews(view);
        // The owner list is requested again each time the view is created.
        loadUserList();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removing the header button stops a second copy from piling up in the shared header when
        // this view is created again.
        if ((titleContainer != null) && (titleButtonView != null)) {
            titleContainer.removeView(titleButtonView);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the foreground, hiding the host tab bar and setting the screen
        // title.
        parentActivity.hideTabBar();
        super.setTitle("编辑详情");
    }
}
