/*
 * A screen for adding a ringback entry in one of two modes. In weekly mode the user ticks weekdays
 * and picks start and end clock times. In holiday mode the user picks start and end date-times. In
 * either mode the user can also open a ring chooser and toggle a message flag. The back and save
 * buttons are added to the host activity's shared header here and removed again when the view is
 * destroyed. The holidayMode flag decides which picker opens, how saveRing validates the input and
 * which request fields it sends. Server responses go to callback objects that receive this
 * fragment.
 */
package cn.talvotor.shell.tabs.ringback_tone.layout1;

import android.app.AlertDialog;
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
import cn.talvotor.base.vo.nh.SmsContentInfo;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.tabs.leakagehangsms.layout1.SmsStateAdapter;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 新增炫铃
 */
public class Ringback_ToneCreateLayout1Fragment extends AppsRootFragment implements View.OnClickListener, LoadingCancelListener{

	private RelativeLayout titleLayout;
	private View operationButton;
	private RelativeLayout.LayoutParams layoutParams;

	private RelativeLayout filterButton;
	private RelativeLayout createButton;
	private TextView createLabel;


    /**
     * False means weekly mode: weekday grid, clock times and timeType "1". True means holiday
     * mode: date-times and timeType "0". The two mode rows in onClick flip it and clear both time
     * texts.
     */
    private  boolean holidayMode = false;

    private RelativeLayout holidaysTypeLayout;
    private RelativeLayout weekTypeLayout;

    private ImageView holidaysTypeIcon;
    private ImageView weekTypeIcon;

    private AppGirdView timeRangeView;

    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    TextView startTimeText;
    TextView endTimeText;

    private RelativeLayout chooseLayout;
    TextView chooseText;

    RelativeLayout messageLayout;
    ImageView messageIcon;

    private LinearLayout lineLayout;

    private RelativeLayout pointLayout;


    /**
     * Sent as chooseRing in saveRing. It is only read in this class, and saveRing accepts it even
     * when it is still the empty default.
     */
    String chosenRing = "";
    /**
     * Flipped by the message row and sent as "1" or "0" under MessageSetting.
     */
    boolean messageSetting = false;

    /**
     * Raw list handed to SeatDialog as the choices; it is only read in this class.
     */
    ArrayList chooseItems = new ArrayList();

	private String serverUrl;
	private String requestUrl;
	private AppsHttpRequest requestHelper;

	protected LoadingDialog loadingDialog;
	private Home_PageLayout15FragmentActivity parentActivity;

