/*
 * Lets the user pick weekdays, each with a start and end time, and broadcasts the picks. The
 * "is_seat" argument chooses the mode. In seat mode, preselection comes from a
 * NavigationSeatDateInfo and the picks are checked against a NavigationDetailInfo's limits.
 * Otherwise preselection comes from three parallel lists and no check is made. onCreateView reads
 * the arguments, adds back and confirm buttons to the host header and builds seven rows;
 * onDestroyView removes those buttons. Confirming collects the selected rows, validates them,
 * broadcasts them under "select_list" and pops the screen 100 ms later.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.base.views.AppsRefreshListView;
import cn.talvotor.base.vo.nh.NavigationDetailInfo;
import cn.talvotor.base.vo.nh.NavigationSeatDateInfo;
import cn.talvotor.base.vo.nh.NavigationWeekInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 导航周次
 * 
 */
@SuppressLint("SimpleDateFormat")
public class NavigationWeekDetailLayout1Fragment extends AppsRootFragment
		implements View.OnClickListener {
	
	/**
	 * The host activity's header; it outlives this view, which is why the added buttons must be
	 * taken out again in onDestroyView.
	 */
	private RelativeLayout titleLayout;
	private View titleButtonView;
	/**
	 * Built in onCreate, which runs before onCreateView uses it in addView.
	 */
	private RelativeLayout.LayoutParams titleLayoutParams;
	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createButtonText;
	private AppsRefreshListView weekListView;
	WeekDetailAdapter weekAdapter;
	private Home_PageLayout15FragmentActivity hostActivity;
	private NavigationSeatDateInfo seatDateInfo;
	private NavigationDetailInfo detailInfo;
	
	/**
	 * After buildWeekInfos this always holds seven NavigationWeekInfos, Monday first.
	 */
	List weekInfos=new ArrayList();//默认项的集合
	/**
	 * Rebuilt on each confirm in row order, so it runs Monday to Sunday; this is the list sent in
	 * the broadcast.
	 */
	private List selectedWeeks=new ArrayList();//被选择的项的集合
	
	/**
	 * Replaced from the arguments in onCreateView, so the default only matters before the view is
	 * created.
	 */
	private boolean isSeat = true;
	
	/**
	 * Parallel with startTimes and endTimes: index j holds a one-based day string ("1" is Monday)
	 * and that day's times. These lists are read only when isSeat is false.
	 */
	private List navigationWeeks = new ArrayList();//导航中的周次集合
	private List startTimes = new ArrayList();//开始时间集合
	private List endTimes = new ArrayList();//结束时间集合
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The activity must be embedded in a Home_PageLayout15FragmentActivity; otherwise this
		// cast fails, or onResume's hideTabBar call fails on a null parent.
		hostActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
		// FILL_PARENT占屏幕空间
		titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Bundle.getBoolean returns false for a missing key, so missing arguments select the
		// non-seat mode.
		isSeat = getArguments().getBoolean("is_seat");
		if(isSeat){
			detailInfo = (NavigationDetailInfo) getArguments().getSerializable("navigation");
			seatDateInfo = (NavigationSeatDateInfo) getArguments().getSerializable("week");
		}else{
			navigationWeeks =  (List) getArguments().getSerializable("navigation_week");
			startTimes =  (List) getArguments().getSerializable("navigation_start_time_week");
			endTimes =  (List) getArguments().getSerializable("navigation_end_time_week");
		}
		View view = inflater.inflate(R.layout.fragment_ringback_tone_layout1,
				container, false);
		// AppsFragmentActivity页面中的头部
		titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity())
				.getHeaderView();
		// Inflated without a parent; its layout params come from titleLayoutParams when it is
		// added to the header.
		titleButtonView = inflater.inflate(R.layout.base_title_operation_button,
				null);
		// One copy of the buttons is added for each view creation and removed in onDestroyView.
		titleLayout.addView(titleButtonView, titleLayoutParams);

		filterButton = (RelativeLayout) titleButtonView.findViewById(R.id.account_filter_bt);
		createButton = (RelativeLayout) titleButtonView.findViewById(R.id.account_create_bt);
		createButtonText = (TextView) titleButtonView.findViewById(R.id.account_create_content);
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		createButtonText.setText(getString(R.string.uc_seat_sure));
		initWeekList(view);
		return view;
	}
	
	/**
	 * 初始化周次的列表
	 */
	private void initWeekList(View view){
		weekListView = (AppsRefreshListView) view.findViewById(R.id.listView);
		weekListView.setDividerHeight(0);
		weekListView.setPullRefreshEnable(false);//下拉刷新禁用
        weekListView.setLoadMoreEnabled(false);//上拉加载禁用
		weekAdapter = new WeekDetailAdapter(weekInfos, getActivity());
		weekListView.setAdapter(weekAdapter);
		// A tap on the day toggles it; a tap on a time opens its picker.
		weekAdapter.setActionListener(new WeekDetailActionHandler(this));
		// Fills weekInfos after the adapter has been handed that same list object.
		buildWeekInfos();
	}
	
	/**
	 * 创建周次所有信息集合
	 */
	private void buildWeekInfos(){
		// Clearing first keeps the list at seven rows when the build runs again.
		weekInfos.clear();
		for(int i=0;i<7;i++){
			NavigationWeekInfos infos=new NavigationWeekInfos();
			if(i==0){
				infos.setWeek("周一");
			}else if(i==1){
				infos.setWeek("周二");
			}else if(i==2){
				infos.setWeek("周三");
			}else if(i==3){
				infos.setWeek("周四");
			}else if(i==4){
				infos.setWeek("周五");
			}else if(i==5){
				infos.setWeek("周六");
			}else if(i==6){
				infos.setWeek("周日");
			}
			// weekPos is one-based text, e.g. i = 2 (Wednesday) gives "3"; onClick compares it by
			// string equality.
			infos.setWeekPos(String.valueOf(i + 1));
			// A day with no preset times defaults to the whole day, 00:00 to 23:59.
			infos.setStartTime("00:00");
			infos.setEndTime("23:59");
			boolean select = false;
			if(isSeat){
				// Each appointed day string is parsed and reduced by one to match i, e.g. "3"
				// gives 2, which is Wednesday. The first match wins and copies the times at the
				// same index. A non-numeric entry makes Integer.valueOf throw.
				for(int j=0;j<seatDateInfo.getAppointTimeWeek().size();j++){
					if(Integer.valueOf((String) seatDateInfo.getAppointTimeWeek().get(j))-1==i){
						select = true;
						infos.setStartTime((String) seatDateInfo.getStartTime().get(j));
						infos.setEndTime((String) seatDateInfo.getEndTime().get(j));
						break;
					}
				}
			}else{
				// Same matching as the seat branch, but it reads the three list arguments.
				for(int j=0;j<navigationWeeks.size();j++){
					if(Integer.valueOf((String) navigationWeeks.get(j))-1==i){
						select = true;
						infos.setStartTime((String) startTimes.get(j));
						infos.setEndTime((String) endTimes.get(j));
						break;
					}
				}
			}
			infos.setSelect(select);
			weekInfos.add(infos);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_filter_bt:
			// Popping is delayed by 100 ms.
			new Handler().postDelayed(new WeekDetailBackTask(this), 100);
			break;
		case R.id.account_create_bt:
			// Rebuilt from the row flags on every tap, so earlier confirms leave no stale entries.
			selectedWeeks.clear();
			 for(int i=0;i<weekInfos.size();i++){
				 if(((NavigationWeekInfos)weekInfos.get(i)).isSelect()){
					 selectedWeeks.add(((NavigationWeekInfos)weekInfos.get(i)));
				 }
			 }
			// With nothing selected the user is told to pick a day, and no broadcast is sent.
			if(selectedWeeks.size()==0){
				Toast.makeText(getActivity(), "请选择星期时间", Toast.LENGTH_SHORT).show();
			}else{
				String actionString = null;
				if(isSeat){
					// timeType picks the check: 1 has no limit, 2 has per-weekday windows, 3 has
					// one date range, and any other value is accepted unchecked.
					int timeType =detailInfo.getTimeType();
					//如果未设置时间段
					if(timeType==1){
						 actionString="time_week";
					}else{
						List appointTimeWeek = detailInfo.getAppointTimeWeek();
						List endTime = detailInfo.getEndTime();
						List startTime = detailInfo.getStartTime();
						//如果只设置了周次
						if(timeType==2){
							// Each selected day must match an appointTimeWeek entry by weekPos. It
							// passes when isTimeBefore(selected start, window start) is false and
							// timeDifference(selected end, window end) is zero or less. The first
							// failing day shows a toast and returns, so nothing is broadcast.
							for(int i=0;i<selectedWeeks.size();i++){
								// Once set, breakState stays true even if a later matching entry
								// fails, so a day passes if any matching entry passes.
								boolean breakState = false;
								String errorInfo = "";
								for(int j=0;j<appointTimeWeek.size();j++){
									if(((NavigationWeekInfos)selectedWeeks.get(i)).getWeekPos().equals(appointTimeWeek.get(j))){
										//获取开始时间
										if(!DateUtils2.isTimeBefore(((NavigationWeekInfos)selectedWeeks.get(i)).getStartTime(), (String) startTime.get(j))){
											//获取结束时间
											if(DateUtils2.timeDifference(((NavigationWeekInfos)selectedWeeks.get(i)).getEndTime(), (String) endTime.get(j))<=0){
												breakState=true;
											}else{
												errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航时间范围内";
											}
										}else{
											errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航时间范围内";
										}
									}
								}
								// If no entry matched, errorInfo is still empty and a generic
								// out-of-range message is shown instead.
								if(!breakState){
									if(TextUtils.isEmpty(errorInfo)){
										errorInfo = ((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
									}
									Toast.makeText(getActivity(), errorInfo, Toast.LENGTH_SHORT).show();
									return;
								}
							}
							 actionString="time_week";
						}
						//如果只设置了日期段
						else if(timeType==3){
							// Only the first start and end entries are used. Each is a date and a
							// time separated by a space: [0] is the date part, and [1] is read
							// later as the time.
							String startD = ((String) startTime.get(0)).split(" ")[0];
							String endD = ((String) endTime.get(0)).split(" ")[0];
							try{
								long startSt = DateUtils2.parseDateToMillis(startD,"yyyy-MM-dd");
								long endSt = DateUtils2.parseDateToMillis(endD,"yyyy-MM-dd");
								//如果相差一个周（低于7天）
								if(endSt-startSt<7*24*3600*1000){
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
									//获取该时间段中的所有日期
									List<Date> lst = DateUtils2.getDatesBetween(sdf.parse(startD), sdf.parse(endD));
									List weekPosList = new ArrayList();
									for(int j=0;j<lst.size();j++){
										String timeStr = sdf.format(lst.get(j));
										weekPosList.add(""+DateUtils2.getWeekDay(timeStr));
									}
									// Every selected day must fall on a date in the range. Its
									// bounds depend on where that date sits, j. For example, if
									// the dates fall on Monday, Tuesday and Wednesday, a Monday
									// pick must start no earlier than the range's start time, a
									// Wednesday pick must end within the range's end time, and a
									// Tuesday pick may use 00:00 to 23:59.
									for(int i=0;i<selectedWeeks.size();i++){
										boolean breakState = false;
										String errorInfo = "";
										for(int j=0;j<weekPosList.size();j++){
											if(((NavigationWeekInfos)selectedWeeks.get(i)).getWeekPos().equals(weekPosList.get(j))){
												if(selectedWeeks.size()==1){
													// When there is one selected day and one date, both
													// the start and end bounds come from the range's own
													// times.
													if(weekPosList.size()==1){
														//获取开始时间
														if(!DateUtils2.isTimeBefore(((NavigationWeekInfos)selectedWeeks.get(i)).getStartTime(), ((String) startTime.get(0)).split(" ")[1])){
															//获取结束时间
															if(DateUtils2.timeDifference(((NavigationWeekInfos)selectedWeeks.get(i)).getEndTime(), ((String) endTime.get(0)).split(" ")[1])<=0){
																breakState=true;
															}else{
																errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
															}
														}else{
															errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
														}
													}else{
														//获取开始时间
														if(j==0){
															if(!DateUtils2.isTimeBefore(((NavigationWeekInfos)selectedWeeks.get(i)).getStartTime(), ((String) startTime.get(0)).split(" ")[1])){
																//获取结束时间
																if(DateUtils2.timeDifference(((NavigationWeekInfos)selectedWeeks.get(i)).getEndTime(), "23:59")<=0){
																	breakState=true;
																}else{
																	errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
																}
															}else{
																errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
															}
														}else if(j==weekPosList.size()-1){
															//获取开始时间
															if(!DateUtils2.isTimeBefore(((NavigationWeekInfos)selectedWeeks.get(i)).getStartTime(), "00:00")){
																//获取结束时间
																if(DateUtils2.timeDifference(((NavigationWeekInfos)selectedWeeks.get(i)).getEndTime(), ((String) endTime.get(0)).split(" ")[1])<=0){
																	breakState=true;
																}else{
																	errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
																}
															}else{
																errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
															}
														}else{
															//获取开始时间
															if(!DateUtils2.isTimeBefore(((NavigationWeekInfos)selectedWeeks.get(i)).getStartTime(), "00:00")){
																//获取结束时间
																if(DateUtils2.timeDifference(((NavigationWeekInfos)selectedWeeks.get(i)).getEndTime(), "23:59")<=0){
																	breakState=true;
																}else{
																	errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";	
																}
															}else{
																errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
															}
														}
													}
												}else{
													// With several selected days, the selected day on
													// the first date is bounded by the start time. The
													// selected day on the last date is bounded by the
													// end time. All others may use the whole day.
													if(j==0){
														//获取开始时间
														if(!DateUtils2.isTimeBefore(((NavigationWeekInfos)selectedWeeks.get(i)).getStartTime(), ((String) startTime.get(0)).split(" ")[1])){
															//获取结束时间
															if(DateUtils2.timeDifference(((NavigationWeekInfos)selectedWeeks.get(i)).getEndTime(), "23:59")<=0){
																breakState=true;
															}else{
																errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
															}
														}else{
															errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
														}
													}else if(j==weekPosList.size()-1){
														//获取开始时间
														if(!DateUtils2.isTimeBefore(((NavigationWeekInfos)selectedWeeks.get(i)).getStartTime(), "00:00")){
															//获取结束时间
															if(DateUtils2.timeDifference(((NavigationWeekInfos)selectedWeeks.get(i)).getEndTime(), ((String) endTime.get(0)).split(" ")[1])<=0){
																breakState=true;
															}else{
																errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
															}
														}else{
															errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
														}
													}else{
														//获取开始时间
														if(!DateUtils2.isTimeBefore(((NavigationWeekInfos)selectedWeeks.get(i)).getStartTime(), "00:00")){
															//获取结束时间
															if(DateUtils2.timeDifference(((NavigationWeekInfos)selectedWeeks.get(i)).getEndTime(), "23:59")<=0){
																breakState=true;
															}else{
																errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
															}
														}else{
															errorInfo=((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
														}
													}
												}
											}
										}
										// A day on no date in the range, or outside its bounds,
										// stops the confirm with a toast.
										if(!breakState){
											if(TextUtils.isEmpty(errorInfo)){
												errorInfo = ((NavigationWeekInfos)selectedWeeks.get(i)).getWeek()+"不在导航的时间范围内";
											}
											Toast.makeText(getActivity(), errorInfo, Toast.LENGTH_SHORT).show();
											return;
										}
									}
									actionString="time_week";
								}else{
									actionString="time_week";
								}
							}catch (Exception e) {
								e.printStackTrace();
								actionString="time_week";
							}
						}else{
							 actionString="time_week";
						}
					}
				}else {
					// Non-seat mode skips every check and uses its own broadcast action.
					actionString = "navigation_time_week";
				}
				// Receivers for the chosen action get the selected NavigationWeekInfos list under
				// the "select_list" key.
				Intent intent = new Intent(actionString);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("select_list", (Serializable) selectedWeeks);
				intent.putExtras(mBundle);
				getActivity().sendBroadcast(intent);
				// The pop is posted 100 ms later, the same delay the back button uses.
				new Handler().postDelayed(new WeekDetailPopTask(this), 100);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		// Removing the buttons keeps them from piling up in the shared header when the view is
		// recreated.
		if (titleLayout != null && null != titleButtonView ) {
			titleLayout.removeView(titleButtonView);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();

		// 设置页面的标题
		super.setTitle("选择星期时间");

		// Runs on every resume, using the host taken in onCreate.
		hostActivity.hideTabBar();

	}

}
