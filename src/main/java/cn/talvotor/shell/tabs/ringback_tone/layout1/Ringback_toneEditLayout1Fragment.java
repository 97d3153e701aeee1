/*
 * Edits one existing ringback-tone rule, passed in the arguments under "ring_info". onCreateView
 * reads the rule, adds save and back buttons to the host's header and calls bindViews. bindViews
 * fills the form from the rule, builds the seven-day weekList and calls loadRingData. The user
 * then switches between holiday mode (start and end date-times) and weekly mode (times of day plus
 * checked weekdays). The picker listeners, ChooseRingListener and the grid listener write straight
 * into this fragment's package-private fields. saveRing checks those fields, encodes them into a
 * single "data" parameter and posts it, and SaveRingCallback handles the reply.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvotor.base.AppsFragmentActivity;
import cn.talvotor.base.AppsRootFragment;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.base.utilities.ParamEncoder;
import cn.talvotor.base.views.AppGirdView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.views.SeatDialog;
import cn.talvotor.base.views.picker.DateTimePickerDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.RingInfos;
import cn.talvotor.base.vo.nh.SmsContentInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.tabs.leakagehangsms.layout1.SmsStateAdapter;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Ringback_toneEditLayout1Fragment extends AppsRootFragment implements View.OnClickListener,LoadingCancelListener {

    /**
     * The rule being edited, set in onCreateView from the "ring_info" argument. bindViews
     * dereferences it, so it must be set before bindViews runs.
     */
    RingInfos ringInfo;
    private RelativeLayout     titleBar;
    private View               operationButtonView;
    private RelativeLayout.LayoutParams          layoutParams;
    private RelativeLayout     filterButton;
    private RelativeLayout     createButton;
    private TextView           createText;

    private RelativeLayout     holidaysTypeLayout;
    private RelativeLayout     weekTypeLayout;
    private ImageView          holidaysTypeIcon;
    private ImageView          weekTypeIcon;
    private AppGirdView timeRangeGrid;
    private RelativeLayout     startTimeLayout;
    private RelativeLayout     endTimeLayout;
    TextView startTimeText;
    TextView endTimeText;
    private RelativeLayout     chooseLayout;
    TextView chooseText;
    RelativeLayout messageLayout;
    ImageView messageIcon;
    private LinearLayout timeLine;
    private RelativeLayout     pointLayout;
    private String             server;
    private String             url;
    private AppsHttpRequest requester;
    protected LoadingDialog loadingDialog;
    private Home_PageLayout15FragmentActivity parentActivity;
    /**
     * True for holiday mode and false for weekly mode. It decides the picker types, the validation
     * and the timeType sent.
     */
    private boolean isHoliday = false;
    /**
     * Key of the rule being edited, copied from ringInfo in bindViews and sent as ringId.
     */
    private String ringId = "";
    /**
     * Chosen ring id. It starts from ringInfo and is overwritten by ChooseRingListener.
     */
    String ringtoneId = "";
    /**
     * Toggled by ring_message_layout and sent as MessageSetting "1" or "0". bindViews shows it
     * unchecked, matching its false start.
     */
    boolean messageSetting = false;
    /**
     * Entries are read as AppsPopupBean by ChooseRingListener and passed to SeatDialog as its
     * choices.
     */
    ArrayList chooseRingList = new ArrayList();
    /**
     * Holds the seven weekday SmsContentInfo entries that saveRing reads in weekly mode.
     */
    ArrayList weekList = new ArrayList();
    SmsStateAdapter adapter;



    /**
     * Rebuilds weekList with ids "1" to "7", Monday to Sunday. An entry is checked when its id
     * appears in the comma-split timeRange, so "1,3" checks Monday and Wednesday. Clearing the
     * list first keeps it at seven entries when this is called again.
     */
    private void initWeekList(){
        weekList.clear();
        String[] weeks = {"周一","周二","周三","周四","周五","周六","周日"};
        String[] strArray = ringInfo.getTimeRange().split(",");
        for (int i = 0; i < weeks.length; i++){
            SmsContentInfo ringWeek =new SmsContentInfo();
            ringWeek.setId((i + 1) +"");
            ringWeek.setContent(weeks[i]);
            boolean flag = false;
            for (int j = 0;j < strArray.length; j++){
                if (strArray[j].equals(String.valueOf(i + 1)))
                {
                    flag = true;
                    break;
                }
            }
            ringWeek.setCheck(flag);
            ringWeek.setEnable(true);
            weekList.add(ringWeek);
        }
        // A fresh adapter is set on each call, so the grid shows the rebuilt list.
        adapter = new SmsStateAdapter(weekList,getActivity());
        timeRangeGrid.setAdapter(adapter);
        timeRangeGrid.setOnItemClickListener(new RingbackToneEditItemClickListener(this));

    }

    private void bindViews(View view) {
        timeLine = (LinearLayout) view.findViewById(R.id.line);
        pointLayout = (RelativeLayout) view.findViewById(R.id.ring_point_layout);
        holidaysTypeLayout = (RelativeLayout) view.findViewById(R.id.ring_holidays_type_layout);
        weekTypeLayout = (RelativeLayout) view.findViewById(R.id.ring_week_type_layout);
        holidaysTypeIcon = (ImageView) view.findViewById(R.id.ring_holidays_type);
        weekTypeIcon = (ImageView) view.findViewById(R.id.ring_week_type);
        timeRangeGrid = (AppGirdView) view.findViewById(R.id.time_range);
        startTimeLayout = (RelativeLayout) view.findViewById(R.id.ring_start_time_layout);
        endTimeLayout = (RelativeLayout) view.findViewById(R.id.ring_end_time_layout);
        startTimeText = (TextView) view.findViewById(R.id.ring_start_time);
        endTimeText = (TextView) view.findViewById(R.id.ring_end_time);
        chooseLayout = (RelativeLayout) view.findViewById(R.id.ring_choose_layout);
        chooseText = (TextView) view.findViewById(R.id.ring_choose);
        messageLayout = (RelativeLayout) view.findViewById(R.id.ring_message_layout);
        messageIcon = (ImageView) view.findViewById(R.id.ring_select_message_view);
        holidaysTypeLayout.setOnClickListener(this);
        weekTypeLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        chooseLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);

        // A stored name equal to the text "null" is shown as empty.
        if (!"null".equals(ringInfo.getRingName())) {
            chooseText.setText(ringInfo.getRingName());
        }
        else {
            chooseText.setText("");
        }

         // time type "2": holiday date range, "3": weekly days
         if (ringInfo.getTimeType().equals("2")) {
             // Holiday rules store timeRange as "startDate~endDate". Each date is joined with its
             // time so the text fields hold full date-times. A range without "~" makes strings[1]
             // throw ArrayIndexOutOfBoundsException.
             weekTypeIcon.setImageResource(R.drawable.unrmb_pwd);
             holidaysTypeIcon.setImageResource(R.drawable.rmb_pwd);
             timeLine.setVisibility(View.GONE);
             pointLayout.setVisibility(View.GONE);
             String[] strings = ringInfo.getTimeRange().split("~");
             startTimeText.setText(strings[0] + " " + ringInfo.getStartTime());
             endTimeText.setText(strings[1] + " " + ringInfo.getEndTime());
             isHoliday = true;

        }
        else if (ringInfo.getTimeType().equals("3")) {
            // For weekly rules the fields hold only the times, and the checked days come from
            // initWeekList.
            weekTypeIcon.setImageResource(R.drawable.rmb_pwd);
            holidaysTypeIcon.setImageResource(R.drawable.unrmb_pwd);
            timeLine.setVisibility(View.VISIBLE);
            pointLayout.setVisibility(View.VISIBLE);
            startTimeText.setText(ringInfo.getStartTime());
            endTimeText.setText(ringInfo.getEndTime());
            isHoliday = false;
        }

        // The grid is built whatever the type, so weekList has its seven entries if the user
        // switches to weekly mode.
        initWeekList();

        messageIcon.setImageResource(R.drawable.unrmb_pwd);

        // These ids must be set before a save. loadRingData comes last, once the form is filled.
        ringId = ringInfo.getRingId();

        ringtoneId = ringInfo.getRingtoneId();

        loadRingData();
    }

    /**
     * Checks the form in order and stops at the first failure with a toast: start text, end text,
     * then the rules for the current mode. Only then does it build the request. The loading dialog
     * is shown before sending and is dismissed by SaveRingCallback through onCancelLoadingDialog.
     */
    final void saveRing(){
        String startStr = startTimeText.getText().toString().trim();
        String endStr = endTimeText.getText().toString().trim();
        if (TextUtils.isEmpty(startStr)){
            Toast.makeText(getActivity(), "请选择开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        else if (TextUtils.isEmpty(endStr)){
            Toast.makeText(getActivity(), "请选择结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        String appointedTime = "";
        // Weekly mode joins the checked ids in list order with commas, so checking Monday and
        // Friday gives "1,5". No checked day stops the save.
        if (!isHoliday){
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < weekList.size(); i++){
                if (((SmsContentInfo)weekList.get(i)).getCheck())
                {
                    if (sb.length() > 0)
                        sb.append(",");
                    sb.append(((SmsContentInfo)weekList.get(i)).getId());
                }
            }
            appointedTime = sb.toString().trim();
            if (TextUtils.isEmpty(appointedTime)){
                Toast.makeText(getActivity(), "请选择指定时间", Toast.LENGTH_SHORT).show();
                return;
            }
            // The save proceeds only when DateUtils2.isTimeBefore(start, end) returns true.
            if (!DateUtils2.isTimeBefore(startStr,endStr)){
                Toast.makeText(getActivity(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        else {
            // Holiday mode needs a start that is not before the current date-time and a start that
            // is before the end. ":00" is appended to both texts before comparing.
            String now = DateUtils2.getCurrentDateTime();
            if (DateUtils2.isDateTimeBefore(startStr+":00",now)){
                Toast.makeText(getActivity(), "开始时间必须大于现在时间", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!DateUtils2.isDateTimeBefore(startStr+":00",endStr+":00")){
                Toast.makeText(getActivity(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                return;
            }

        }

        // The endpoint is the configured server followed by "/http/crm/saveRing.do". The url field
        // is shared with loadRingData and overwritten by each call.
        StringBuffer buffer = new StringBuffer();
        buffer.append(server).append("/");
        buffer.append("http/crm/saveRing.do");
        url = buffer.toString();

        // The requester is created on first use and then shared with loadRingData.
        if (requester == null) {
            requester = new AppsHttpRequest(getActivity());
        }


        if (loadingDialog != null) {
            loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
        }



        HashMap<String, Object> map = new HashMap<>();
        map.put("ringId",ringId);
        // appointedTime is sent only in weekly mode. Holiday requests carry just the start and end
        // date-times.
        if (!isHoliday)
            map.put("appointedTime",appointedTime);
        map.put("startTime",startStr);
        map.put("endTime",endStr);
        // An empty ringtoneId, the text null, or null in quotes is sent as an empty chooseRing.
        if (TextUtils.isEmpty(ringtoneId) || "null".equals(ringtoneId) || "\"null\"".equals(ringtoneId))
        {
            map.put("chooseRing","");
        }
        else
        {
            map.put("chooseRing", ringtoneId);
        }
        map.put("MessageSetting",messageSetting ? "1" : "0");
        // The sent codes are "0" for holiday and "1" for weekly. These differ from the "2" and "3"
        // codes read from ringInfo.
        map.put("timeType",isHoliday ? "0" : "1");

        HashMap<String, String> mapRequest = new HashMap<>();
        // The whole field map is encoded by ParamEncoder into the single "data" parameter.
        mapRequest.put("data", ParamEncoder.encode(map));
        requester.request(new SaveRingCallback(this), url, mapRequest);
    }

    /**
     * Requests initRing.do on the same server with no parameters. The loading dialog shows until
     * the reply, which is handled by EditRingtoneListCallback.
     */
    final void loadRingData(){
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(server).append("/");
        stringBuffer.append("http/crm/initRing.do");
        url = stringBuffer.toString();

        if (requester == null) {
            requester = new AppsHttpRequest(getActivity());
        }


        if (loadingDialog != null) {
            loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
        }


        HashMap<String, String> mapRequest = new HashMap<>();
        requester.request(new EditRingtoneListCallback(this), url, mapRequest);
    }

    /**
     * SaveRingCallback also calls this to close the dialog once a save reply or error arrives.
     */
    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // The pop is posted 100 ms later instead of run inside the click.
            case R.id.account_filter_bt:{
                Handler handler = new Handler();
                Runnable runnable = new PopBackRunnable(this);
                handler.postDelayed(runnable, 100);
                break;
            }
            case R.id.account_create_bt:{
                saveRing();
                break;
            }
            // Switching mode clears both times, because holiday texts are date-times and weekly
            // texts are bare times. This stops a value in one format from reaching the other
            // mode's checks.
            case R.id.ring_holidays_type_layout:{
                isHoliday = true;
                holidaysTypeIcon.setImageResource(R.drawable.rmb_pwd);
                weekTypeIcon.setImageResource(R.drawable.unrmb_pwd);
                timeLine.setVisibility(View.GONE);
                pointLayout.setVisibility(View.GONE);
                startTimeText.setText("");
                endTimeText.setText("");


                break;
            }
            // Weekly mode brings back the day grid and point row hidden in holiday mode. The
            // checked days in weekList are kept.
            case R.id.ring_week_type_layout:{
                isHoliday = false;
                weekTypeIcon.setImageResource(R.drawable.rmb_pwd);
                holidaysTypeIcon.setImageResource(R.drawable.unrmb_pwd);
                timeLine.setVisibility(View.VISIBLE);
                pointLayout.setVisibility(View.VISIBLE);
                startTimeText.setText("");
                endTimeText.setText("");
                break;
            }
            // The old start is cleared before picking. Holiday mode builds a date-time picker and
            // weekly mode shows a 24-hour time picker.
            case R.id.ring_start_time_layout:{
                startTimeText.setText("");
                if (isHoliday){
                    // The current date-time is split at the space. The date part is split on "-"
                    // into year, month and day, and the time part on ":" into hour and minute. The
                    // month drops by one because the picker counts months from zero.
                    String startTime = DateUtils2.getCurrentDateTime().split(" ")[0];
                    String endTime = DateUtils2.getCurrentDateTime().split(" ")[1];
                    DateTimePickerDialog datePickerDialog = new DateTimePickerDialog(getActivity(), new RingbackToneTimeSetListener(this),
                            Integer.parseInt(startTime.split("-")[0]), Integer.parseInt(startTime.split("-")[1])- 1,Integer.parseInt(startTime.split("-")[2]),
                            Integer.parseInt(endTime.split(":")[0]), Integer.parseInt(endTime.split(":")[1]));
                }
                else
                {
                    // The time picker starts at the hour and minute taken from
                    // DateUtils2.getTimeInFiveMinutes.
                    int hour = Integer.valueOf(DateUtils2.getTimeInFiveMinutes().split(":")[0]);
                    int minute = Integer.valueOf(DateUtils2.getTimeInFiveMinutes().split(":")[1]);
                    TimePickerDialog dialog = new TimePickerDialog(getActivity(),TimePickerDialog.THEME_HOLO_LIGHT, new StartTimeListener(this), hour,  minute, true);
                    dialog.show();
                }
                break;
            }
            case R.id.ring_end_time_layout:
                // Mirrors the start branch, but the end listeners write into endTimeText.
                endTimeText.setText("");
                if (isHoliday){
                    String startTime = DateUtils2.getCurrentDateTime().split(" ")[0];
                    String endTime = DateUtils2.getCurrentDateTime().split(" ")[1];
                    DateTimePickerDialog datePickerDialog = new DateTimePickerDialog(getActivity(), new EndDateListener(this),
                            Integer.parseInt(startTime.split("-")[0]), Integer.parseInt(startTime.split("-")[1])- 1,Integer.parseInt(startTime.split("-")[2]),
                            Integer.parseInt(endTime.split(":")[0]), Integer.parseInt(endTime.split(":")[1]));
                }
                else
                {
                    int hour = Integer.valueOf(DateUtils2.getTimeInFiveMinutes().split(":")[0]);
                    int minute = Integer.valueOf(DateUtils2.getTimeInFiveMinutes().split(":")[1]);
                    TimePickerDialog dialog = new TimePickerDialog(getActivity(),3, new EndTimeListener(this), hour,  minute, true);
                    dialog.show();
                }
                break;
            // Shows chooseRingList in a SeatDialog. The pick is handled by ChooseRingListener.
            case R.id.ring_choose_layout:
                SeatDialog alertDialog = new SeatDialog(getActivity());
                alertDialog.setSeatListener(new ChooseRingListener(this));
                alertDialog.show();
                alertDialog.setSource("选择炫铃");
                alertDialog.setSeats(chooseRingList);
                break;
            case R.id.ring_message_layout:
                // Each tap flips the flag and switches the icon to match.
                messageSetting = !messageSetting;
                if (messageSetting){
                    messageIcon.setImageResource(R.drawable.rmb_pwd);
                }
                else{
                    messageIcon.setImageResource(R.drawable.unrmb_pwd);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The loading dialog gets this fragment as its cancel listener, so cancelling it calls
        // onCancelLoadingDialog.
        loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
        server = AppsDataInfo.getInstance(getActivity()).getServer();
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The host activity's parent must be a Home_PageLayout15FragmentActivity, or this cast
        // throws ClassCastException. onResume uses it to hide the tab bar.
        parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The "ring_info" argument must hold a RingInfos, because bindViews reads it straight
        // away.
        ringInfo = (RingInfos) getArguments().getSerializable("ring_info");
        View view = layoutInflater.inflate(R.layout.fragment_ring_back_create_layout1, viewGroup, false);
        titleBar = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();

        operationButtonView = layoutInflater.inflate(R.layout.base_title_operation_button, null);
        // The buttons are added to the activity's shared header, not to this fragment's view, so
        // they must be taken out again in onDestroyView.
        titleBar.addView(operationButtonView, layoutParams);
        filterButton = (RelativeLayout) operationButtonView.findViewById(R.id.account_filter_bt);
        createButton = (RelativeLayout) operationButtonView.findViewById(R.id.account_create_bt);
        createText = (TextView) operationButtonView.findViewById(R.id.account_create_content);

        filterButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        createText.setText(getString(R.string.save));

        bindViews(view);
        return view;
    }



    @Override
    public void onDestroyView() {
        // Removing the button view here stops a second copy from being added when onCreateView
        // runs again.
        if (titleBar != null && operationButtonView != null) {
            titleBar.removeView(operationButtonView);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab bar is hidden and the title set on every resume, not only when the view is first
        // created.
        parentActivity.hideTabBar();
        super.setTitle("编辑炫铃");
    }


}
