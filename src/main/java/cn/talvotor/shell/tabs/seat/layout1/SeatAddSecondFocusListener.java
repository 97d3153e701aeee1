/*
 * Focus listener on the add screen's second field that may call fragment.checkBindPhone() when it
 * loses focus.
 */
package cn.talvotor.shell.tabs.seat.layout1;

import android.view.View;

class SeatAddSecondFocusListener implements View.OnFocusChangeListener {
    final SeatLayout1AddFragment fragment;

    SeatAddSecondFocusListener(SeatLayout1AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Three things must all hold: inAgentEnabled or outAgentEnabled is set, the field has just
        // lost focus, and viewVisible is true.
        if ((this.fragment.inAgentEnabled || this.fragment.outAgentEnabled) && !hasFocus && this.fragment.viewVisible) {
            this.fragment.checkBindPhone();
        }
    }
}
