package cn.talvotor.base.utilities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import java.util.Date;

/** 版本兼容 */
public class DatePickerHelper {
    
    /**
     * Shows a date picker dialog with the passed date as the initial date.
     * 
     * @param context the application context
     * @param listener the callback to notify when the user selects a date
     * @param year the initial year
     * @param month the initial month
     * @param day the initial day
     */
    public static void showDatePicker(
            Context context, OnDateSelectedListener listener, int year, int month, int day) {
      showDatePickerInRange(context, listener, year, month, day, null, null);
    }
    
    /**
     * Shows a date picker dialog with the passed date as the initial date and
     * for the specified time range.
     * 
     * @param context the application context
     * @param listener the callback to notify when the user selects a date
     * @param year the initial year
     * @param month the initial month
     * @param day the initial day
     * @param maxDate date to set as maximum value
     * @param minDate date to set as minimum value
     */
    public static void showDatePickerInRange(Context context,
        OnDateSelectedListener listener, int year, int month, int day, Date maxDate, Date minDate) {
      Dialog dialog;

      
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        // User our own spinner-style date picker for API11+
        dialog = new CustomDatePickerDialog(context, new DateSelectionAdapter(listener),
            year, month, day);
        
        if (maxDate != null) {
          ((CustomDatePickerDialog)dialog).setMaxDate(maxDate);
        }
        
        if (minDate != null) {
          ((CustomDatePickerDialog)dialog).setMinDate(minDate);
        }
        
      } else {
        // Use the system date picker dialog
        dialog = new DatePickerDialog(context,
            new DateSetAdapter(listener), year, month, day);
        
        if (maxDate != null) {
          ((DatePickerDialog)dialog).getDatePicker().setMaxDate(maxDate.getTime());
        }
        
        if (minDate != null) {
          ((DatePickerDialog)dialog).getDatePicker().setMinDate(minDate.getTime());
        }
      }
      dialog.show();
    }
    
    
    /**
     * Shows a date picker dialog with the passed date string as the initial date. <br/>
     * Eg: "YYYY-MM-DD".
     *
     * */
    public static void showDatePickerFromString(Context context,
            OnDateSelectedListener listener, String dateString) {
        showDatePickerFromStringOffset(context, false, listener, dateString);
    }
    
    /**
     * Shows a date picker dialog with the passed date string as the initial date. <br/>
     * Eg: "YYYY-MM-DD".
     *
     * */
    public static void showDatePickerFromStringOffset(Context context, boolean bMonthOffset,
            OnDateSelectedListener listener, String dateString) {
        
            String arrays[] = null;
            int year = 0, month = 0, date =-0;
            arrays = dateString.split("-");
            year = Integer.valueOf(arrays[0]);
            if (!bMonthOffset) { //例如：datePicker 中month与实际不一致，需要在此月份 +1/-1
                month = Integer.valueOf(arrays[1]) - 1;
            } else {
                month = Integer.valueOf(arrays[1]);
            }
            date = Integer.valueOf(arrays[2]);
            
            showDatePicker(context, listener, year, month, date);
    }
}
