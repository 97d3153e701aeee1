/*
 * A themed dialog that wraps a DatePicker inflated from a layout and adds its own title, confirm
 * and cancel views. The constructor wires the buttons, restyles the NumberPicker text fields, sets
 * the initial date with this as listener, shows itself and then attaches the layout. Each date
 * change then flows through onDateChanged into updateTitle. Confirm calls notifyDateSelected,
 * which passes the picker's year, month and day to the DateSelectionCallback. setMaxDate and
 * setMinDate snap a time to local day boundaries, and the picked date is saved and restored under
 * the keys year, month and day.
 */
package cn.talvotor.base.utilities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CustomDatePickerDialog extends Dialog
implements DatePicker.OnDateChangedListener {

		private final DatePicker mDatePicker;
		private final DateSelectionCallback mCallback;
		private final Calendar mCalendar;
		private TextView mDateDisplay;
		private TextView mConfirm;
		private TextView mCancel;
		private int mInitialYear;
		private int mInitialMonth;
		private int mInitialDay;
		/**
		 * True while the title shows a formatted date, so the generic title is set only once after
		 * the calendar view appears.
		 */
		private boolean mTitleNeedsUpdate = true;
		private Context mContext;
		
		/**
		 * 86,400,000, which fits in an int, so the int multiplication does not overflow.
		 */
		private final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

		public CustomDatePickerDialog(Context context, DateSelectionCallback callback,
			int year, int monthOfYear, int dayOfMonth) {

			super(context, R.style.notify_confirm_dialog_theme);

			mCallback = callback;
			mInitialYear = year;
			mInitialMonth = monthOfYear;
			mInitialDay = dayOfMonth;
			mCalendar = Calendar.getInstance();
			mContext = context;

			LayoutInflater inflater = 
				(LayoutInflater) mContext.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate
				(R.layout.common_date_dialog_view, null);
			
			mDatePicker = (DatePicker) layout.findViewById(R.id.datePicker);
			mDateDisplay = (TextView)layout.findViewById(R.id.title);
			
			mConfirm = (TextView)layout.findViewById(R.id.settingButton);
			mCancel = (TextView)layout.findViewById(R.id.cancelButton);
			
			
			//设置日期
			mConfirm.setOnClickListener(new ConfirmClickListener(this));
			
			//取消
			mCancel.setOnClickListener(new CancelClickListener(this));
			
			//设置NumberPicker中输入框的样式
			setupPickerStyle(mDatePicker);
		
			// Registering this dialog as listener routes every later change to onDateChanged.
			mDatePicker.init(mInitialYear, mInitialMonth, mInitialDay, this);

			updateTitle(mInitialYear, mInitialMonth, mInitialDay);	
			
			// The dialog shows itself here, before its layout is attached, so constructing an
			// instance is enough to display it.
			CustomDatePickerDialog.this.show();
			setContentView(layout);

		}
		
		/** 获取 NumberPicker 中的 EditText 对象*/
		public static EditText findEditText(NumberPicker numberPkr) {
	        
	        EditText et = null; 
	        // Gives null for a null picker or when no direct child is an EditText; otherwise the
	        // first EditText among the direct children.
	        if (numberPkr == null) return et;
	        for (int j = 0; j < numberPkr.getChildCount(); j++) {
	            View child = numberPkr.getChildAt(j); 
	            if (child instanceof EditText) {
	                et = (EditText) child;
	                return et;
	            }
	        }
	        return et;
	    }
		
        /** 由 DatePicker 控件获取 所有的 NumberPicker 集合 <br/>
        *  <br/>需要在view创建完毕后再调用此方法
        *  @param viewGroup  DatePicker
        *  @return  numberPickers<br/>
        * */
        public static List findNumberPickers(ViewGroup viewGroup){
                List npList = new ArrayList();
                View child = null;
                // Only LinearLayout children are searched deeper. The first nested layout that
                // yields any NumberPicker is returned at once, in place of pickers gathered so far
                // at this level.
                if (null != viewGroup) {
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                                child = viewGroup.getChildAt(i);
                                if (child instanceof NumberPicker) {
                                        npList.add((NumberPicker) child);
                                }
                                else if (child instanceof LinearLayout) {
                                        List result = findNumberPickers((ViewGroup)child);
                                        if (result.size() > 0) {
                                                return result;
                                        }
                                }
                        }
                }
                // Empty when the group is null or contains no NumberPicker on the searched paths.
                return npList;
        }
		
		
	    /** 由 DatePicker 控件获取 所有的 NumberPicker 集合，并由此设定 EditText 的一些属性 <br/> 
	     */
		public static void setupPickerStyle(ViewGroup viewGroup) {

			List npList = new ArrayList();
			npList = findNumberPickers(viewGroup);
			if (npList != null) {
				for (int i = 0; i < npList.size(); i++) {
					// 这个是获取NumberPicker 中的 EditText 对象
					EditText et = findEditText((NumberPicker)npList.get(i));
					if (et != null) {
						// A non-focusable field cannot take focus for typing, so values change
						// only through the spinner.
						et.setFocusable(false);
						et.setGravity(Gravity.CENTER);
						et.setTextSize(15);
					}

				}
			}
		}
		

		final void notifyDateSelected() {
			// With no callback, confirming just dismisses.
			if (mCallback != null) {
				// Clearing focus first commits a value still being edited in a spinner field, so
				// the getters below return the final date.
				mDatePicker.clearFocus();
				mCallback.onDateSelected(mDatePicker,
					mDatePicker.getYear(),
					mDatePicker.getMonth(),
					mDatePicker.getDayOfMonth());
				}
			}
			
		private void updateTitle(int year, int month, int day) {

			// The formatted date is shown only while the calendar view is hidden; with the
			// calendar view visible, the fixed title string is used instead.
			if (!mDatePicker.getCalendarViewShown()) {

				mCalendar.set(Calendar.YEAR, year);
				mCalendar.set(Calendar.MONTH, month);
				mCalendar.set(Calendar.DAY_OF_MONTH, day);
				String title = DateUtils.formatDateTime(mContext,
				mCalendar.getTimeInMillis(),
				DateUtils.FORMAT_SHOW_DATE
				| DateUtils.FORMAT_SHOW_WEEKDAY
				| DateUtils.FORMAT_SHOW_YEAR
				| DateUtils.FORMAT_ABBREV_MONTH
				| DateUtils.FORMAT_ABBREV_WEEKDAY);
				mDateDisplay.setText(title);
				// Re-arms the one-time switch to the generic title.
				mTitleNeedsUpdate = true;
				
			} else {
				if (mTitleNeedsUpdate) {
					mTitleNeedsUpdate = false;
					mDateDisplay.setText(R.string.common_text_date_dialog_title);
				}
			}
		}
		
		/** 设置DatePicker的最大日期 */
		public void setMaxDate(Date date) {
			
			if (mDatePicker != null) {
				// Rounds up to the next local midnight. The remainder is the time since local
				// midnight, for example 55,800,000 ms at local 15:30. Subtracting it gives that
				// day's local midnight, and adding ONE_DAY_MILLIS lets the whole given day stay
				// selectable.
				mDatePicker.setMaxDate(date.getTime() + ONE_DAY_MILLIS - ((date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) % ONE_DAY_MILLIS));
			}
		}
		/** 设置DatePicker的最小日期 */
		public void setMinDate(Date date) {
			if (mDatePicker != null) {
				// Rounds down to local midnight of the given day with the same remainder as
				// setMaxDate, so a time of 15:30 still allows that day.
				mDatePicker.setMinDate(date.getTime() - ((date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) % ONE_DAY_MILLIS));
			}
		}

		@Override
		public void onDateChanged(DatePicker view, int year, int month,
			int day) {

			updateTitle(year, month, day);
		}


		@Override
		public void onRestoreInstanceState(Bundle savedInstanceState) {
			super.onRestoreInstanceState(savedInstanceState);
			// These keys match the ones written by onSaveInstanceState; a missing key reads as 0.
			int year = savedInstanceState.getInt("year");
			int month = savedInstanceState.getInt("month");
			int day = savedInstanceState.getInt("day");
			mDatePicker.init(year, month, day, this);
			updateTitle(year, month, day);
		}

		@Override
		public Bundle onSaveInstanceState() {
			Bundle state = super.onSaveInstanceState();
			state.putInt("year", mDatePicker.getYear());
			state.putInt("month", mDatePicker.getMonth());
			state.putInt("day", mDatePicker.getDayOfMonth());
			return state;
		}
}
