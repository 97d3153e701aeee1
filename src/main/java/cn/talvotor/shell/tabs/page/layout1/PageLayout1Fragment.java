/*
 * Shows the account summary page: a pull-to-refresh scroll view around account, package, tariff
 * and function fields and a collapsible detail section. onResume calls queryAccountInfo only while
 * userInfo is still null, and each pull calls it again. PageLayout1QueryCallback stores the parsed
 * UserInfor in userInfo and calls bindAccountInfo to fill the text views. detailExpanded remembers
 * whether the detail section was open, so restoreDetailState can apply that again on each resume.
 */
package cn.talvotor.shell.tabs.page.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.BitmapCache;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.AppsPullToRefreshScrollView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.UserInfor;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.AppsSplashActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class PageLayout1Fragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {
	protected LoadingDialog loadingDialog;
	private ImageView toggleIcon;
	private RelativeLayout toggleButton;
	private TextView minConsumptionText;
	private TextView standardTariffText;
	private TextView maxDeadlineText;
	private LinearLayout detailLayout;
	private TextView accountText;
	private TextView companyNameText;
	private TextView packageText;
	private TextView timeLengthText;
	private TextView openFunctionText;
	private TextView closeFunctionText;
	private String queryUrl;
	
	private Context context;
	private Resources resources;
	private String serverUrl;
	/**
	 * Null until the first successful query. The callback and onResume test it to choose between
	 * the empty view and the content, and to decide whether to query.
	 */
	UserInfor userInfo;
	/**
	 * Created on the first query and reused after that.
	 */
	AppsHttpRequest httpClient;

	AppsEmptyView emptyView;
	AppsPullToRefreshScrollView pullToRefreshView;
	/**
	 * Written only by toggleDetail and read by restoreDetailState, so the open state survives a
	 * view rebuild.
	 */
	private boolean detailExpanded = false;
	LinearLayout contentLayout;
	
	private ImageView topImage;

	private Home_PageLayout15FragmentActivity parentActivity;
	
	/**
	 * Posts an empty parameter map to accountInfo.do with a new callback each time; the dialog
	 * shown here is dismissed by that callback.
	 */
	final void queryAccountInfo() {
		try {
			queryUrl = new StringBuffer().append(serverUrl).append("/")
					.append("http/query/accountInfo.do").toString();
			if (httpClient == null) {
				httpClient = new AppsHttpRequest(context);
			}

			if (loadingDialog != null) {
				loadingDialog.showWithMessage(context.getResources().getString(
						R.string.str_loading));
			}
			Map<String, String> map = new HashMap<String, String>();
			httpClient.request(new PageLayout1QueryCallback(this),queryUrl,map);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires initViews to have bound the views; it fills the text views only when userInfo is
	 * set.
	 */
	public void bindAccountInfo() {
		Bitmap bm = BitmapCache.getInstance().loadRawBitmap(context, R.drawable.homepagebg);
		if (bm != null) {
			// Scales the header image to full screen width and keeps the bitmap's aspect ratio.
			// For example, a 720x360 bitmap on a screenWidth of 1080 gives a ratio of 0.5 and a
			// height of 540.
			float bitmapwidthheight = ((float) bm.getHeight() / (float) bm.getWidth());
			int imageHeight = (int) (bitmapwidthheight * AppsSplashActivity.screenWidth);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppsSplashActivity.screenWidth, imageHeight);
			topImage.setLayoutParams(lp);
			topImage.setBackgroundResource(R.drawable.homepagebg);
		}
		if (userInfo != null) {
			if(userInfo != null && !TextUtils.isEmpty(userInfo.getCompanyName())){
				String companyStr = userInfo.getCompanyName();
				try{
					// Keeps the company name up to its first "(", so "Name(Branch)" becomes
					// "Name". With no "(" indexOf returns -1, substring throws, and the full name
					// is shown.
					companyStr = companyStr.substring(0,companyStr.indexOf("("));
				}catch(Exception e){
					e.printStackTrace();
				}
				companyNameText.setText(companyStr);
			}
			accountText.setText(userInfo.getPhone400());
			minConsumptionText.setText(userInfo.getMinCost()+ context.getResources().getString(R.string.Per_year));
			// Activation and close times are joined by "~".
			maxDeadlineText.setText(userInfo.getActivateTime() + "~"+ userInfo.getColseTime());
			packageText.setText(userInfo.getCombo());
			
			// Turns a comma list into items spaced by three blanks, so "A,B,C" becomes "A   B
			// C". A value of only commas splits into an empty array and is shown as is, and an
			// empty value is also set unchanged.
			if(!TextUtils.isEmpty(userInfo.getOpenFunction())){
				String[] ss = userInfo.getOpenFunction().split(",");
				 if(ss != null && ss.length > 0){
					 StringBuffer sb = new StringBuffer();
					 for(int i=0;i<ss.length;i++){
						 if(i == ss.length-1){
							 sb.append(ss[i]);
						 }else{
							 sb.append(ss[i]).append("   ");
						 }
					 }
					 openFunctionText.setText(sb.toString());
				  }else{
					  openFunctionText.setText(userInfo.getOpenFunction());
				  }
			}else{
				openFunctionText.setText(userInfo.getOpenFunction());
			}
			
			// The closed functions use the same formatting as the open ones above.
			if(!TextUtils.isEmpty(userInfo.getColseFunction())){
				 String[] ss = userInfo.getColseFunction().split(",");
				 if(ss != null && ss.length > 0){
					 StringBuffer sb = new StringBuffer();
					 for(int i=0;i<ss.length;i++){
						 if(i == ss.length-1){
							 sb.append(ss[i]);
						 }else{
							 sb.append(ss[i]).append("   ");
						 }
					 }
					 closeFunctionText.setText(sb.toString());
				  }else{
					  closeFunctionText.setText(userInfo.getColseFunction());
				  }
			}else{
				closeFunctionText.setText(userInfo.getColseFunction());
			}
			
			timeLengthText.setText(userInfo.getAmount()+ context.getResources().getString(R.string.Per_no_year_min));
			// The fee is shown as the value, uc_yuan, "/" and uc_mini.
			standardTariffText.setText(userInfo.getFee() + context.getResources().getString(R.string.uc_yuan) + "/" + context.getResources().getString(R.string.uc_mini));
		}
	}

	/**
	 * Binds every view for each new view. toggleIcon is disabled, and the click listener is set on
	 * the surrounding toggleButton.
	 */
	public void initViews(final View view) {
		this.emptyView = (AppsEmptyView)view.findViewById(R.id.uc_empty);
		this.contentLayout = (LinearLayout)view.findViewById(R.id.myscrollview);
		this.toggleIcon = (ImageView) view.findViewById(R.id.show_or_hide_detail);
		this.toggleIcon.setEnabled(false);
		this.toggleButton = (RelativeLayout) view.findViewById(R.id.show_hide_bt);
		this.toggleButton.setOnClickListener(this);
		this.detailLayout = (LinearLayout) view.findViewById(R.id.pakage_detail_linear);
		this.minConsumptionText = (TextView) view.findViewById(R.id.minimum_consumption_text);
		this.standardTariffText = (TextView) view.findViewById(R.id.standard_tariff_text);
		this.maxDeadlineText = (TextView) view.findViewById(R.id.max_deadline_text);
		this.accountText = (TextView) view.findViewById(R.id.account_show);
		this.companyNameText = (TextView) view.findViewById(R.id.uc_company_name);
		this.packageText = (TextView) view.findViewById(R.id.uc_package_show);
		this.timeLengthText = (TextView) view.findViewById(R.id.time_length__show);
		this.openFunctionText = (TextView) view.findViewById(R.id.uc_opne_function_1);
		this.closeFunctionText = (TextView) view.findViewById(R.id.uc_close_function_1);
		this.topImage = (ImageView) view.findViewById(R.id.top_image);
	}

	public void toggleDetail() {
		// Decides from the current visibility (0 is View.VISIBLE) and records the result in
		// detailExpanded.
		if (this.detailLayout.getVisibility() == 0) {
			this.toggleIcon.setBackgroundResource(R.drawable.show_down);
			this.detailExpanded = false;
			this.detailLayout.setVisibility(View.GONE);
		} else {
			this.toggleIcon.setBackgroundResource(R.drawable.show_up);
			this.detailExpanded = true;
			this.detailLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Applies the saved state to the current views; onResume calls it after each rebuild.
	 */
	public void restoreDetailState() {
		if (detailExpanded) {
			this.toggleIcon.setBackgroundResource(R.drawable.show_up);
			this.detailLayout.setVisibility(View.VISIBLE);
		} else {
			this.toggleIcon.setBackgroundResource(R.drawable.show_down);
			this.detailLayout.setVisibility(View.GONE);
		}
	}

	public void onCancelLoadingDialog() {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}

	}

	public void onClick(View view) {
		switch (view.getId()) {
		
		// show_hide_bt is the only id this fragment registers for clicks.
		case R.id.show_hide_bt:
			this.toggleDetail();
		default:
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this.getActivity();
		this.resources = this.getActivity().getResources();
		serverUrl = AppsDataInfo.getInstance(this.getActivity()).getServer();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		// The activity must have a Home_PageLayout15FragmentActivity parent; onResume uses it to
		// hide the tab bar.
		parentActivity = (Home_PageLayout15FragmentActivity)this.getActivity().getParent();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated layout goes inside the ScrollView of an AppsPullToRefreshScrollView. That
		// wrapper, not the layout, is returned as the fragment's view, and setFillViewport lets
		// short content fill the height.
		View contentView = inflater.inflate(R.layout.fragment_home_page_layout15,container, false);
		this.pullToRefreshView = new AppsPullToRefreshScrollView(context, 1);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.pullToRefreshView.setLayoutParams(layoutParams);
		ScrollView scrollView = (ScrollView) pullToRefreshView.getRefreshableView();
		scrollView.setFillViewport(true);
		scrollView.addView(contentView);
		// Each pull goes to queryAccountInfo through PageLayout1RefreshListener.
		this.pullToRefreshView.setOnRefreshListener(new PageLayout1RefreshListener(this));
		initViews(contentView);
		return this.pullToRefreshView;
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
		this.parentActivity.hideTabBar();
		// Queries only while no data is loaded; after that, new data comes from pull-to-refresh.
		if(userInfo == null){
			this.queryAccountInfo();
		}
		this.restoreDetailState();
	}
}
