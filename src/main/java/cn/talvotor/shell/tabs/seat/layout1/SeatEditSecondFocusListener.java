/*
 * Calls fragment.checkBindPhone() each time the edit screen's second field loses focus. Unlike the
 * add screen's listener, it ignores the agent flags and viewVisible.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.view.View;

class SeatEditSecondFocusListener implements View.OnFocusChangeListener {
    final SeatLayout1EditFragment fragment;

    SeatEditSecondFocusListener(SeatLayout1EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            this.fragment.checkBindPhone();
        }
    }
}
