/*
 * Filter screen for one of four call lists, chosen by the mSelectType argument: 0 receive, 1
 * missed, 2 outcall, 3 voice. When its view is created it requests the seat list from an endpoint
 * that depends on the type. The user picks an area and a seat through two dialogs, which report
 * back through onItemClick and onSeatSelected, and picks a start and end date through one shared
 * DatePickerDialog. The confirm button broadcasts an Intent whose action names the type and
 * carries the area, the dates and the seat, then pops this screen. The defaults are the nationwide
 * area with ID "0" and an all-seats placeholder that sends empty seat values.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.talvotor.base.AppsNormalFragment;
import cn.talvotor.base.utilities.AppUtils2;
import cn.talvotor.base.utilities.AppsHttpRequest;
import cn.talvotor.base.utilities.DateUtils2;
import cn.talvotor.base.utilities.ReflectUtil;
import cn.talvotor.base.utilities.SharedPrefsUtil;
import cn.talvotor.base.views.AppsEmptyView;
import cn.talvotor.base.views.LoadingCancelListener;
import cn.talvotor.base.views.LoadingDialog;
import cn.talvotor.base.vo.AppsDataInfo;
import cn.talvotor.base.vo.nh.CallInforFilterVo;
import cn.talvotor.base.vo.nh.UcFilterSeat;
import cn.talvotor.shell.account.layout15.Home_PageLayout15FragmentActivity;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class InventoryLayout1FilterFragment extends AppsNormalFragment
		implements View.OnClickListener, LoadingCancelListener, ItemClickCallback, SeatSelectListener{
	
	/**
	 * These type codes match the mSelectType argument. loadSeatList and updateSeatVisibility
	 * switch on the same numbers written as literals, so a change here needs the same change
	 * there.
	 */
	public static int TYPE_RECEIVE = 0;
	private static int TYPE_MISS = 1;
	private static int TYPE_OUTCALL = 2;
	private static int TYPE_VOICE = 3;
	
	private int selectType;
	private String serverUrl;
	private String requestUrl;

	/**
	 * Read by isWithinTimeRange and limitDatePicker; limitDatePicker requires it to be set.
	 */
	CallInforFilterVo filterInfo;

	AppsEmptyView emptyView;
	ScrollView scrollView;

	//接到筛选界面的数据
	String areaId;//区域ID
	String agentId;
	String beginTime;//开始日期
	String endTime;//结束日期
	
	private TextView seatShow;
	private LinearLayout seatLayout;
	
	/**
	 * The activity above this fragment's own activity. It must be a
	 * Home_PageLayout15FragmentActivity for the cast in onCreate to succeed, and onResume uses it
	 * to hide the tab bar.
	 */
	private Home_PageLayout15FragmentActivity parentActivity;
	
	protected Context context;
	protected LoadingDialog loadingDialog;
	AppsHttpRequest requestHelper;

	private RelativeLayout areaSelectClick;
	private RelativeLayout receiveClick;//接听坐席
	private RelativeLayout startTimeClick;
	private RelativeLayout endTimeClick;

	/**
	 * One dialog serves both date rows; pickingTarget holds which row opened it.
	 */
	DatePickerDialog datePicker;
	TextView startTimeSelect;
	TextView endTimeSelect;
	private LinearLayout sureButton;

	//2个选择dialog
	SeatSelectDialog receiveDialog;
	AreaSelectDialog areaDialog;

	/**
	 * These lists back the area and seat dialogs. Positions reported by those dialogs index into
	 * them.
	 */
	ArrayList areaList;
	ArrayList receiveList;

	//选中的区域& 坐席
	Province selectedArea;
	UcFilterSeat selectedReceive;

	TextView areaSelectShow;
	TextView receiveSelectShow;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.context = getActivity();
		this.loadingDialog = new LoadingDialog(this.context,
				R.style.LoadingDialog, this);
		this.serverUrl = AppsDataInfo.getInstance(this.context).getServer();

		super.onCreate(savedInstanceState);

		// The picker starts on today's date. Calendar.MONTH is zero-based, which is the same month
		// convention DatePickerDialog uses.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		this.datePicker = new DatePickerDialog(this.context,
				AlertDialog.THEME_HOLO_LIGHT, this.dateSetListener, year,
				month, day);

		this.areaList = new ArrayList();
		this.receiveList = new ArrayList();
		
		this.receiveDialog = new SeatSelectDialog(context);
		this.receiveDialog.setSeatListener(this);
		this.areaDialog = new AreaSelectDialog(context);
		this.areaDialog.setSelectListener(this);
		
		// Placeholder that stands for all seats. isFirst marks it, and onClick sends empty number
		// and agentId values for it instead of its own fields.
		this.selectedReceive = new UcFilterSeat();
		this.selectedReceive.setFirst(true);
		this.selectedReceive.setUSERNAME(context.getResources().getString(R.string.all_filter_seat));
		
		// Default area: nationwide, with province ID "0". Confirm sends this if no area is picked.
		this.selectedArea = new Province();
		this.selectedArea.setName(context.getResources().getString(R.string.nationwide));
		this.selectedArea.setProvinceId("0");
		
		this.parentActivity = (Home_PageLayout15FragmentActivity) getActivity().getParent();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Bundle bundle = getArguments();
		// mSelectType must be present. A missing key gives null, and unboxing null to int throws
		// NullPointerException.
		selectType = (Integer) bundle.get("mSelectType");
		areaId = (String) bundle.get("areaId");
		agentId = (String) bundle.get("agentId");
		beginTime = (String) bundle.get("beginTime");
		endTime = (String) bundle.get("endTime");
		
		View contentView = inflater.inflate(
				R.layout.fragment_tabs_inventory_layout1_filter_view, container,
				false);
		
		initViews(contentView);
		
		// The seat list is requested again each time the view is created.
		this.loadSeatList();
		return contentView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only the first.
		this.parentActivity.hideTabBar();
		super.setTitle(AppUtils2.getString(getActivity(), R.string.inventor_filter));
	}
	
	final void loadSeatList() {
		try {
			// A type outside 0–3 matches no case and leaves requestUrl at its previous value,
			// which is null on the first call.
			switch (selectType) {
			case 0:
				this.requestUrl = new StringBuffer().append(this.serverUrl)
						.append("/").append("http/query/allSit.do").toString();
				break;
			case 1:
				this.requestUrl = new StringBuffer().append(this.serverUrl)
						.append("/").append("http/query/noAnswerSit.do").toString();
				break;
			case 2:
				this.requestUrl = new StringBuffer().append(this.serverUrl)
						.append("/").append("http/query/voipAgentAgent.do").toString();
				break;
			case 3:
				this.requestUrl = new StringBuffer().append(this.serverUrl)
						.append("/").append("http/query/noVoiceBox.do").toString();
				break;
			}

			if (this.requestHelper == null) {
				this.requestHelper = new AppsHttpRequest(this.context);
			}

			if (this.loadingDialog != null) {
				this.loadingDialog.showWithMessage(this.context.getResources()
						.getString(R.string.str_loading));
			}

			// The request carries an empty parameter map; only the endpoint differs by type.
			HashMap params = new HashMap();
			this.requestHelper.request(new FilterLoadCallback(this), this.requestUrl,
					params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateSeatVisibility() {
		// Sets the seat row's label for the type and hides the row for voice. initViews calls this
		// first and then overrides the visibility by user code.
		switch (selectType) {
		case 0:
			this.seatLayout.setVisibility(View.VISIBLE);
			this.seatShow.setText(context.getResources().getString(R.string.uc_filter_receive));
			break;
		case 1:
			this.seatLayout.setVisibility(View.VISIBLE);
			this.seatShow.setText(context.getResources().getString(R.string.uc_noanswer_seat));
			break;
		case 2:
			this.seatLayout.setVisibility(View.VISIBLE);
			this.seatShow.setText(context.getResources().getString(R.string.uc_outbound_seat));
			break;
		case 3:
			this.seatLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onItemClick(int position) {
		// position indexes areaList as the area dialog reported it, so it must be within the
		// list's range.
		this.selectedArea = (Province)this.areaList.get(position);
		this.areaSelectShow.setText(((Province)this.areaList.get(position)).getName());
	}
	
	public void initViews(View convertView) {
		
		seatLayout = (LinearLayout) convertView.findViewById(R.id.seat_linear);
		seatShow = (TextView) convertView.findViewById(R.id.filter_seat_show);
		scrollView = (ScrollView) convertView.findViewById(R.id.myscrollview);
		emptyView = (AppsEmptyView) convertView.findViewById(R.id.uc_empty);
		areaSelectClick = (RelativeLayout) convertView
				.findViewById(R.id.area_select_click);
		receiveClick = (RelativeLayout) convertView
				.findViewById(R.id.to_receive_click);
		startTimeClick = (RelativeLayout) convertView
				.findViewById(R.id.to_start_time_click);
		endTimeClick = (RelativeLayout) convertView
				.findViewById(R.id.to_end_time_click);

		areaSelectClick.setOnClickListener(this);
		receiveClick.setOnClickListener(this);
		startTimeClick.setOnClickListener(this);
		endTimeClick.setOnClickListener(this);

		startTimeSelect = (TextView) convertView
				.findViewById(R.id.start_timeselect);
		endTimeSelect = (TextView) convertView
				.findViewById(R.id.end_time_select);
		sureButton = (LinearLayout) convertView.findViewById(R.id.sure_bt);

		sureButton.setOnClickListener(this);

		areaSelectShow = (TextView) convertView
				.findViewById(R.id.area_select_show);
		receiveSelectShow = (TextView) convertView
				.findViewById(R.id.receive_select);

		// 更新界面显示
		updateSeatVisibility();
		
		// Row visibility ends up decided by the cached usercode alone, whatever
		// updateSeatVisibility set; the label text it set is kept. For example, type 3 with
		// usercode "boss" shows the row, and type 0 with any other code hides it. The default
		// passed is null, so usercode is expected to be cached before this runs.
		String usercode = (String) SharedPrefsUtil.getPreference(context,
				"cache.data", "usercode", null, 5);
		if(usercode.equals("boss")){
			seatLayout.setVisibility(View.VISIBLE);
		}else{
			seatLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true only when filterInfo and all three strings are present and parse, and time lies
	 * between start and end inclusive; a time equal to either bound counts as inside. A parse
	 * exception is caught and leaves that date null, which yields false.
	 */
	public boolean isWithinTimeRange(String time) {
		if (filterInfo == null) {
			return false;
		}
		if (TextUtils.isEmpty(filterInfo.getStartTime())
				|| TextUtils.isEmpty(filterInfo.getEndTime())
				|| TextUtils.isEmpty(time)) {
			return false;
		}
		Date startDate = null;
		Date endDate = null;
		Date targetDate = null;
		try {
			endDate = DateUtils2.parseShortDate(filterInfo.getEndTime());
			startDate = DateUtils2.parseShortDate(filterInfo.getStartTime());
			targetDate = DateUtils2.parseShortDate(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (endDate == null || startDate == null || targetDate == null) {
			return false;
		}
		return (targetDate.getTime() >= startDate.getTime() && targetDate
				.getTime() <= endDate.getTime());
	}

	/**
	 * Lenient check: an empty or unparsable value returns true. Only two valid dates with start
	 * later than end give false, and equal dates give true.
	 */
	public boolean isDateNotAfter(String start, String end) {
		if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
			return true;
		}
		Date endDate = null;
		Date startDate = null;
		try {
			endDate = DateUtils2.parseShortDate(end);
			startDate = DateUtils2.parseShortDate(start);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (endDate == null || startDate == null) {
			return true;
		}
		return startDate.getTime() <= endDate.getTime();
	}

	/**
	 * Linear search for the first area whose provinceId equals areaId, skipping entries with an
	 * empty ID. For IDs "0", "11", "12" and areaId "11" it returns 1. An empty areaId, an empty
	 * list or no match returns -1.
	 */
	public int findAreaIndex(String areaId) {
		if (TextUtils.isEmpty(areaId) || this.areaList == null
				|| this.areaList.size() <= 0) {
			return -1;
		}
		for (int i = 0; i < this.areaList.size(); i++) {
			if (TextUtils.isEmpty(((Province) this.areaList.get(i)).getProvinceId())) {
				continue;
			}
			if (areaId.equals(((Province) this.areaList.get(i)).getProvinceId())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Narrows the shared picker to filterInfo's start-to-end range. An empty bound, or one that
	 * parses to null, leaves that side as it was. The minimum is applied only after ReflectUtil
	 * finds getDatePicker and setMinDate.
	 */
	public void limitDatePicker() {
		if (!TextUtils.isEmpty(this.filterInfo.getEndTime())) {
			Date endTime = DateUtils2.parseShortDate(this.filterInfo.getEndTime());
			if (endTime != null) {
				this.datePicker.getDatePicker().setMaxDate(endTime.getTime());
				if ((endTime != null)
						&& (ReflectUtil.findDeclaredMethod(this.datePicker,
								"getDatePicker") != null)
						&& (this.datePicker.getDatePicker() != null)) {
					try {
						// An exception from the reflective lookup or from the call is printed and
						// ignored.
						if (ReflectUtil.findDeclaredMethod(
								this.datePicker.getDatePicker(), "setMaxDate",
								new Class[] { Long.TYPE }) != null)
							this.datePicker.getDatePicker().setMaxDate(
									endTime.getTime());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		if (!TextUtils.isEmpty(this.filterInfo.getStartTime())) {
			Date startTime = DateUtils2
					.parseShortDate(this.filterInfo.getStartTime());
			if ((startTime != null)
					&& (ReflectUtil.findDeclaredMethod(this.datePicker,
							"getDatePicker") != null)
					&& (this.datePicker.getDatePicker() != null))
				try {
					// As above, an exception here is printed and ignored, and the minimum stays
					// unset.
					if (ReflectUtil.findDeclaredMethod(
							this.datePicker.getDatePicker(), "setMinDate",
							new Class[] { Long.TYPE }) != null)
						this.datePicker.getDatePicker().setMinDate(
								startTime.getTime());
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	@Override
	public void onSeatSelected(int index) {
		// A seat whose USERNAME is the literal text "null", not a null reference, is shown with
		// the unknow_area string; any other name is shown as it is.
		this.selectedReceive = (UcFilterSeat) this.receiveList.get(index);
		this.receiveSelectShow.setText(("null".equals(((UcFilterSeat) this.receiveList
				.get(index)).getUSERNAME()) ? getString(R.string.unknow_area)
				: ((UcFilterSeat) this.receiveList.get(index)).getUSERNAME()));
	}

	/**
	 * Same search as findAreaIndex, keyed on AGENT_ID: entries with an empty ID are skipped, and
	 * -1 means no match, an empty receiveId or an empty list.
	 */
	public int findReceiveIndex(String receiveId) {
		if (TextUtils.isEmpty(receiveId) || this.receiveList == null
				|| this.receiveList.size() <= 0) {
			return -1;
		}
		for (int i = 0; i < this.receiveList.size(); i++) {
			if (TextUtils.isEmpty(((UcFilterSeat) this.receiveList.get(i))
					.getAGENT_ID())) {
				continue;
			}
			if (receiveId.equals(((UcFilterSeat) this.receiveList.get(i))
					.getAGENT_ID())) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onCancelLoadingDialog() {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure_bt:
			// All four branches send areaId, areaName and the two date texts exactly as displayed.
			// Only the receive branch also sends the seat's bound phone number, under number. The
			// all-seats placeholder sends empty strings instead of its fields.
			if(selectType == TYPE_RECEIVE){
				Intent intrent = new Intent("receive");
				intrent.putExtra("areaId", selectedArea.getProvinceId());
				intrent.putExtra("areaName", selectedArea.getName());
				intrent.putExtra("beginTime", startTimeSelect.getText().toString());
				intrent.putExtra("endTime", endTimeSelect.getText().toString());
				if(selectedReceive.isFirst()){
					intrent.putExtra("number", "");
					intrent.putExtra("agentId", "");
				}else{
					intrent.putExtra("number", selectedReceive.getBIND_PHONENO());
					intrent.putExtra("agentId", selectedReceive.getAGENT_ID());
				}
				// The broadcast goes to receivers registered for the action string.
				this.context.sendBroadcast(intrent);
			}else if(selectType == TYPE_MISS){
				Intent intrent = new Intent("miss");
				intrent.putExtra("areaId", selectedArea.getProvinceId());
				intrent.putExtra("areaName", selectedArea.getName());
				intrent.putExtra("beginTime", startTimeSelect.getText().toString());
				intrent.putExtra("endTime", endTimeSelect.getText().toString());
				if(selectedReceive.isFirst()){
					intrent.putExtra("agentId", "");
				}else{
					intrent.putExtra("agentId", selectedReceive.getAGENT_ID());
				}
				this.context.sendBroadcast(intrent);
			}else if(selectType == TYPE_OUTCALL){
				Intent intrent = new Intent("outcall");
				intrent.putExtra("areaId", selectedArea.getProvinceId());
				intrent.putExtra("areaName", selectedArea.getName());
				intrent.putExtra("beginTime", startTimeSelect.getText().toString());
				intrent.putExtra("endTime", endTimeSelect.getText().toString());
				if(selectedReceive.isFirst()){
					intrent.putExtra("agentId", "");
				}else{
					intrent.putExtra("agentId", selectedReceive.getAGENT_ID());
				}
				this.context.sendBroadcast(intrent);
			}else if(selectType == TYPE_VOICE){
				Intent intrent = new Intent("voice");
				intrent.putExtra("areaId", selectedArea.getProvinceId());
				intrent.putExtra("areaName", selectedArea.getName());
				intrent.putExtra("beginTime", startTimeSelect.getText().toString());
				intrent.putExtra("endTime", endTimeSelect.getText().toString());
				if(selectedReceive.isFirst()){
					intrent.putExtra("agentId", "");
				}else{
					intrent.putExtra("agentId", selectedReceive.getAGENT_ID());
				}
				this.context.sendBroadcast(intrent);
			}
			
			// The screen pops 100 ms after confirm for every type; a type outside 0–3 sends
			// nothing but still pops.
			Handler handler = new Handler();
			handler.postDelayed(new PopBackRunnable(
					this), 100);
			break;
		case R.id.area_select_click:
			// Each dialog opens only when its list has entries, so a tap on an empty list does
			// nothing.
			if (this.areaList.size() > 0) {
				this.areaDialog.show();
			}
			break;
		case R.id.to_receive_click:
			if (receiveList.size() > 0) {
				receiveDialog.show();
				
			}
			break;
		case R.id.to_start_time_click:
			// If the row already holds a date that parses, the picker opens on that date;
			// otherwise it keeps its last date, which is today at first.
			if (!TextUtils.isEmpty(startTimeSelect.getText().toString())) {
				Date startDate = DateUtils2.parseShortDate(startTimeSelect.getText()
						.toString());
				if (startDate != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(startDate);
					int year = calendar.get(Calendar.YEAR);
					int month = calendar.get(Calendar.MONTH);
					int day = calendar.get(Calendar.DAY_OF_MONTH);
					datePicker.updateDate(year, month, day);
				}
			}
			// A dialog already showing is cancelled first. pickingTarget is set before show, so
			// while the dialog is open it names the row just tapped.
			if (datePicker.isShowing()) {
				datePicker.cancel();
			}
			this.pickingTarget = 0;
			datePicker.show();

			break;
		case R.id.to_end_time_click:
			if (!TextUtils.isEmpty(endTimeSelect.getText().toString())) {
				Date startDate = DateUtils2.parseShortDate(endTimeSelect.getText()
						.toString());
				if (startDate != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(startDate);
					int year = calendar.get(Calendar.YEAR);
					int month = calendar.get(Calendar.MONTH);
					int day = calendar.get(Calendar.DAY_OF_MONTH);
					datePicker.updateDate(year, month, day);
				}
			}
			if (datePicker.isShowing()) {
				datePicker.cancel();
			}
			this.pickingTarget = 1;
			datePicker.show();
			break;
		}
	}
	
	/**
	 * Named values for pickingTarget, 0 for the start row and 1 for the end row; onClick assigns
	 * the same numbers as literals.
	 */
	private final int TIME_START = 0;
	private final int TIME_END = 1;
	int pickingTarget = 0;

	/**
	 * The field initialiser runs during construction, before onCreate, so the listener is already
	 * non-null when onCreate builds the DatePickerDialog with it.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);
	
}
