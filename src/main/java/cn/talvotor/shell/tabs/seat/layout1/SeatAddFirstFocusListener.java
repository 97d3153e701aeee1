/*
 * Focus listener on the add screen's first field that calls fragment.checkUserCode() when the
 * field loses focus.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.view.View;

class SeatAddFirstFocusListener implements View.OnFocusChangeListener {
    final SeatLayout1AddFragment fragment;

    SeatAddFirstFocusListener(SeatLayout1AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus loss while viewVisible is false, or gaining focus, does nothing.
        if (!hasFocus && this.fragment.viewVisible) {
            this.fragment.checkUserCode();
        }
    }
}
