/*
 * Adapts the custom dialog's DateSelectionCallback to an OnDateSelectedListener, forwarding view,
 * year, month and day unchanged; with a null listener it does nothing.
 */
package cn.talvotor.base.utilities;

import android.widget.DatePicker;

class DateSelectionAdapter implements DateSelectionCallback {
    private final OnDateSelectedListener mListener;
    
    DateSelectionAdapter(OnDateSelectedListener listener) {
      mListener = listener;
    }
    
    @Override
    public void onDateSelected(DatePicker view, int year, int month, int day) {
      if (mListener != null) {
        mListener.onDateSelected(view, year, month, day);
      }
    }
}
