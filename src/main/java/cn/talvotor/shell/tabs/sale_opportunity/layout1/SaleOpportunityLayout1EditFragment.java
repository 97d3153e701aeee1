/*
 * Edits an existing sale opportunity passed in the arguments along with a customer id.
 * onCreateView adds filter and save buttons to the activity's header and builds the form.
 * bindSaleData then fills the form from the sale, and loadDictionary requests the option data.
 * Taps on the type, stage or status rows open a SeatDialog over the matching list, with a listener
 * that holds this fragment. Save checks the form and posts the encoded fields. onDestroyView takes
 * the header buttons away again.
 */
package cn.talvotor.shell.tabs.sale_opportunity.layout1;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import cn.talvotor.base.views.SeatDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.AppsPopupBean;
import cn.talvotor.base.vo.nh.SaleOppInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Title: 编辑销售机会</p>
 * Description: 主要作用是编辑销售机会，编辑销售机会的主题、类型、阶段和状态信息
 */
public class SaleOpportunityLayout1EditFragment extends AppsRootFragment implements OnClickListener, LoadingCancelListener {
	private RelativeLayout titleBar;
	private View operationView;
	private LayoutParams layoutParams;
	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createContentText;
	private EditText saleTitleEdit;
	/**
	 * These labels are package-visible, like the three ids and three option lists below, so
	 * same-package helpers handed this fragment can read and change them.
	 */
	TextView saleTypeText;
	TextView saleStageText;
	TextView saleStatusText;
	private EditText remarkEdit;
	private RelativeLayout typeLayout;
	private RelativeLayout stageLayout;
	private RelativeLayout statusLayout;
	protected LoadingDialog loadingDialog;
	private Home_PageLayout15FragmentActivity parentActivity;
	private String server;
	private String url;
	private AppsHttpRequest requester;
	private String customerId;
	private SaleOppInfos saleOpp;
	/**
	 * Codes sent on save. They start from the sale being edited, so saving without picking new
	 * values sends the original codes.
	 */
	String saleTypeId;
	String saleStageId;
	String saleStatusId;
	/**
	 * Options for the three picker dialogs. Each list starts empty, and onClick passes whatever it
	 * holds at the moment of the tap.
	 */
	ArrayList<AppsPopupBean> saleTypeList = new ArrayList<AppsPopupBean>();
	ArrayList<AppsPopupBean> saleStageList = new ArrayList<AppsPopupBean>();
	ArrayList<AppsPopupBean> saleStatusList = new ArrayList<AppsPopupBean>();

	/**
     * 绑定销售机会信息
     */
    private void bindSaleData(){
    	// Needs saleOpp and every view from initViews to be set, so it runs only after both.
    	saleTitleEdit.setText(saleOpp.getSaleTitle());
		//设置销售机会的类型
		if (saleOpp.getSaleTypeName().length()>6){
			// Long names are cut for display, e.g. an 8-character name shows its first 6
			// characters plus "。。。". Only the label changes; saleTypeId keeps the full code.
			saleTypeText.setText(saleOpp.getSaleTypeName().substring(0,6)+"。。。");
		}
		else {
			saleTypeText.setText(saleOpp.getSaleTypeName());
		}
		//设置销售机会的阶段
		if (saleOpp.getSaleStageName().length()>6){
			saleStageText.setText(saleOpp.getSaleStageName().substring(0,6)+"。。。");
		}
		else {
			saleStageText.setText(saleOpp.getSaleStageName());
		}
		//设置销售机会的状态
		if (saleOpp.getSaleStatusName().length()>6){
			saleStatusText.setText(saleOpp.getSaleStatusName().substring(0,6)+"。。。");
		}
		else {
			saleStatusText.setText(saleOpp.getSaleStatusName());
		}
		//设置销售机会的备注信息
		if (!"null".equals(saleOpp.getSaleRemark())){
			remarkEdit.setText(saleOpp.getSaleRemark());
		}
		else {
			remarkEdit.setText("");
		}

		//记录类型、阶段和状态编码
		saleTypeId = saleOpp.getSaleTypeId();
		saleStageId = saleOpp.getSaleStageId();
		saleStatusId = saleOpp.getSaleStatusId();


	}


    @Override
    public void onDestroyView() {
    	// The button row lives in the activity's header, not in this fragment's layout, so it must
    	// be removed here or it stays in the header after this screen goes.
    	if (titleBar != null && operationView != null) {
			titleBar.removeView(operationView);
		}
    	super.onDestroyView();
    }

    @Override
    public void onCancelLoadingDialog() {
    	// The loading dialog built in onCreate has this fragment as its cancel listener, so this
    	// closes it.
    	if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

    }

	@Override
	public void onClick(View v) {
		//判断是否是保存按钮
		if (v.getId() == R.id.account_create_bt) {
			saveSaleOpportunity();
		}
		else if (v.getId()==R.id.account_filter_bt){
			// The filter button defers its work by 100 ms through a Handler on the calling thread
			// instead of running it at once.
			new Handler().postDelayed(new EditPopRunnable(this),100);
		}
		else if (v.getId()==R.id.sale_opp_type_layout){
			//弹出选择框，加载销售机会的类型
			final SeatDialog seatDialog = new SeatDialog(getActivity());
			seatDialog.setSeatListener(new EditTypeItemListener(this));
			seatDialog.show();
			seatDialog.setSource("请选择类型");
			seatDialog.setSeats(saleTypeList);
		}
		else if (v.getId() == R.id.sale_opp_stage_layout){
			//弹出选择框，加载销售机会的阶段
			final SeatDialog seatDialog = new SeatDialog(getActivity());
			seatDialog.setSeatListener(new EditStageItemListener(this));
			seatDialog.show();
			seatDialog.setSource("请选择阶段");
			seatDialog.setSeats(saleStageList);
		}
		else if (v.getId() == R.id.sale_opp_status_layout){
			//弹出选择框，加载销售机会的状态
			final SeatDialog seatDialog = new SeatDialog(getActivity());
			seatDialog.setSeatListener(new EditStatusItemListener(this));
			seatDialog.show();
			seatDialog.setSource("请选择状态");
			seatDialog.setSeats(saleStatusList);
		}
	}

	



