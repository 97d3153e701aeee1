/*
 * Shows one customer's detail screen: a list header with the linkman, company, owner, tags and
 * contact data, above a paged list of follow-up records. onCreate registers two broadcast
 * receivers, and onCreateView builds the list, its header and an operation button in the activity
 * header; onResume then either fetches the linkman detail or rebinds cached data. Every network
 * call writes its URL into the shared url field and goes through one lazily created
 * AppsHttpRequest, with a same-package callback object given this fragment. bindLinkManInfo needs
 * linkManInfo, customerDetail and the header views to exist first, and onDestroyView and onDestroy
 * undo the header button, playback and receivers.
 */
package cn.talvotor.shell.account.layout15;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsOperationView;
import cn.talvotor.base.views.AppsRefreshListView;
import cn.talvotor.base.views.ButtonDialog;
import cn.talvotor.base.views.HorizontalListView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.AccountDetailFilterInofs;
import cn.talvotor.base.vo.nh.AccountDetailInfors;
import cn.talvotor.base.vo.nh.AccountLinkManInfos;
import cn.talvotor.base.vo.nh.OperationInfos;
import cn.talvotor.shell.unicomcenter.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户管理-客户详情  布局15
 */
public class AccountLayout15DetailFragment extends AppsRootFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoadingCancelListener {
    Context context;
    /**
     * Created in onCreate with this fragment passed as its LoadingCancelListener; every request
     * method checks it for null before showing it.
     */
    protected LoadingDialog loadingDialog;

    /**
     * The hosting activity's parent, cast in onCreate; onResume uses it to hide the tab bar each
     * time the screen shows.
     */
    private Home_PageLayout15FragmentActivity parentActivity;
    private RelativeLayout rootLayout;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Inflated anew in each onCreateView and added to the activity header; kept so onDestroyView
     * removes exactly that view.
     */
    private View operationButtonView;
    RelativeLayout operationButton;

    /**
     * Read from the arguments in onCreateView, sent with the record-log and linkman requests, and
     * passed on to the filter screen as "c_id".
     */
    String customerId = "";   //客户id
    private String customerName = "";
    int currentPage = 1;

    AppsRefreshListView listView;
    /**
     * Backing list handed to AccountRecordAdapter; its size also decides whether the operation
     * heading in the header is shown.
     */
    ArrayList adapterData = new ArrayList();
    AccountRecordAdapter adapter;
    AppsEmptyView emptyView;

    /**
     * 客户信息详情 头部View
     */
    TextView contactTypeView;  //客户身份
    TextView contactNameView;  //客户姓名
    TextView companyNameView;  //客户公司
    TextView ownerNameView;  //客户所有者

    HorizontalListView tagListView;  //客户标签

    TextView mobileView;  //手机
    TextView phoneView;  //座机
    TextView addressView;   //地址
    LinearLayout contactInfoLayout;
    private ImageView outCallMobileButton;
    private ImageView outCallPhoneButton;
    private ImageView copyButton;

    LinearLayout operationLayout;
    /**
     * Filled by initOperations and handed to the drop-down built on each tap of the operation
     * button.
     */
    List operations = new ArrayList();

    RelativeLayout mobileLayout;
    RelativeLayout phoneLayout;
    RelativeLayout addressLayout;
    TextView moreView;

    private String serverUrl; //服务器路径
    private AppsHttpRequest httpRequest;
    /**
     * Holds the URL of the most recent request only; each request method overwrites it before
     * calling httpRequest.
     */
    private String url;

    /**
     * Created with the fragment, set to the music stream in onCreate, shared with the adapter in
     * initListView and released in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();   //录音
    private BroadcastReceiver linkManReceiver;  //联系人广播
    private BroadcastReceiver customerDetailReceiver;  //客户详情广播
    /**
     * When true, onResume fetches the linkman detail even if linkManInfo is already held. The
     * field is package-visible, so same-package classes can set it.
     */
    boolean forceReload = false;    //是否强制加载联系人详情
    AccountLinkManInfos linkManInfo;  //联系人详情
    AccountDetailInfors customerDetail;  //客户详情


