package cn.talvotor.base.utilities;

import android.widget.DatePicker;

public interface DateSelectionCallback {
  /** Called when the user is done setting a new date. */
  void onDateSelected(DatePicker view, int year, int month, int day);
}