	/**
	 * 加载销售机会字典信息
	 */
	void loadDictionary(){
		//设置url路径
		StringBuffer urlBuff = new StringBuffer();
		// The URL is rebuilt from server on each call and stored in url, which saveSaleOpportunity
		// overwrites later.
		urlBuff.append(server).append("/").append("http/crm/getSaleDictionary.do");
		url = urlBuff.toString();
		// The requester is created on first use and then reused by later loads and saves.
		if (requester == null) {
			requester = new AppsHttpRequest(getActivity());
		}
		if (loadingDialog != null) {
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}

		Map params = new HashMap();

		// The request body is empty. The response goes to EditLoadCallback, which is given this
		// fragment.
		requester.request(new EditLoadCallback(this), url, params);
	}

	/**
	 * 保存销售机会信息
	 */
	void saveSaleOpportunity(){
		// Checks run in order and stop at the first failure: a blank or all-space title, then an
		// empty type, stage or status label. Only the shown labels are checked, not the ids.
		String title = saleTitleEdit.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			Toast.makeText(getActivity(), "请输入销售主题", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(saleTypeText.getText().toString().trim())) {
			Toast.makeText(getActivity(), "请选择类型", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(saleStageText.getText().toString().trim())) {
			Toast.makeText(getActivity(), "请选择阶段", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(saleStatusText.getText().toString().trim())) {
			Toast.makeText(getActivity(), "请选择状态", Toast.LENGTH_SHORT).show();
		}
		else{
			//设置url路径
			StringBuffer urlBuff = new StringBuffer();
			urlBuff.append(server).append("/").append("http/crm/saveSaleOpportunity.do");
			url = urlBuff.toString();
			if (requester == null) {
				requester = new AppsHttpRequest(getActivity());
			}
			if (loadingDialog != null) {
				loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
			}


			//构造data数据
			Map dataParams = new HashMap();
			// All seven fields go into one map, which ParamEncoder encodes into the single data
			// parameter. saleId comes from the edited sale, so the request names the existing
			// record.
			dataParams.put("customerId", customerId);
			dataParams.put("saleId", saleOpp.getSaleId());
			dataParams.put("saleTitle",title);
			dataParams.put("saleType",saleTypeId);
			dataParams.put("saleStage", saleStageId);
			dataParams.put("saleStatus", saleStatusId);
			dataParams.put("saleRemark", remarkEdit.getText().toString().trim());
			Map params = new HashMap();
			params.put("data", ParamEncoder.encode(dataParams));

			requester.request(new EditResultListener(this), url, params);
		}
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Runs before onCreateView, so the loading dialog, server address, header layout params
    	// and parent activity are ready when the view is built. The parent must be a
    	// Home_PageLayout15FragmentActivity or the cast fails.
    	loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
    	server = AppsDataInfo.getInstance(getActivity()).getServer();
    	layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
    	super.onCreate(savedInstanceState);    	
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// The arguments must hold customer_id and a SaleOppInfos under sale_opp_info, because
    	// bindSaleData uses saleOpp without a null check.
    	customerId = getArguments().getString("customer_id");
		saleOpp = (SaleOppInfos) getArguments().getSerializable("sale_opp_info");
    	
    	View view = inflater.inflate(R.layout.fragment_sale_opportunity_create_layout, container, false);
    	//加载编辑销售机会层的标题
		titleBar = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		// The button row is added to the activity's shared header, which is why onDestroyView
		// removes it.
		operationView = inflater.inflate(R.layout.base_title_operation_button, null);
		titleBar.addView(operationView, layoutParams);
		filterButton = (RelativeLayout) operationView.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) operationView.findViewById(R.id.account_create_bt);
		createContentText = (TextView) operationView.findViewById(R.id.account_create_content);

		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		// The create button is relabeled as save. Its clicks reach saveSaleOpportunity through
		// onClick.
		createContentText.setText(getString(R.string.save));
		
		initViews(view);

    	return view;
    }
        
    private void initViews(View view) {

		// Every view must be found before bindSaleData fills them. The dictionary load starts only
		// after the form holds the current values.
		saleTitleEdit = (EditText) view.findViewById(R.id.sale_opportunity_name);
		saleTypeText = (TextView) view.findViewById(R.id.sale_opp_type);
		saleStageText = (TextView) view.findViewById(R.id.sale_opp_stage);
		saleStatusText = (TextView) view.findViewById(R.id.sale_opp_status);
		remarkEdit = (EditText) view.findViewById(R.id.communicate_remark);
    	typeLayout = (RelativeLayout) view.findViewById(R.id.sale_opp_type_layout);
    	stageLayout = (RelativeLayout) view.findViewById(R.id.sale_opp_stage_layout);
    	statusLayout = (RelativeLayout) view.findViewById(R.id.sale_opp_status_layout);
    	typeLayout.setOnClickListener(this);
    	stageLayout.setOnClickListener(this);
    	statusLayout.setOnClickListener(this);

    	//绑定销售机会信息
		bindSaleData();
    	//加载销售机会字典信息
    	loadDictionary();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// Hides the parent activity's tab bar and sets the title each time the screen returns to
    	// the front.
    	parentActivity.hideTabBar();
    	super.setTitle("编辑销售机会");
    }
    

    
}