    /**
     * Order matters here: the adapter is built over adapterData and given the shared player, then
     * createHeaderView assigns every header field. bindLinkManInfo can only run after this, so
     * onCreateView calls it before onResume binds anything.
     */
    private void initListView(View view) {
        emptyView = (AppsEmptyView) view.findViewById(R.id.uc_empty);

        listView = (AppsRefreshListView) view.findViewById(R.id.listView);
        // Records are paged by load-more only; pull-to-refresh is off and rows have no divider.
        listView.setLoadMoreEnabled(true);
        listView.setPullRefreshEnable(false);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        listView.setRefreshListener(new LoadMoreListener(this));

        adapter = new AccountRecordAdapter(adapterData, this.getActivity());
        adapter.setCallback(new DeleteOrRefreshCallback(this));
        listView.setAdapter(adapter);
        adapter.setMediaPlayer(mediaPlayer);

        View headerView = createHeaderView();
        listView.addHeaderView(headerView);
    }

    /**
     * 供同包回调类拉取跟进记录
     */
    static void requestRecordLog(AccountLayout15DetailFragment fragment, String currentPage) {
        fragment.loadRecordLog(currentPage);
    }

    /**
     * 拉取跟进记录数据  currentPage 页数   10 条数据
     *
     * @param currentPage
     */
    private void loadRecordLog(String currentPage) {
        // Sends customerId, a fixed page size "10" and the page as a string, so currentPage "2"
        // asks for the second page of ten. These go as plain parameters, unlike the encoded "data"
        // parameter of loadDetail.
        url = new StringBuffer().append(serverUrl).append("/").append("http/crm/queryCustomerRecordLog.do").toString();
        if (httpRequest == null) {
            httpRequest = new AppsHttpRequest(context);
        }
        Map map = new HashMap();
        map.put("customerId", customerId);
        map.put("numPerPage", "10");
        map.put("currentPage", currentPage);
        httpRequest.request(new RecordLogLoadCallback(this, currentPage), url, map);
    }

    /**
     * 创建头部视图 ，此部分为面板联系人的基本信息
     */
    private View createHeaderView() {
        // Inflated without a parent, so the view is attached only through addHeaderView; each call
        // replaces the references that bindLinkManInfo writes to.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_account_layout15_detail_head_view, null);
        contactTypeView = (TextView) view.findViewById(R.id.contact_type);
        contactNameView = (TextView) view.findViewById(R.id.contact_name);
        companyNameView = (TextView) view.findViewById(R.id.company_name);
        ownerNameView = (TextView) view.findViewById(R.id.owner_name);
        tagListView = (HorizontalListView) view.findViewById(R.id.listview);

        mobileView = (TextView) view.findViewById(R.id.mobile);
        phoneView = (TextView) view.findViewById(R.id.phone);
        addressView = (TextView) view.findViewById(R.id.address);
        contactInfoLayout = (LinearLayout) view.findViewById(R.id.contact_info_layout);
        outCallMobileButton = (ImageView) view.findViewById(R.id.out_call_mobile);
        outCallPhoneButton = (ImageView) view.findViewById(R.id.out_call_phone);
        copyButton = (ImageView) view.findViewById(R.id.copy);

        operationLayout = (LinearLayout) view.findViewById(R.id.account_operation_layout);
        mobileLayout = (RelativeLayout) view.findViewById(R.id.mobile_layout);
        phoneLayout = (RelativeLayout) view.findViewById(R.id.phone_layout);
        addressLayout = (RelativeLayout) view.findViewById(R.id.address_layout);
        moreView = (TextView) view.findViewById(R.id.more);
        // All four taps go to onClick: the mobile call button, the work-phone call button, copy
        // and more.
        outCallMobileButton.setOnClickListener(this);
        outCallPhoneButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        moreView.setOnClickListener(this);
        return view;
    }

