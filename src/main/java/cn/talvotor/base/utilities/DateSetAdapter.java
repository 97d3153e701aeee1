/*
 * Adapts the system DatePickerDialog's OnDateSetListener to an OnDateSelectedListener. It passes
 * view, year, month and day through unchanged and ignores a null listener.
 */
package cn.talvotor.base.utilities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetAdapter implements DatePickerDialog.OnDateSetListener {
    private final OnDateSelectedListener mListener;
    
    DateSetAdapter(OnDateSelectedListener listener) {
      mListener = listener;
    }
    
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
      if (mListener != null) {
        mListener.onDateSelected(view, year, month, day);
      }
    }
}
