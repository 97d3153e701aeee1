/*
 * Shows four call-report pages (date, seat, call time period and area) in a swipeable pager, with
 * a tab row above and a week/months/year period row below. A tab or period click sets tabType and
 * periodType, repaints both rows through updateTabStyles and updatePeriodStyles, and then
 * loadCurrentTab hides the report lists and calls the loader that matches tabType. Each loader
 * appends a fixed path to serverUrl, turns periodType into a timeType parameter, clears the shared
 * dataList and passes the request to httpHelper with a callback built on this fragment. onResume
 * repaints the rows and reloads only while dataList is empty.
 */
package cn.talvotor.shell.tabs.report.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.AppsShowHomePageAdapter;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.views.AppsHomeViewPage;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that holds the tab and period state and builds the four report pages; Lint's
 * ValidFragment check is turned off for this class.
 */
@SuppressLint("ValidFragment")
public class ReportLayout1Fragment extends AppsRootFragment implements OnClickListener, LoadingCancelListener {

    /* 主体tab */
    LinearLayout topNavLayout;
    /**
     * Tab buttons; initViews points each one's clicks at onClick, which switches tabType.
     */
    private RelativeLayout dateButton;
    private RelativeLayout seatButton;
    private RelativeLayout timeButton;
    private RelativeLayout locationButton;
    /**
     * Underline, label and icon for each tab; updateTabStyles gives the chosen tab's set the
     * highlighted look and the other three the unselected look.
     */
    private TextView dateLine, seatLine, timeLine, locationLine;
    private TextView dateText, seatText, timeText, locationText;
    private ImageView dateIcon, seatIcon, timeIcon, locationIcon;

    /* 时间tab */
    RelativeLayout bottomContent;
    /**
     * Period buttons; onClick maps them to periodWeek, periodMonths and periodYear.
     */
    private RelativeLayout weekButton;
    private RelativeLayout monthsButton;
    private RelativeLayout yearButton;
    /**
     * Period labels; updatePeriodStyles turns the chosen one white and the rest
     * report_unselect__time_color.
     */
    private TextView weekTimeText, monthsTimeText, yearTimeText;

    /* view pager */
    private AppsHomeViewPage viewPager;
    /**
     * Pages in pager order: index 0 is date, 1 seat, 2 time period and 3 area. These indexes match
     * the tab ids and the setCurrentItem calls in onClick.
     */
    private ArrayList<View> reportViews;
    private AppsShowHomePageAdapter pagerAdapter;

    /* report view */
    ReportView dateReportView; // 日期
    ReportSeatView seatReportView; // 坐席
    ReportView timeReportView; // 通话时间段
    ReportView areaReportView; // 通话地区
    
    /**
     * Period codes. periodNone puts no timeType into a request, while week, months and year send
     * "month", "quarter" and "year" in that order.
     */
    private final int periodNone = 0;
    private final int periodWeek = 1;
    private final int periodMonths = 2;
    private final int periodYear = 3;
    /**
     * Current period. Every tab click resets it to periodYear, and so does the date branch of
     * updateTabStyles.
     */
    int periodType = periodNone;

    /**
     * Tab ids. Each one equals the index of its page in reportViews.
     */
    private final int dateTabId = 0;
    private final int seatTabId = 1;
    private final int timeTabId = 2;
    private final int locationTabId = 3;
    /**
     * Starts on the date tab, so the first onResume requests the time report.
     */
    int tabType = dateTabId;

    /**
     * Shared result list. Every loader and every tab or period click clears it, and onResume
     * reloads only while it is empty.
     */
    ArrayList dataList;

    protected Context context;
    /**
     * Activity that embeds this fragment's activity. onCreate finds it through getParent, and the
     * cast needs the parent to be of this class.
     */
    private Home_PageLayout15FragmentActivity parentActivity;