    /**
     * Posts destPhoneNo to the outCallBack endpoint with the loading dialog shown, and
     * CallRequestCallback gets the reply. It is package-private, so same-package classes can call
     * it.
     */
    final void reportOutCall(String destPhoneNo) {
        url = new StringBuffer().append(serverUrl).append("/").append("http/common/outCallBack.do").toString();
        if (httpRequest == null) {
            httpRequest = new AppsHttpRequest(context);
        }
        if (loadingDialog != null) {
            loadingDialog.showWithMessage(context.getResources().getString(R.string.str_loading));
        }

        Map map = new HashMap();
        map.put("destPhoneNo", destPhoneNo);
        httpRequest.request(new CallRequestCallback(this), url, map);
    }


    /**
     * Requests the linkman detail for customerId with the loading dialog shown, and
     * DetailLoadCallback gets the reply. onResume calls this on first display or whenever
     * forceReload is set.
     */
    final void loadLinkManDetail() {
        url = new StringBuffer().append(serverUrl).append("/").append("http/crm/queryCustomerLinkmanDetail.do").toString();
        if (httpRequest == null) {
            httpRequest = new AppsHttpRequest(context);
        }
        if (loadingDialog != null) {
            loadingDialog.showWithMessage(context.getResources().getString(R.string.str_loading));
        }

        Map map = new HashMap();
        map.put("customerId", customerId);

        httpRequest.request(new DetailLoadCallback(this), url, map);
    }

    /**
     * 注册联系人广播
     */
    private void registerLinkManReceiver() {
        // The null check stops a second call from registering another receiver for "link_man";
        // unregisterReceivers removes it in onDestroy.
        if (linkManReceiver == null) {
            linkManReceiver = new LinkManBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("link_man");
            getActivity().registerReceiver(linkManReceiver, intentFilter);
        }
    }


    /**
     * 注册客户广播
     */
    private void registerCustomerReceiver() {
        // Same guard as the linkman receiver, here for the "customer_detail" action.
        if (customerDetailReceiver == null) {
            customerDetailReceiver = new CustomerDetailBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("customer_detail");
            getActivity().registerReceiver(customerDetailReceiver, intentFilter);
        }
    }

