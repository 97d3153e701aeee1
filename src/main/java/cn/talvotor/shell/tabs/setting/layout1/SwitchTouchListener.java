/*
 * Touch listener for a switch button that never consumes events: onTouch always returns false, so
 * the view's own touch handling still runs.
 */
package cn.talvotor.shell.tabs.setting.layout1;

import android.view.MotionEvent;
import android.view.View;

class SwitchTouchListener implements View.OnTouchListener {

    final SwitchButton switchButton;

    SwitchTouchListener(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