    protected LoadingDialog loadingDialog;
    /**
     * Rebuilt by each loader, so it holds the URL of the most recent request.
     */
    private String requestUrl;
    private String serverUrl;
    /**
     * Created by the first load and reused by every later one.
     */
    AppsHttpRequest httpHelper;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        View view = inflater.inflate(R.layout.fragment_tabs_report_layout1_view, container, false);
        // initViews builds the report pages with context, so onCreate must already have run, which
        // the fragment lifecycle ensures.
        initViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // context is set before anything else because the loading dialog and, later, initViews
        // both use it.
        context = getActivity();
        // The dialog gets this fragment as its cancel listener, so onCancelLoadingDialog runs when
        // the user cancels it.
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        // Base address for all four report URLs.
        serverUrl = AppsDataInfo.getInstance(context).getServer();
        dataList = new ArrayList();
        // Kept so that onResume can hide the host's tab bar.
        parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
        super.onCreate(savedInstanceState);
    }

    private void initViews(View view) {
    	bottomContent = (RelativeLayout) view.findViewById(R.id.boottom_content);

    	topNavLayout = (LinearLayout) view.findViewById(R.id.layout_topNavLayout);

    	dateButton = (RelativeLayout) view.findViewById(R.id.report_radio_date_bt);
    	seatButton = (RelativeLayout) view.findViewById(R.id.report_radio_seat_bt);
    	timeButton = (RelativeLayout) view.findViewById(R.id.report_radio_time_bt);
    	locationButton = (RelativeLayout) view.findViewById(R.id.report_radio_location_bt);

    	dateLine = (TextView) view.findViewById(R.id.report_text_date_line);
    	seatLine = (TextView) view.findViewById(R.id.report_radio_seat_bt_line);
    	timeLine = (TextView) view.findViewById(R.id.report_image_time_line);
    	locationLine = (TextView) view.findViewById(R.id.report_radio_location_bt_line);

    	// Each of the four tabs sends its clicks to onClick.
    	dateButton.setOnClickListener(this);
    	seatButton.setOnClickListener(this);
    	timeButton.setOnClickListener(this);
    	locationButton.setOnClickListener(this);

    	dateText = (TextView) view.findViewById(R.id.report_text_date);
    	seatText = (TextView) view.findViewById(R.id.report_text_seat);
    	timeText = (TextView) view.findViewById(R.id.report_text_time);
    	locationText = (TextView) view.findViewById(R.id.report_text_location);

    	dateIcon = (ImageView) view.findViewById(R.id.report_image_date);
    	seatIcon = (ImageView) view.findViewById(R.id.report_image_seat);
    	timeIcon = (ImageView) view.findViewById(R.id.report_image_time);
    	locationIcon = (ImageView) view.findViewById(R.id.report_image_location);

    	weekButton = (RelativeLayout) view.findViewById(R.id.report_radio_te_week_bt);
    	monthsButton = (RelativeLayout) view.findViewById(R.id.report_radio_te_months_bt);
    	yearButton = (RelativeLayout) view.findViewById(R.id.report_radio_te_year_bt);

    	// Each period button also sends its clicks to onClick.
    	weekButton.setOnClickListener(this);
    	monthsButton.setOnClickListener(this);
    	yearButton.setOnClickListener(this);

    	weekTimeText = (TextView) view.findViewById(R.id.report_text_te_week);
    	monthsTimeText = (TextView) view.findViewById(R.id.report_text_te_months);
    	yearTimeText = (TextView) view.findViewById(R.id.report_text_year);

        // Insertion order sets the pager index of each page and must stay date, seat, time period,
        // area to match the tab ids.
        reportViews = new ArrayList<>();
        dateReportView = new ReportView(context);
        // Only the date page is built with true. For the seat page, false keeps the total footer
        // off its list.
        dateReportView.initViews(true);
        reportViews.add(dateReportView);
        seatReportView = new ReportSeatView(context);
        seatReportView.initLayout(false);
        reportViews.add(seatReportView);
        timeReportView = new ReportView(context);
        timeReportView.initViews(false);
        reportViews.add(timeReportView);
        areaReportView = new ReportView(context);
        areaReportView.initViews(false);
        reportViews.add(areaReportView);

        // The adapter shows each view in reportViews as one pager page.
        pagerAdapter = new AppsShowHomePageAdapter(context, reportViews);
        viewPager = (AppsHomeViewPage) view.findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        // The page-change listener is handed this fragment.
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the host's tab bar every time this fragment comes back to the screen.
        parentActivity.hideTabBar();
        // Tab styles go first. On the date tab they reset periodType to periodYear, so a period
        // already chosen is put back before updatePeriodStyles draws it.
        int resumedPeriod = periodType;
        updateTabStyles();
        if (resumedPeriod != periodNone)
            periodType = resumedPeriod;
        updatePeriodStyles();
        // dataList is empty on first display and after any clear, so a resume in that state
        // reloads the current tab.
        if (dataList.size() <= 0) {
            loadCurrentTab();
        }
    }

    /**
     * Requests the date tab's report. Example: with periodType periodMonths it posts
     * timeType=quarter to serverUrl + "/http/query/timeReport.do". With periodNone it sends an
     * empty map.
     */
    final void loadTimeReport() {
        try {
            // Joins the server address, a slash and the fixed path. A server value S gives
            // S/http/query/timeReport.do.
            StringBuffer buffer = new StringBuffer();
            buffer.append(serverUrl).append("/").append("http/query/timeReport.do");
            requestUrl = buffer.toString();
            if (httpHelper == null)
                httpHelper = new AppsHttpRequest(context);
            // The loading dialog appears before the request is sent, and onCancelLoadingDialog
            // dismisses it.
            if (loadingDialog != null)
                loadingDialog.showWithMessage(context.getResources().getString(R.string.str_loading));

            Map<String, String> map = new HashMap<String, String>();
            // Maps the period to timeType: months to quarter, year to year, week to month.
            // periodNone adds nothing.
            if (periodType == periodMonths)
                map.put("timeType", "quarter");
            else if (periodType == periodYear)
                map.put("timeType", "year");
            else if(periodType == periodWeek)
            	map.put("timeType", "month");
            // The old results are dropped before the new request goes out.
            dataList.clear();
            // The callback is handed this fragment.
            httpHelper.request(new FirstReportLoadCallback(this), requestUrl, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as loadTimeReport, but for the seat tab: path sitReport.do and a
     * SecondReportLoadCallback.
     */
    final void loadSeatReport() {
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(serverUrl).append("/").append("http/query/sitReport.do");
            requestUrl = buffer.toString();
            if (httpHelper == null)
                httpHelper = new AppsHttpRequest(context);
            if (loadingDialog != null)
                loadingDialog.showWithMessage(context.getResources().getString(R.string.str_loading));

            Map<String, String> map = new HashMap<String, String>();
            if (periodType == periodMonths)
                map.put("timeType", "quarter");
            else if (periodType == periodYear)
                map.put("timeType", "year");
            else if(periodType == periodWeek)
            	map.put("timeType", "month");
            dataList.clear();
            httpHelper.request(new SecondReportLoadCallback(this), requestUrl, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as loadTimeReport, but for the time-period tab: path timeIntervalReport.do and a
     * ThirdReportLoadCallback.
     */
    final void loadTimeIntervalReport() {
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(serverUrl).append("/").append("http/query/timeIntervalReport.do");
            requestUrl = buffer.toString();
            if (httpHelper == null)
                httpHelper = new AppsHttpRequest(context);
            if (loadingDialog != null)
                loadingDialog.showWithMessage(context.getResources().getString(R.string.str_loading));

            Map<String, String> map = new HashMap<String, String>();
            if (periodType == periodMonths)
                map.put("timeType", "quarter");
            else if (periodType == periodYear)
                map.put("timeType", "year");
            else if(periodType == periodWeek)
            	map.put("timeType", "month");
            dataList.clear();
            httpHelper.request(new ThirdReportLoadCallback(this), requestUrl, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as loadTimeReport, but for the area tab: path areaReport.do and a
     * FourthReportLoadCallback.
     */
    final void loadAreaReport() {
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(serverUrl).append("/").append("http/query/areaReport.do");
            requestUrl = buffer.toString();
            if (httpHelper == null)
                httpHelper = new AppsHttpRequest(context);
            if (loadingDialog != null)
                loadingDialog.showWithMessage(context.getResources().getString(R.string.str_loading));

            Map<String, String> map = new HashMap<String, String>();
            if (periodType == periodMonths)
                map.put("timeType", "quarter");
            else if (periodType == periodYear)
                map.put("timeType", "year");
            else if(periodType == periodWeek)
            	map.put("timeType", "month");
            dataList.clear();
            httpHelper.request(new FourthReportLoadCallback(this), requestUrl, map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paints the tab row from tabType. The chosen tab gets an inventory_title_color underline and
     * label and its select icon. The other three get bb underlines, report_unselect_color labels
     * and unselect icons. A tabType outside the four ids changes nothing.
     */
    public void updateTabStyles() {
        if (tabType == dateTabId) {
        	// Only the date tab forces the year period here, before updateWeekButton reads
        	// periodType, so the week background it draws is the unselected one.
        	periodType = periodYear;
            updateWeekButton();
            dateLine.setBackgroundColor(context.getResources().getColor(R.color.inventory_title_color));
            seatLine.setBackgroundColor(context.getResources().getColor(R.color.bb));
            timeLine.setBackgroundColor(context.getResources().getColor(R.color.bb));
            locationLine.setBackgroundColor(context.getResources().getColor(R.color.bb));
            
            dateIcon.setBackgroundResource(R.drawable.report_date_select);
            seatIcon.setBackgroundResource(R.drawable.report_seat_unselect);
            timeIcon.setBackgroundResource(R.drawable.report_time_unselect);
            locationIcon.setBackgroundResource(R.drawable.report_location_unselect);
            
            dateText.setTextColor(context.getResources().getColor(R.color.inventory_title_color));
            seatText.setTextColor(context.getResources().getColor(R.color.report_unselect_color));
            timeText.setTextColor(context.getResources().getColor(R.color.report_unselect_color));
            locationText.setTextColor(context.getResources().getColor(R.color.report_unselect_color));
            
            // Only the date branch greys the months and year labels. updatePeriodStyles, called
            // after this, whitens the chosen one.
            monthsTimeText.setTextColor(context.getResources().getColor(R.color.report_unselect_color));
            yearTimeText.setTextColor(context.getResources().getColor(R.color.report_unselect_color));

        } else if (tabType == seatTabId) {
            updateWeekButton();
            dateLine.setBackgroundColor(context.getResources().getColor(R.color.bb));
            seatLine.setBackgroundColor(context.getResources().getColor(R.color.inventory_title_color));
            timeLine.setBackgroundColor(context.getResources().getColor(R.color.bb));
            locationLine.setBackgroundColor(context.getResources().getColor(R.color.bb));
            
            dateIcon.setBackgroundResource(R.drawable.report_date_unselect);
            seatIcon.setBackgroundResource(R.drawable.report_seat_select);
            timeIcon.setBackgroundResource(R.drawable.report_time_unselect);
            locationIcon.setBackgroundResource(R.drawable.report_location_unselect);
            
            dateText.setTextColor(context.getResources().getColor(R.color.report_unselect_color));
            seatText.setTextColor(context.getResources().getColor(R.color.inventory_title_color));
            timeText.setTextColor(context.getResources().getColor(R.color.report_unselect_color));
            locationText.setTextColor(context.getResources().getColor(R.color.report_unselect_color));

        } else if (tabType == timeTabId) {
            updateWeekButton();
            dateLine.setBackgroundColor(context.getResources().getColor(R.color.bb));
            seatLine.setBackgroundColor(context.getResources().getColor(R.color.bb));
            timeLine.setBackgroundColor(context.getResources().getColor(R.color.inventory_title_color));
            locationLine.setBackgroundColor(context.getResources().getColor(R.color.bb));
            
            dateIcon.setBackgroundResource(R.drawable.report_date_unselect);
            seatIcon.setBackgroundResource(R.drawable.report_seat_unselect);
            timeIcon.setBackgroundResource(R.drawable.report_time_select);
            locationIcon.setBackgroundResource(R.drawable.report_location_unselect);
            
            dateText.setTextColor(context.getResources().getColor(R.color.report_unselect_color));
            seatText.setTextColor(context.getResources().getColor(R.color.report_unselect_color));
            timeText.setTextColor(context.getResources().getColor(R.color.inventory_title_color));
            locationText.setTextColor(context.getResources().getColor(R.color.report_unselect_color));

        } else if (tabType == locationTabId) {
            updateWeekButton();
            dateLine.setBackgroundColor(context.getResources().getColor(R.color.bb));
            seatLine.setBackgroundColor(context.getResources().getColor(R.color.bb));
            timeLine.setBackgroundColor(context.getResources().getColor(R.color.bb));
            locationLine.setBackgroundColor(context.getResources().getColor(R.color.inventory_title_color));
            
            dateIcon.setBackgroundResource(R.drawable.report_date_unselect);
            seatIcon.setBackgroundResource(R.drawable.report_seat_unselect);
            timeIcon.setBackgroundResource(R.drawable.report_time_unselect);
            locationIcon.setBackgroundResource(R.drawable.report_location_select);
            
            dateText.setTextColor(context.getResources().getColor(R.color.report_unselect_color));
            seatText.setTextColor(context.getResources().getColor(R.color.report_unselect_color));
            timeText.setTextColor(context.getResources().getColor(R.color.report_unselect_color));
            locationText.setTextColor(context.getResources().getColor(R.color.inventory_title_color));
        }
    }

    /**
     * Passes the flag to setListVisible on all four pages.
     */
    public void setAllReportViewsSelected(boolean isVisible) {
        dateReportView.setListVisible(isVisible);
        seatReportView.setListVisible(isVisible);
        timeReportView.setListVisible(isVisible);
        areaReportView.setListVisible(isVisible);
    }

    /**
     * Sets the week button's background to rigth_selct when periodType is periodWeek and to
     * rigth_unselct otherwise. Both tabType branches apply this same rule.
     */
    public void updateWeekButton(){
        if (tabType == dateTabId) {
        	if (periodType == periodWeek) {
        		weekButton.setBackgroundResource(R.drawable.rigth_selct);
        	} else {
        		weekButton.setBackgroundResource(R.drawable.rigth_unselct);
        	}
        	
        } else {
        	if (periodType == periodWeek) {
        		weekButton.setBackgroundResource(R.drawable.rigth_selct);
        	} else {
        		weekButton.setBackgroundResource(R.drawable.rigth_unselct);
        	}
        }

    }
    /**
     * Paints the period row from periodType. Each branch first lets updateWeekButton set the week
     * background, then sets the months (middle_*) and year (left_*) backgrounds and whitens the
     * chosen label. Example: periodMonths gives week rigth_unselct, months middle_select, year
     * left_unselct, and only monthsTimeText turns white.
     */
    public void updatePeriodStyles() {
        if (periodType == periodNone) {
            updateWeekButton();
            // With no period chosen, all three buttons and labels get the unselected look.
            weekButton.setBackgroundResource(R.drawable.rigth_unselct);
            monthsButton.setBackgroundResource(R.drawable.middle_unselct);
            yearButton.setBackgroundResource(R.drawable.left_unselct);

            weekTimeText.setTextColor(context.getResources().getColor(R.color.report_unselect__time_color));
            monthsTimeText.setTextColor(context.getResources().getColor(R.color.report_unselect__time_color));
            yearTimeText.setTextColor(context.getResources().getColor(R.color.report_unselect__time_color));

        } else if (periodType == periodWeek) {
            updateWeekButton();
            monthsButton.setBackgroundResource(R.drawable.middle_unselct);
            yearButton.setBackgroundResource(R.drawable.left_unselct);

            weekTimeText.setTextColor(context.getResources().getColor(R.color.white));
            monthsTimeText.setTextColor(context.getResources().getColor(R.color.report_unselect__time_color));
            yearTimeText.setTextColor(context.getResources().getColor(R.color.report_unselect__time_color));

        } else if (periodType == periodMonths) {
            updateWeekButton();
            monthsButton.setBackgroundResource(R.drawable.middle_select);
            yearButton.setBackgroundResource(R.drawable.left_unselct);

            weekTimeText.setTextColor(context.getResources().getColor(R.color.report_unselect__time_color));
            monthsTimeText.setTextColor(context.getResources().getColor(R.color.white));
            yearTimeText.setTextColor(context.getResources().getColor(R.color.report_unselect__time_color));

        } else if (periodType == periodYear) {
            updateWeekButton();
            monthsButton.setBackgroundResource(R.drawable.middle_unselct);
            yearButton.setBackgroundResource(R.drawable.left_selct);

            weekTimeText.setTextColor(context.getResources().getColor(R.color.report_unselect__time_color));
            monthsTimeText.setTextColor(context.getResources().getColor(R.color.report_unselect__time_color));
            yearTimeText.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Hides the lists on all four pages, then starts the one loader that matches tabType. Any
     * other tabType value does nothing.
     */
    public void loadCurrentTab() {
        if (tabType == dateTabId) {
            setAllReportViewsSelected(false);
            loadTimeReport();

        } else if (tabType == seatTabId) {
            setAllReportViewsSelected(false);
            loadSeatReport();

        } else if (tabType == timeTabId) {
            setAllReportViewsSelected(false);
            loadTimeIntervalReport();

        } else if (tabType == locationTabId) {
            setAllReportViewsSelected(false);
            loadAreaReport();
        }
    }
    
    public void clearDataList() {
        dataList.clear();
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // A click on the tab or period that is already current does nothing. A new tab moves the
        // pager, resets the period to year, clears the data, repaints both rows and reloads. A new
        // period clears the data, repaints the period row and reloads the current tab.
        switch (v.getId()) {
        case R.id.report_radio_date_bt:
            if (tabType != dateTabId) {
                // Page index 0 is the date page, matching dateTabId.
                viewPager.setCurrentItem(0);
                tabType = dateTabId;
                // The period is reset before updateTabStyles and updatePeriodStyles, so both rows
                // are drawn with year selected.
                periodType = periodYear;
                clearDataList();
                updateTabStyles();
                updatePeriodStyles();
                loadCurrentTab();
            }
            break;

        case R.id.report_radio_seat_bt:
            if (tabType != seatTabId) {
                viewPager.setCurrentItem(1);
                tabType = seatTabId;
                periodType = periodYear;
                clearDataList();
                updateTabStyles();
                updatePeriodStyles();
                loadCurrentTab();
            }
            break;

        case R.id.report_radio_time_bt:
            if (tabType != timeTabId) {
                viewPager.setCurrentItem(2);
                clearDataList();
                tabType = timeTabId;
                periodType = periodYear;
                updateTabStyles();
                updatePeriodStyles();
                loadCurrentTab();
            }
            break;

        case R.id.report_radio_location_bt:
            if (tabType != locationTabId) {
                viewPager.setCurrentItem(3);
                clearDataList();
                tabType = locationTabId;
                periodType = periodYear;
                updateTabStyles();
                updatePeriodStyles();
                updatePeriodStyles();
                loadCurrentTab();
            }
            break;

        case R.id.report_radio_te_week_bt:
            // Week selects periodWeek, which the loaders send as timeType "month".
            if (periodType != periodWeek) {
                periodType = periodWeek;
                clearDataList();
                updatePeriodStyles();
                loadCurrentTab();
            }
            break;

        case R.id.report_radio_te_months_bt:
            // Months selects periodMonths, which the loaders send as timeType "quarter".
            if (periodType != periodMonths) {
                periodType = periodMonths;
                clearDataList();
                updatePeriodStyles();
                loadCurrentTab();
            }
            break;

        case R.id.report_radio_te_year_bt:
            if (periodType != periodYear) {
                periodType = periodYear;
                clearDataList();
                updatePeriodStyles();
                loadCurrentTab();
            }
            break;
        }
    }

}
