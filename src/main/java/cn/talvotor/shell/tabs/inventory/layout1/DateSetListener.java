/*
 * Handles the date chosen in the filter fragment's date picker. It formats the date as
 * year-month-day with a two-digit month and day, then writes it to the start or end field selected
 * by the fragment's pickingTarget. A date is accepted only if the start date stays not after the
 * end date, checked through the fragment's isDateNotAfter. Otherwise the field keeps its text, and
 * a toast is shown if loaded filter info carries a matching bound. The picker dialog is cancelled
 * after every choice.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.Toast;

import cn.talvotor.shell.unicomcenter.R;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final InventoryLayout1FilterFragment fragment;

    DateSetListener(InventoryLayout1FilterFragment fragment) {
        super();
        this.fragment = fragment;
    }


    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String month;
        String day;
        // DatePicker months are zero-based, so January arrives as 0. For example, 0 becomes 1 and
        // is padded to "01".
        int monthNumber = monthOfYear + 1;
        if (monthNumber < 10) {
            month = new StringBuffer().append("0").append(monthNumber).toString();
        } else {
            month = new StringBuilder(String.valueOf(monthNumber)).toString();
        }
        if (dayOfMonth < 10) {
            day = new StringBuffer().append("0").append(dayOfMonth).toString();
        } else {
            day = new StringBuilder(String.valueOf(dayOfMonth)).toString();
        }
        // Target 0 means the start field; any other value means the end field.
        if (this.fragment.pickingTarget == 0) {
            String date = new StringBuilder(String.valueOf(year)).append("-").append(month).append("-").append(day).toString();
            if (this.fragment.isDateNotAfter(date, this.fragment.endTimeSelect.getText().toString())) {
                this.fragment.startTimeSelect.setText(date);
            } else if (this.fragment.filterInfo != null) {
                if (!TextUtils.isEmpty(this.fragment.filterInfo.getStartTime())) {
                    Toast.makeText(this.fragment.context, this.fragment.context.getResources().getString(R.string.start_time_is_invaild), 100).show();
                }
            }
        } else {
            String date = new StringBuilder(String.valueOf(year)).append("-").append(month).append("-").append(day).toString();
            if (this.fragment.isDateNotAfter(this.fragment.startTimeSelect.getText().toString(), date)) {
                this.fragment.endTimeSelect.setText(date);
            } else if (this.fragment.filterInfo != null) {
                if (!TextUtils.isEmpty(this.fragment.filterInfo.getEndTime())) {
                    Toast.makeText(this.fragment.context, this.fragment.context.getResources().getString(R.string.end_time_is_invaild), 100).show();
                }
            }
        }
        this.fragment.datePicker.cancel();
    }
}