    /**
     * 绑定联系人信息
     */
    private void bindLinkManInfo() {

        // Header text comes from two objects: the linkman supplies the type label, name, mobile
        // and work phone, and the customer detail supplies company, owner, tags, address and
        // customer type.
        contactTypeView.setText(linkManInfo.getFIELD_VALUE() + ":");
        contactNameView.setText(linkManInfo.getNAME());

        companyNameView.setText("公司:" + customerDetail.getCUSTOMER_NAME());

        ownerNameView.setText(customerDetail.getOWNER_NAME());

        /**
         * 客户标签 -- 字符串在进行拆解
         */
        if (TextUtils.isEmpty(customerDetail.getSTATE_FLAG()) || "null".equals(customerDetail.getSTATE_FLAG())) {
            // The literal string "null" counts as no tags, the same as empty or null.
            tagListView.setVisibility(View.GONE);
        } else {
            // split drops trailing empty pieces, so "VIP,New," yields two tags, "VIP" and "New",
            // one FlagAdapter item each.
            String[] customerFlags = customerDetail.getSTATE_FLAG().split(",");
            List flagLabels = new ArrayList();
            for (int i = 0; i < customerFlags.length; i++) {
                flagLabels.add(customerFlags[i]);
            }
            // A new adapter is built on every bind and replaces the previous one on the tag strip.
            FlagAdapter adapter = new FlagAdapter(flagLabels, context);
            tagListView.setAdapter(adapter);
            tagListView.setVisibility(View.VISIBLE);
        }

        // The whole contact block is hidden when each of the three values is empty or "null".
        if ((TextUtils.isEmpty(linkManInfo.getMOBILE()) || "null".equals(linkManInfo.getMOBILE()))
                && (TextUtils.isEmpty(linkManInfo.getWORKPHONE()) || "null".equals(linkManInfo.getWORKPHONE()))
                && (TextUtils.isEmpty(customerDetail.getCUSTOMER_ADDRESS()) || "null".equals(customerDetail.getCUSTOMER_ADDRESS()))) {
            contactInfoLayout.setVisibility(View.GONE);
        } else {
            contactInfoLayout.setVisibility(View.VISIBLE);
            // Inside a visible block each row is hidden on its own. For example, a mobile of "138"
            // with a work phone of "null" shows only the mobile row.
            if (TextUtils.isEmpty(linkManInfo.getMOBILE()) || "null".equals(linkManInfo.getMOBILE())) {
                mobileLayout.setVisibility(View.GONE);
            } else {
                mobileLayout.setVisibility(View.VISIBLE);
                mobileView.setText(linkManInfo.getMOBILE());
            }

            if (TextUtils.isEmpty(linkManInfo.getWORKPHONE()) || "null".equals(linkManInfo.getWORKPHONE())) {
                phoneLayout.setVisibility(View.GONE);
            } else {
                phoneLayout.setVisibility(View.VISIBLE);
                phoneView.setText(linkManInfo.getWORKPHONE());
            }

            if (TextUtils.isEmpty(customerDetail.getCUSTOMER_ADDRESS()) || "null".equals(customerDetail.getCUSTOMER_ADDRESS())) {
                addressLayout.setVisibility(View.GONE);
            } else {
                addressLayout.setVisibility(View.VISIBLE);
                addressView.setText(customerDetail.getCUSTOMER_ADDRESS());
            }
        }

        // Only the customer type "personal" hides the more link, and any other type shows it; that
        // link groups the linkmen in onClick.
        if (customerDetail.getCustomer_type().equals("personal")) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
        }
        // The header view is made anew on return: its heading shows over the rows already loaded.
        operationLayout.setVisibility(adapterData.size() > 0 ? View.VISIBLE : View.GONE);
    }


    private void initOperations() {
        // Clearing first keeps a repeated onCreateView from doubling the menu; the five entries
        // are added in display order, each with a fixed id and label.
        operations.clear();
        OperationInfos opera1 = new OperationInfos();
        opera1.setId("edit_linkman");  //编辑联系人
        opera1.setName("编辑联系人信息");
        operations.add(opera1);

        OperationInfos opera2 = new OperationInfos();
        opera2.setId("see_sale_opp");  //查看相关销售机会
        opera2.setName("查看销售机会");
        operations.add(opera2);

        OperationInfos opera3 = new OperationInfos();
        opera3.setId("see_after_service");  //查看相关售后服务
        opera3.setName("查看售后服务");
        operations.add(opera3);

        OperationInfos opera4 = new OperationInfos();
        opera4.setId("see_contract");  //查看相关合同
        opera4.setName("查看合同");
        operations.add(opera4);

        OperationInfos opera5 = new OperationInfos();
        opera5.setId("see_order");  //查看相关订单
        opera5.setName("查看订单");
        operations.add(opera5);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All of these setup steps use getActivity() and run before super.onCreate. The player
        // gets its stream type here, before any playback.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        context = this.getActivity();
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(context).getServer();
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The fragment's activity must have a Home_PageLayout15FragmentActivity as its parent, or
        // this cast throws ClassCastException.
        parentActivity = (Home_PageLayout15FragmentActivity) this.getActivity().getParent();
        super.onCreate(savedInstanceState);
        // Registered once per fragment instance here, and unregistered in onDestroy.
        registerLinkManReceiver();
        registerCustomerReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取客户id
        customerId = getArguments().getString("customer_id");
        // The arguments must be present; a missing key leaves customerId or customerName null.
        customerName = getArguments().getString("customer_name");
        View view = inflater.inflate(R.layout.fragment_tabs_account_layout15_detail_view, container, false);

        // The activity must be an AppsFragmentActivity whose header view is a RelativeLayout; the
        // button view is added to it full-size with layoutParams.
        rootLayout = (RelativeLayout) ((AppsFragmentActivity) this.getActivity()).getHeaderView();
        operationButtonView = inflater.inflate(R.layout.base_crm_opeartion_button, null);
        rootLayout.addView(operationButtonView, layoutParams);
        operationButton = (RelativeLayout) operationButtonView.findViewById(R.id.crm_operation_bt);
        operationButton.setOnClickListener(this);

        initOperations();  //初始化右侧操作按钮
        initListView(view);   //初始化列表 - 最新跟进记录
        return view;
    }

    @Override
    public void onDestroy() {
        // Playback is paused through the adapter before the shared player is released; after
        // release the player cannot be used again.
        adapter.pausePlayback();
        mediaPlayer.release();
        unregisterReceivers();
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        // This pairs with the addView in onCreateView; without it each recreated view would leave
        // another operation button in the activity header.
        if (rootLayout != null && operationButtonView != null) {
            rootLayout.removeView(operationButtonView);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        parentActivity.hideTabBar();
        super.setTitle("详细信息");
        // There are three cases: forceReload true always fetches; false with no linkManInfo
        // fetches the first time; false with a held linkManInfo rebinds without a request.
        if (!forceReload) {
            if (linkManInfo == null) {
                loadLinkManDetail();  //获取联系人详情 - 联系人基本信息
            } else {
                bindLinkManInfo();
            }
        } else {
            loadLinkManDetail();  //获取联系人详情 - 联系人基本信息
        }
    }

    public void unregisterReceivers() {
        // Called from onDestroy. Any exception, such as the IllegalArgumentException Android
        // throws for a receiver that is not registered, is printed and swallowed.
        try {
            getActivity().unregisterReceiver(linkManReceiver);
            getActivity().unregisterReceiver(customerDetailReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a record type to a detail endpoint and id key: "1" saleId, "2" serviceId, "3"
     * contractId, "4" orderId. For example, ("42", "3") sends contractId 42 to contractDetail.do.
     */
    protected void loadDetail(String infoId, String type) {
        StringBuffer urlSb = new StringBuffer();
        HashMap map = new HashMap();
        //销售机会
        if (type.equals("1")) {
            url = urlSb.append(serverUrl).append("/").append("http/crm/saleOpportunityDetail.do").toString();
            map.put("saleId", infoId);
        } else if (type.equals("2")) {
            //售后服务
            url = urlSb.append(serverUrl).append("/").append("http/crm/afterServiceDetail.do").toString();
            map.put("serviceId", infoId);
        } else if (type.equals("3")) {
            //合同
            url = urlSb.append(serverUrl).append("/").append("http/crm/contractDetail.do").toString();
            map.put("contractId", infoId);
        } else if (type.equals("4")) {
            //订单
            url = urlSb.append(serverUrl).append("/").append("http/crm/orderDetail.do").toString();
            map.put("orderId", infoId);
        } else {
            // Mail and fax rows (type "0") have no record to open.
            return;
        }
        if (httpRequest == null) {
            httpRequest = new AppsHttpRequest(context);
        }
        if (loadingDialog != null) {
            loadingDialog.showWithMessage(context.getResources().getString(R.string.str_loading));
        }

        HashMap params = new HashMap();
        // 参数编码
        params.put("data", ParamEncoder.encode(map));
        // The callback holds the type and id along with the fragment.
        httpRequest.request(new DetailJumpCallback(this, type, infoId), url, params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
            case R.id.crm_operation_bt:
                // A new drop-down is built on every tap, listing operations and anchored below
                // operationButton; the menu listener is given both this fragment and the view.
                AppsOperationView optionsView = new AppsOperationView(getActivity());
                optionsView.setItems(operations, new OperationMenuClickListener(this, optionsView));
                optionsView.showAsDropDown(operationButton);
                break;
            case R.id.more:
                // Groups customerDetail's LINKMAN_LIST by TYPE in first-seen order, and each
                // group's VALUE is the FIELD_VALUE of its first linkman. Linkmen of types a, b, a
                // give two groups, a with two linkmen and b with one. An empty list sends an empty
                // list, and customerDetail must already be set.
                List accountDetailFilterInofs = new ArrayList();
                for (int i = 0; i < customerDetail.getLINKMAN_LIST().size(); i++) {
                    boolean isAddKey = true;
                    if (accountDetailFilterInofs.size() != 0) {
                        for (int j = 0; j < accountDetailFilterInofs.size(); j++) {
                            if (((AccountDetailFilterInofs) accountDetailFilterInofs.get(j)).getKEY().equals(((AccountLinkManInfos) customerDetail.getLINKMAN_LIST().get(i)).getTYPE())) {
                                ((AccountDetailFilterInofs) accountDetailFilterInofs.get(j)).getACCOUNTLINKMANINFOS().add(((AccountLinkManInfos) customerDetail.getLINKMAN_LIST().get(i)));
                                isAddKey = false;
                                break;
                            }
                        }
                    }
                    if (isAddKey) {
                        AccountDetailFilterInofs accountDetailFilterInfo = new AccountDetailFilterInofs();
                        accountDetailFilterInfo.setKEY(((AccountLinkManInfos) customerDetail.getLINKMAN_LIST().get(i)).getTYPE());
                        accountDetailFilterInfo.setVALUE(((AccountLinkManInfos) customerDetail.getLINKMAN_LIST().get(i)).getFIELD_VALUE());
                        List accountLinkManInfoList = new ArrayList();
                        accountLinkManInfoList.add(((AccountLinkManInfos) customerDetail.getLINKMAN_LIST().get(i)));
                        accountDetailFilterInfo.setACCOUNTLINKMANINFOS(accountLinkManInfoList);
                        accountDetailFilterInofs.add(accountDetailFilterInfo);

                    }
                }

                Bundle bundle = new Bundle();
                // The list is cast to Serializable for the bundle; it is the ArrayList built
                // above.
                bundle.putSerializable("account_list", (Serializable) accountDetailFilterInofs);  //最外层为多选框list---AccountDetailFilterInofs:key value类型, value为符合标签条件的联系人list
                bundle.putSerializable("c_id", customerId);   //客户id
                bundle.putSerializable("c_name", customerName);   //客户名称
                AccountLayout15DetailFilterFragment fragment = new AccountLayout15DetailFilterFragment();
                fragment.setArguments(bundle);
                // Pushes the filter screen with the grouped list, customer id and customer name in
                // its arguments.
                navigationFragment.navigationFragment.pushNext(fragment, true);
                break;
            case R.id.out_call_mobile:
                // Both call buttons open the same confirm dialog. They differ only in the
                // listener: KeywordDialogListener for the mobile row and
                // SecondKeywordDialogListener for the work-phone row.
                final ButtonDialog dialog = new ButtonDialog(context, 2);
                dialog.show();
                dialog.setMessage("确定外呼？");
                dialog.setOkText(R.string.sure);
                dialog.setCancelText(R.string.quit);
                dialog.setListener(new KeywordDialogListener(this, dialog));
                break;
            case R.id.out_call_phone:
                final ButtonDialog dialog2 = new ButtonDialog(context, 2);
                dialog2.show();
                dialog2.setMessage("确定外呼？");
                dialog2.setOkText(R.string.sure);
                dialog2.setCancelText(R.string.quit);
                dialog2.setListener(new SecondKeywordDialogListener(this, dialog2));
                break;
            case R.id.copy:
                // Copies the trimmed address text to the clipboard; if the address row is hidden,
                // this is whatever text was last bound there.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE); //得到剪贴板管理器
                cmb.setText(addressView.getText().toString().trim());
                break;
            default:
                break;
        }
    }
}
