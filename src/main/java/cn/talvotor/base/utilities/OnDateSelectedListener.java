package cn.talvotor.base.utilities;

import android.widget.DatePicker;

/** Called when the user finishes setting a new date. */
public interface OnDateSelectedListener {
  void onDateSelected(DatePicker view, int year, int month, int day);
}
