/*
 * Lets the user pick a time strategy for a navigation or, when the "sit_time" argument is true,
 * for a seat, and saves it to the server; the choices are all day, selected weekdays, or a
 * holiday/non-holiday range. onCreateView reads the arguments and adds save and filter buttons to
 * the host header. onResume fills the selection from the passed NavigationDetailInfo or a
 * seat-strategy request on first load, and on later resumes from fields such as weekInfos,
 * startTime and endTime. Row clicks either set timeType, startTime and endTime directly or push a
 * detail fragment, while a receiver registered in onCreate and unregistered in onDestroy listens
 * for three time actions. Saving posts the current fields as one encoded "data" parameter, and the
 * reply goes to a callback object given this fragment and the time type.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.NavigationDetailInfo;
import cn.talvotor.base.vo.nh.NavigationSeatDateInfo;
import cn.talvotor.base.vo.nh.NavigationWeekInfos;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavigationTimeLayout1Fragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener {

    /**
     * Binds the three option rows and, in seat mode, turns the first row into a fixed all-day "not
     * holiday" option; it reads isSeat, so it must run after onCreateView has read the arguments.
     */
    private void initViews(View view) {
        holidayLayout = (RelativeLayout) view.findViewById(R.id.holiday_layout);
        weekLayout = (RelativeLayout) view.findViewById(R.id.week_layout);
        allLayout = (RelativeLayout) view.findViewById(R.id.all_layout);

        holidayImage = (ImageView) view.findViewById(R.id.holiday_image);
        weekImage = (ImageView) view.findViewById(R.id.week_image);
        allImage = (ImageView) view.findViewById(R.id.all_image);

        holidayTime = (TextView) view.findViewById(R.id.holiday_time);
        weekTime = (TextView) view.findViewById(R.id.week_time);
        holidayText = (TextView) view.findViewById(R.id.holiday);
        weekText = (TextView) view.findViewById(R.id.week);
        allTime = (TextView) view.findViewById(R.id.all_time);
        allTimeText = (TextView) view.findViewById(R.id.all_time_text);

        holidayRightImage = (ImageView) view.findViewById(R.id.holiday_right_image);

        holidayLayout.setOnClickListener(this);
        weekLayout.setOnClickListener(this);
        allLayout.setOnClickListener(this);

        // In seat mode this row opens no detail screen (see onClick), so the arrow is hidden and
        // the range text is fixed to the whole day.
        if (isSeat) {
            holidayText.setText(getString(R.string.uc_not_holiday));
            holidayRightImage.setVisibility(View.INVISIBLE);
            holidayTime.setText("00:00:00" + "-" + "23:59:59");
        } else {
            holidayText.setText(getString(R.string.uc_holidays));
            holidayRightImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created lazily by whichever request method runs first and reused for every later request.
     */
    private AppsHttpRequest httpRequest;
    private String serverUrl;
    /**
     * Overwritten by each request method with the server base plus that endpoint's path.
     */
    private String requestUrl;
    private RelativeLayout titleContainer;
    private View titleView;
    /**
     * Full-size params used when adding the title buttons to the shared header container.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout filterButton;
    private RelativeLayout createButton;
    private TextView createText;
    private RelativeLayout holidayLayout, weekLayout, allLayout;
    ImageView holidayImage, weekImage, allImage;
    TextView holidayTime, weekTime, allTimeText, holidayText, weekText, allTime;
    private ImageView holidayRightImage;
    private BroadcastReceiver timeReceiver;
    private Home_PageLayout15FragmentActivity homeActivity;
    protected LoadingDialog loadingDialog;
    private boolean isSeat = false;
    private String sitId;
    private String navigationId;
    /**
     * Strategy code sent on save: "1" is all day in both modes; in navigation mode "2" is weekdays
     * and "3" is holiday, while in seat mode the holiday row sets "2" and later resumes set "3"
     * alongside a weekday selection.
     */
    private String timeType = "1";
    NavigationSeatDateInfo seatDateInfo;
    private NavigationDetailInfo navigationInfo;
    /**
     * In week mode these hold comma-separated lists in the same order as week; otherwise each
     * holds a single time or date-time.
     */
    String startTime = "", endTime = "";
    String week = "";
    /**
     * While true, onResume loads the initial state; once false, onResume rebuilds the display from
     * the fields instead.
     */
    boolean firstLoad = true;
    private String serialNo;
    /**
     * Raw list of NavigationWeekInfos read by showWeekSelection; an empty list leaves the week
     * fields and display untouched.
     */
    List weekInfos = new ArrayList<NavigationWeekInfos>();
    /**
     * Starts true and is cleared for navigation types 1 and 2; it decides on later resumes whether
     * the holiday range or the week selection is shown, and whether the holiday row resets the
     * range to today.
     */
    boolean isHoliday = true;

    /**
     * Resets all three rows to the unselected icon, black labels and "bb"-colored time texts, then
     * marks the given views with the selected icon and the title color; callers pass one row's own
     * views, so exactly one row looks selected afterwards.
     */
    public void selectTab(ImageView view, TextView text, TextView time) {
        holidayImage.setImageResource(R.drawable.unrmb_pwd);
        weekImage.setImageResource(R.drawable.unrmb_pwd);
        allImage.setImageResource(R.drawable.unrmb_pwd);

        holidayText.setTextColor(getResources().getColor(R.color.black));
        weekText.setTextColor(getResources().getColor(R.color.black));
        allTime.setTextColor(getResources().getColor(R.color.black));
        holidayTime.setTextColor(getResources().getColor(R.color.bb));
        weekTime.setTextColor(getResources().getColor(R.color.bb));
        allTimeText.setTextColor(getResources().getColor(R.color.bb));
        view.setImageResource(R.drawable.rmb_pwd);
        text.setTextColor(getResources().getColor(R.color.title_bg));
        time.setTextColor(getResources().getColor(R.color.title_bg));
    }

    /**
     * 保存导航时间策略
     */
    void saveNavigationTime(String timeType) {
        // Navigation strategy endpoint; the id comes from navigationInfo and the times and
        // weekdays from the current fields.
        requestUrl = new StringBuffer().append(serverUrl).append("/").append("http/sitSet/editNavigationDateStrategy.do").toString();
        if (httpRequest == null) {
            httpRequest = new AppsHttpRequest(getActivity());
        }

        if (loadingDialog != null) {
            loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
        }

        Map<String, Object> jsonMap = new HashMap<String, Object>();
        jsonMap.put("navigationId", navigationInfo.getNavigationId());
        jsonMap.put("navigationTimeType", timeType);
        // The weekday list is sent only for type "2"; for other types navigationWeek is empty
        // while startTime and endTime are still sent.
        if (timeType.equals("2")) {
            jsonMap.put("navigationWeek", week);
        } else {
            jsonMap.put("navigationWeek", "");
        }
        jsonMap.put("navigationPointStartTime", startTime);
        jsonMap.put("navigationPointEndTime", endTime);

        Map<String, String> params = new HashMap<String, String>();
        // The whole map is encoded into one "data" form field, the same wire format the other two
        // requests use.
        params.put("data", ParamEncoder.encode(jsonMap));
        // The callback receives this fragment and the type that was saved.
        httpRequest.request(new TimeStrategySaveCallback(this, timeType), requestUrl, params);
    }

    /**
     * 注册时间选择广播
     */
    private void registerTimeReceiver() {

        // The null check keeps one receiver per fragment instance, so repeated calls do not
        // register twice; one filter covers all three actions handled by TimeWeekReceiver.
        if (timeReceiver == null) {
            timeReceiver = new TimeWeekReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("time_week");
            filter.addAction("navigation_time_week");
            filter.addAction("navigation_holiday_week");
            getActivity().registerReceiver(timeReceiver, filter);
        }
    }

    /**
     * 星期即显示，保存星期和时间
     */
    private void showWeekSelection() {
        // Joins the parallel fields of each entry into four comma-separated strings; e.g. entries
        // (label A, pos 1, 08:00:00 to 12:00:00) and (label B, pos 3, 09:00:00 to 18:00:00) give
        // text "A,B", week "1,3", startTime "08:00:00,09:00:00" and endTime "12:00:00,18:00:00".
        if (weekInfos.size() > 0) {
            StringBuffer weekSB = new StringBuffer();
            StringBuffer weekPositionSB = new StringBuffer();
            StringBuffer startTimeBuffer = new StringBuffer();
            StringBuffer endTimeBuffer = new StringBuffer();
            for (int i = 0; i < weekInfos.size(); i++) {
                weekSB.append(((NavigationWeekInfos) weekInfos.get(i)).getWeek());
                weekPositionSB.append(((NavigationWeekInfos) weekInfos.get(i)).getWeekPos());
                startTimeBuffer.append(((NavigationWeekInfos) weekInfos.get(i)).getStartTime());
                endTimeBuffer.append(((NavigationWeekInfos) weekInfos.get(i)).getEndTime());
                // Commas go only between entries, so no string ends with a separator.
                if (i != weekInfos.size() - 1) {
                    weekSB.append(",");
                    weekPositionSB.append(",");
                    startTimeBuffer.append(",");
                    endTimeBuffer.append(",");
                }
            }
            selectTab(weekImage, weekText, weekTime);
            // week stores positions, not display labels; these position strings are what both save
            // methods send.
            week = weekPositionSB.toString().trim();
            startTime = startTimeBuffer.toString().trim();
            endTime = endTimeBuffer.toString().trim();
            weekTime.setText(weekSB.toString().trim());
        }
    }

    /**
     * 座位信息接口
     */
    final void loadSeatTime() {
        // Fetches the seat's current strategy keyed by sitId and navigationId from the arguments;
        // SeatDateInfoCallback handles the reply.
        requestUrl = new StringBuffer().append(serverUrl).append("/").append("http/sitSet/getSeatTimeStrategy.do").toString();
        if (httpRequest == null) {
            httpRequest = new AppsHttpRequest(getActivity());
        }

        if (loadingDialog != null) {
            loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
        }

        Map<String, Object> jsonMap = new HashMap<String, Object>();
        jsonMap.put("sitId", sitId);
        jsonMap.put("navigationId", navigationId);

        Map<String, String> params = new HashMap<String, String>();
        params.put("data", ParamEncoder.encode(jsonMap));
        httpRequest.request(new SeatDateInfoCallback(this), requestUrl, params);
    }


    /**
     * 座席时间策略保存
     */
    final void saveSeatTime(String timeType) {
        // Unlike the navigation save, the seat save always sends week, plus the serial number read
        // from the "sit_lsh" argument.
        requestUrl = new StringBuffer().append(serverUrl).append("/").append("http/sitSet/editSeatDateStrategy.do").toString();
        if (httpRequest == null) {
            httpRequest = new AppsHttpRequest(getActivity());
        }

        if (loadingDialog != null) {
            loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
        }

        Map<String, Object> jsonMap = new HashMap<String, Object>();
        jsonMap.put("sitId", sitId);
        jsonMap.put("sitTimeType", timeType);
        jsonMap.put("navigationId", navigationId);
        jsonMap.put("sitPointStartTime", startTime);
        jsonMap.put("sitPointEndTime", endTime);
        jsonMap.put("sitWeek", week);
        jsonMap.put("lsh", serialNo);

        Map<String, String> params = new HashMap<String, String>();
        params.put("data", ParamEncoder.encode(jsonMap));

        httpRequest.request(new TimeStrategyCallback(this, timeType), requestUrl, params);
    }

    /**
     * 注销时间注册服务
     */
    public void unregisterTimeReceiver() {
        // Any exception from unregistering, such as for a receiver that is not registered, is
        // printed instead of propagating out of onDestroy.
        try {
            getActivity().unregisterReceiver(timeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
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
        switch (view.getId()) {
            // The filter button runs TimePopRunnable after a 100 ms delay on a Handler bound to
            // the current thread's looper.
            case R.id.account_filter_bt:
                Handler handler = new Handler();
                Runnable myRunnable = new TimePopRunnable(this);
                handler.postDelayed(myRunnable, 100);
                break;
            // Save uses whichever timeType the last row click or onResume set.
            case R.id.account_create_bt:
                if (isSeat) {
                    saveSeatTime(timeType);
                } else {
                    saveNavigationTime(timeType);
                }
                break;
            // 节假日设置
            case R.id.holiday_layout:
                // Seat mode: this row is the "not holiday" option, coded "2", with a fixed
                // full-day range and no detail screen.
                if (isSeat) {
                    timeType = "2";
                    startTime = "00:00:00";
                    endTime = "23:59:59";
                    selectTab(holidayImage, holidayText, holidayTime);
                } else {
                    // When the current strategy is not a holiday one, the range handed on is reset
                    // to today 00:00:00 to 23:59:59; otherwise the existing holiday range is
                    // passed so it can be edited.
                    if (!isHoliday) {
                        startTime = DateUtils2.getCurrentDate() + " 00:00:00";
                        endTime = DateUtils2.getCurrentDate() + " 23:59:59";
                    }
                    NavigationHolidayDetailLayout1Fragment fragment = new NavigationHolidayDetailLayout1Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("start_time", startTime);
                    bundle.putString("end_time", endTime);
                    fragment.setArguments(bundle);
                    pushNext(fragment, true);
                }
                break;
            // 星期设置
            case R.id.week_layout:
                // Seat mode hands over the whole seat and navigation objects, while navigation
                // mode passes the weekday, start and end lists separately.
                NavigationWeekDetailLayout1Fragment fragment = new NavigationWeekDetailLayout1Fragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_seat", isSeat);
                if (isSeat) {
                    bundle.putSerializable("week", seatDateInfo);
                    bundle.putSerializable("navigation", navigationInfo);
                } else {
                    bundle.putSerializable("navigation_week", (Serializable) navigationInfo.getAppointTimeWeek());
                    bundle.putSerializable("navigation_start_time_week", (Serializable) navigationInfo.getStartTime());
                    bundle.putSerializable("navigation_end_time_week", (Serializable) navigationInfo.getEndTime());
                }
                fragment.setArguments(bundle);
                pushNext(fragment, true);
                break;
            // 全天设置
            case R.id.all_layout:
                // All day is "1" in both modes, always with the full-day range.
                timeType = 1 + "";
                startTime = "00:00:00";
                endTime = "23:59:59";
                selectTab(allImage, allTime, allTimeText);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set up before super.onCreate; the dialog uses this fragment as its cancel listener.
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
        // The hosting activity's parent must be a Home_PageLayout15FragmentActivity or this cast
        // throws; onResume uses it to hide the tab bar.
        homeActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver spans the whole fragment
        // lifetime rather than only while resumed.
        registerTimeReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // "sit_time" selects seat mode, which also reads "sit_id", "navigation_id" and "sit_lsh";
        // "navigation" is read in both modes.
        isSeat = getArguments().getBoolean("sit_time");
        if (isSeat) {
            sitId = getArguments().getString("sit_id");
            navigationId = getArguments().getString("navigation_id");
            serialNo = getArguments().getString("sit_lsh");
            navigationInfo = (NavigationDetailInfo) getArguments().getSerializable("navigation");
        } else {
            navigationInfo = (NavigationDetailInfo) getArguments().getSerializable("navigation");
        }
        View rootView = inflater.inflate(R.layout.fragment_navigation_time_layout1, container, false);
        // The buttons go into the host activity's shared header, which is why onDestroyView must
        // remove them.
        titleContainer = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
        titleView = inflater.inflate(R.layout.base_title_operation_button, null);
        titleContainer.addView(titleView, layoutParams);
        filterButton = (RelativeLayout) titleView.findViewById(R.id.account_filter_bt);
        createButton = (RelativeLayout) titleView.findViewById(R.id.account_create_bt);
        createText = (TextView) titleView.findViewById(R.id.account_create_content);

        filterButton.setOnClickListener(this);
        createButton.setOnClickListener(this);

        createText.setText(getString(R.string.save));

        // Runs after isSeat is set, since initViews branches on it.
        initViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        unregisterTimeReceiver();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removes the buttons added in onCreateView so a recreated view does not stack a second
        // set in the shared header.
        if (titleContainer != null && titleView != null) {
            titleContainer.removeView(titleView);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and hidden tab bar are reapplied on every resume.
        super.setTitle("时间策略");
        homeActivity.hideTabBar();
        if (isSeat) {
            // Seat mode: the first load comes from the server; later resumes treat the state as a
            // weekday selection rebuilt from weekInfos.
            if (firstLoad) {
                loadSeatTime();
            } else {
                timeType = "3";
                showWeekSelection();
            }
        } else {
            if (firstLoad) {
                // Navigation first load: the stored type picks the row; a type other than 1, 2 or
                // 3 only sets timeType.
                timeType = String.valueOf(navigationInfo.getTimeType());
                if (navigationInfo.getTimeType() == 1) {
                    isHoliday = false;
                    selectTab(allImage, allTime, allTimeText);
                    startTime = "00:00:00";
                    endTime = "23:59:59";
                } else if (navigationInfo.getTimeType() == 2) {
                    isHoliday = false;
                    selectTab(weekImage, weekText, weekTime);
                    StringBuffer sb = new StringBuffer();
                    StringBuffer weekBuffer = new StringBuffer();
                    // Maps each code "1" to "7" to a weekday label for display while week keeps
                    // the raw codes; e.g. codes ["1","3"] give text "周一,周三" and week "1,3". A code
                    // outside that range adds no label but still a comma.
                    for (int i = 0; i < navigationInfo.getAppointTimeWeek().size(); i++) {
                        if (((String) navigationInfo.getAppointTimeWeek().get(i)).equals("1")) {
                            sb.append("周一");
                        } else if (((String) navigationInfo.getAppointTimeWeek().get(i)).equals("2")) {
                            sb.append("周二");
                        } else if (((String) navigationInfo.getAppointTimeWeek().get(i)).equals("3")) {
                            sb.append("周三");
                        } else if (((String) navigationInfo.getAppointTimeWeek().get(i)).equals("4")) {
                            sb.append("周四");
                        } else if (((String) navigationInfo.getAppointTimeWeek().get(i)).equals("5")) {
                            sb.append("周五");
                        } else if (((String) navigationInfo.getAppointTimeWeek().get(i)).equals("6")) {
                            sb.append("周六");
                        } else if (((String) navigationInfo.getAppointTimeWeek().get(i)).equals("7")) {
                            sb.append("周日");
                        }
                        weekBuffer.append((String) navigationInfo.getAppointTimeWeek().get(i));
                        if (i != navigationInfo.getAppointTimeWeek().size() - 1) {
                            sb.append(",");
                            weekBuffer.append(",");
                        }
                    }
                    weekTime.setText(sb.toString().trim());
                    week = weekBuffer.toString().trim();
                    StringBuffer startTimeBuffer = new StringBuffer();
                    // Start and end lists are joined the same way, in list order, matching the
                    // format of week.
                    for (int i = 0; i < navigationInfo.getStartTime().size(); i++) {
                        startTimeBuffer.append((String) navigationInfo.getStartTime().get(i));
                        if (i != navigationInfo.getStartTime().size() - 1) {
                            startTimeBuffer.append(",");
                        }
                    }
                    startTime = startTimeBuffer.toString().trim();
                    StringBuffer endTimeBuffer = new StringBuffer();
                    for (int i = 0; i < navigationInfo.getEndTime().size(); i++) {
                        endTimeBuffer.append((String) navigationInfo.getEndTime().get(i));
                        if (i != navigationInfo.getEndTime().size() - 1) {
                            endTimeBuffer.append(",");
                        }
                    }
                    endTime = endTimeBuffer.toString().trim();
                } else if (navigationInfo.getTimeType() == 3) {
                    isHoliday = true;
                    selectTab(holidayImage, holidayText, holidayTime);
                    // Only the first start and end entries are used for a holiday; an empty one
                    // falls back to today's full day, and the range is shown as "start~end".
                    startTime = (String) navigationInfo.getStartTime().get(0);
                    if (TextUtils.isEmpty(startTime)) {
                        startTime = DateUtils2.getCurrentDate() + " 00:00:00";
                    }
                    endTime = (String) navigationInfo.getEndTime().get(0);
                    if (TextUtils.isEmpty(endTime)) {
                        endTime = DateUtils2.getCurrentDate() + " 23:59:59";
                    }

                    holidayTime.setText(startTime + "~" + endTime);
                }
            } else {

                // Later resumes: when not holiday, the weekday selection is rebuilt from weekInfos
                // as type "2"; otherwise the holiday range in startTime and endTime is shown as
                // type "3".
                if (!isHoliday) {
                    timeType = "2";
                    showWeekSelection();
                } else {
                    holidayTime.setText(startTime + "~" + endTime);
                    timeType = "3";
                    selectTab(holidayImage, holidayText, holidayTime);
                }
            }
        }
    }
}