    SmsStateAdapter adapter;
    /**
     * Seven SmsContentInfo items with ids "0" to "6". saveRing turns their check flags into
     * weekday numbers.
     */
    ArrayList weekItems = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		loadingDialog = new LoadingDialog(getActivity(),R.style.LoadingDialog,this);
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// onResume calls hideTabBar on this, so the fragment expects its activity's parent to be a
		// Home_PageLayout15FragmentActivity.
		parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ring_back_create_layout1, container,false);
		// The header belongs to the activity, so the inflated button bar added here must be
		// removed in onDestroyView or copies pile up each time the view is recreated.
		titleLayout = (RelativeLayout) ((AppsFragmentActivity) getActivity()).getHeaderView();
		operationButton = inflater.inflate(R.layout.base_title_operation_button, null);
		titleLayout.addView(operationButton, layoutParams);
		
		filterButton = (RelativeLayout) operationButton.findViewById(R.id.account_filter_bt);
        createButton = (RelativeLayout) operationButton.findViewById(R.id.account_create_bt);
        createLabel = (TextView) operationButton.findViewById(R.id.account_create_content);
		
		filterButton.setOnClickListener(this);
		createButton.setOnClickListener(this);

		createLabel.setText(getString(R.string.save));

		// initViews also starts the first network request, so the loading dialog appears as soon
		// as the view is built.
		initViews(view);
		return view;
	}

	/**
	 * 加载星期
	 */
	private void loadWeekItems(){

        weekItems.clear();

        // Array order matters: index i becomes id i, and saveRing sends i+1, so Monday is sent as
        // 1 and Sunday as 7.
        String[] SPINNERITEMS1 = new String[]{"周一","周二","周三","周四","周五","周六","周日"};

        for(int i =0;i<SPINNERITEMS1.length;i++){

            SmsContentInfo info = new SmsContentInfo();
            info.setId(String.valueOf(i));
            info.setContent(SPINNERITEMS1[i]);
            // Every day starts unchecked, so saving in weekly mode fails until at least one day is
            // ticked.
            info.setCheck(false);
            info.setEnable(true);

            weekItems.add(info);
        }

        adapter = new SmsStateAdapter(weekItems,this.getActivity());
        timeRangeView.setAdapter(adapter);

		// Grid taps go to ContactItemClickListener, which is given this fragment.
		timeRangeView.setOnItemClickListener(new ContactItemClickListener(this));
	}

	/**
	 * 初始化控件
	 */
	private void initViews(View view){
        lineLayout = (LinearLayout)view.findViewById(R.id.line);

        pointLayout = (RelativeLayout)view.findViewById(R.id.ring_point_layout);

        holidaysTypeLayout = (RelativeLayout)view.findViewById(R.id.ring_holidays_type_layout);

        weekTypeLayout = (RelativeLayout)view.findViewById(R.id.ring_week_type_layout);

        holidaysTypeIcon = (ImageView)view.findViewById(R.id.ring_holidays_type);

        weekTypeIcon = (ImageView)view.findViewById(R.id.ring_week_type);

        timeRangeView = (AppGirdView)view.findViewById(R.id.time_range);

        startTimeLayout = (RelativeLayout)view.findViewById(R.id.ring_start_time_layout);

        endTimeLayout = (RelativeLayout)view.findViewById(R.id.ring_end_time_layout);

        startTimeText = (TextView)view.findViewById(R.id.ring_start_time);

        endTimeText = (TextView)view.findViewById(R.id.ring_end_time);

        chooseLayout = (RelativeLayout)view.findViewById(R.id.ring_choose_layout);

        chooseText = (TextView) view.findViewById(R.id.ring_choose);

        messageLayout = (RelativeLayout)view.findViewById(R.id.ring_message_layout);

        messageIcon = (ImageView)view.findViewById(R.id.ring_select_message_view);

        holidaysTypeLayout.setOnClickListener(this);
        weekTypeLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        chooseLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);

        // Puts the screen in weekly mode. The icon and visibility setup must match the
        // ring_week_type_layout case in onClick.
        holidayMode = false;

        weekTypeIcon.setImageResource(R.drawable.rmb_pwd);
        holidaysTypeIcon.setImageResource(R.drawable.unrmb_pwd);
        lineLayout.setVisibility(View.VISIBLE);
        pointLayout.setVisibility(View.VISIBLE);

        loadWeekItems();

        loadRingData();
	}

	//保存
	final void saveRing(){
        //开始时间
        String startTime = startTimeText.getText().toString().trim();
        //结束时间
        String endTime = endTimeText.getText().toString().trim();
        //时间类型为日期时不选择星期
        String weekChoose = "";

        // The two empty checks run before either mode's own checks.
        if(TextUtils.isEmpty(startTime)) {
            Toast.makeText(getActivity(), "请选择开始时间", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(endTime)){
            Toast.makeText(getActivity(), "请选择结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        /**
         * 保存前验证
         */
        if(!holidayMode){

            // Builds a comma list of checked weekday numbers in grid order; for example, ticking
            // ids "0" and "2" gives "1,3". The comma is only added once something is already in
            // the buffer.
            StringBuffer buffer = new StringBuffer();

            for(int k=0;k<weekItems.size();k++){

                if(((SmsContentInfo)weekItems.get(k)).getCheck()){

                    int openWeek = Integer.valueOf(((SmsContentInfo)weekItems.get(k)).getId())+1;
                    if(buffer.length() > 0){
                        buffer.append(",");
                    }
                    buffer.append(String.valueOf(openWeek));
                }
            }

            weekChoose = buffer.toString().trim();

            if(TextUtils.isEmpty(weekChoose)) {
                Toast.makeText(getActivity(), "请选择指定时间", Toast.LENGTH_SHORT).show();
                return;
            }

            // Weekly mode compares clock times only, and saving is refused unless
            // DateUtils2.isTimeBefore reports start before end.
            if(!DateUtils2.isTimeBefore(startTime,endTime)){
                Toast.makeText(getActivity(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {

            // Holiday mode skips the weekday check. The picked texts get ":00" appended so they
            // can be compared with the full current date-time, and the start must not be earlier
            // than now.
            String currentDateTime = DateUtils2.getCurrentDateTime();

            if(DateUtils2.isDateTimeBefore(startTime+":00", currentDateTime)){
                Toast.makeText(getActivity(), "开始时间必须大于现在时间", Toast.LENGTH_SHORT).show();
                return;
            }

            if(!DateUtils2.isDateTimeBefore(startTime+":00", endTime+":00")){
                Toast.makeText(getActivity(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                return;
            }
        }

		// requestUrl is shared with loadRingData, and each request method overwrites it before
		// use.
		requestUrl = serverUrl + "/" + "http/crm/saveRing.do";

		// The helper is created lazily on first use and then reused by both request methods.
		if(requestHelper==null){
			requestHelper = new AppsHttpRequest(getActivity());
		}

		if(loadingDialog!=null){
			loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
		}

		Map<String, String> params = new HashMap();
        // Weekly mode sends appointedTime (for example "1,3") with timeType "1". Holiday mode
        // sends only timeType "0" and no appointedTime. The start and end times are sent as shown,
        // without the ":00" added above.
        if(!holidayMode) {
            params.put("appointedTime", weekChoose);
            params.put("timeType", "1");
        } else {
            params.put("timeType", "0");
        }
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("chooseRing", chosenRing);
        params.put("MessageSetting", messageSetting?"1":"0");

		Map<String,String> request = new HashMap();
		// All fields travel encoded inside one "data" field. loadRingData, by contrast, sends an
		// empty map without encoding.
		request.put("data", ParamEncoder.encode(params));

		// The loading dialog shown above is not dismissed here; CreateRingCallback receives this
		// fragment and handles the reply.
		requestHelper.request(new CreateRingCallback(this), requestUrl, request);
	}

    /**
     * 加载彩铃列表
     */
    final void loadRingData(){

        requestUrl = serverUrl + "/" + "http/crm/initRing.do";

        if(requestHelper==null){
            requestHelper = new AppsHttpRequest(getActivity());
        }

        if(loadingDialog!=null){
            loadingDialog.showWithMessage(getActivity().getResources().getString(R.string.str_loading));
        }

        Map<String, String> params = new HashMap();

        // RingtoneListCallback receives this fragment and handles the reply.
        requestHelper.request(new RingtoneListCallback(this), requestUrl, params);
    }


	@Override
	public void onCancelLoadingDialog() {

		// Only hides the dialog; nothing here stops the request that is in flight.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {

		case R.id.account_filter_bt:
		    // The back action runs in PopBackRunnable2 after a 100 ms delay on a Handler created
		    // on the click's thread.
		    new Handler().postDelayed(new PopBackRunnable2(this), 100);
			
			break;
		case R.id.account_create_bt:
            //保存
			saveRing();
			break;

        case R.id.ring_holidays_type_layout:

            // Both time texts are cleared on a mode switch because the modes use different formats
            // (date-time versus clock time), and saveRing would check a leftover value against the
            // wrong rules.
            holidayMode = true;

            holidaysTypeIcon.setImageResource(R.drawable.rmb_pwd);
            weekTypeIcon.setImageResource(R.drawable.unrmb_pwd);
            // Hides the weekday area and its divider line, since holiday mode does not use
            // weekdays.
            lineLayout.setVisibility(View.GONE);
            pointLayout.setVisibility(View.GONE);
            startTimeText.setText("");
            endTimeText.setText("");
            break;

        case R.id.ring_week_type_layout:

            holidayMode = false;

            weekTypeIcon.setImageResource(R.drawable.rmb_pwd);
            holidaysTypeIcon.setImageResource(R.drawable.unrmb_pwd);
            lineLayout.setVisibility(View.VISIBLE);
            pointLayout.setVisibility(View.VISIBLE);
            startTimeText.setText("");
            endTimeText.setText("");
            break;

        case R.id.ring_start_time_layout:

            if(holidayMode){

                // The current date-time is split on the space, then the date on "-" and the time
                // on ":". The month has 1 subtracted because the picker expects zero-based months,
                // so month "03" is passed as 2.
                String currentDateTime = DateUtils2.getCurrentDateTime();
                //日期
                String currentDate = currentDateTime.split(" ")[0];
                //时间
                String currentTime = currentDateTime.split(" ")[1];

                // The picker starts at the current date and time, and its result goes to
                // StartDateSetListener.
                DateTimePickerDialog startdialog = new DateTimePickerDialog(this.getActivity(), new StartDateSetListener(this), Integer.parseInt(currentDate.split("-")[0]), Integer.parseInt(currentDate.split("-")[1]) - 1, Integer.parseInt(currentDate.split("-")[2]),Integer.parseInt(currentTime.split(":")[0]),Integer.parseInt(currentTime.split(":")[1]));

            } else {

                // Weekly mode starts a 24-hour picker at the "HH:mm" value from
                // getTimeInFiveMinutes, which is called once for the hour and once for the minute.
                int hour = Integer.valueOf(DateUtils2.getTimeInFiveMinutes().split(":")[0]);

                int minute = Integer.valueOf(DateUtils2.getTimeInFiveMinutes().split(":")[1]);

                TimePickerDialog timepickerdialog = new TimePickerDialog(getActivity(),
                        AlertDialog.THEME_HOLO_LIGHT, new StartTimeSetListener(this), hour, minute, true);

                timepickerdialog.show();
            }

            break;

        case R.id.ring_end_time_layout:

            if(holidayMode){

                String currentDateTime = DateUtils2.getCurrentDateTime();
                //日期
                String currentDate = currentDateTime.split(" ")[0];
                //时间
                String currentTime = currentDateTime.split(" ")[1];

                // Same setup as the start picker, but the result goes to EndDateSetListener.
                DateTimePickerDialog startdialog = new DateTimePickerDialog(this.getActivity(), new EndDateSetListener(this), Integer.parseInt(currentDate.split("-")[0]), Integer.parseInt(currentDate.split("-")[1]) - 1, Integer.parseInt(currentDate.split("-")[2]),Integer.parseInt(currentTime.split(":")[0]),Integer.parseInt(currentTime.split(":")[1]));

            } else {

                int hour = Integer.valueOf(DateUtils2.getTimeInFiveMinutes().split(":")[0]);

                // Unlike the start case, the minute string is trimmed before splitting.
                int minute = Integer.valueOf(DateUtils2.getTimeInFiveMinutes().trim().split(":")[1]);

                TimePickerDialog timepickerdialog = new TimePickerDialog(getActivity(),
                        AlertDialog.THEME_HOLO_LIGHT, new EndTimeSetListener(this), hour, minute, true);

                timepickerdialog.show();
            }

            break;

            case R.id.ring_choose_layout:

                // The title and the choices are set after show(), and the selection goes to
                // PopupSelectListener with this fragment.
                SeatDialog dialog = new SeatDialog(this.getActivity());

                dialog.setSeatListener(new PopupSelectListener(this));
                //显示
                dialog.show();

                //设置顶部Title
                dialog.setSource("选择炫铃");
                //设置数据
                dialog.setSeats(chooseItems);
                break;

		case R.id.ring_message_layout:

			// rmb_pwd marks the on state and unrmb_pwd the off state, as on the mode rows.
			messageSetting = !messageSetting;
			if(messageSetting){
				messageIcon.setImageResource(R.drawable.rmb_pwd);
			}else{
				messageIcon.setImageResource(R.drawable.unrmb_pwd);
			}
			break;

		default:
			break;

		}
	}

    @Override
	public void onResume() {
		super.onResume();
		// Hides the parent's tab bar each time the screen comes back.
		parentActivity.hideTabBar();
		super.setTitle("新增炫铃");
	}

	@Override
	public void onDestroyView() {
		// Removes the button bar added in onCreateView; both null checks cover a view that was
		// never fully created.
		if (titleLayout != null && operationButton != null) {
			titleLayout.removeView(operationButton);
		}

		super.onDestroyView();
	}
}
