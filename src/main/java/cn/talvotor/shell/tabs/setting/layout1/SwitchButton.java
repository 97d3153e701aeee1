/*
 * Draws itself as an open or closed switch through its background drawable. Only a click flips the
 * state and notifies the listener. setState just stores the value and redraws, so code can change
 * the state without any notification.
 */
package cn.talvotor.shell.tabs.setting.layout1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.talvotor.shell.unicomcenter.R;

/**
 * On/off switch of the settings screen. A tap flips the state, redraws the switch and tells the
 * SwitchStateListener.
 */
public class SwitchButton extends View implements View.OnClickListener {

    private boolean state;
    private SwitchStateListener switchStateListener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new SwitchTouchListener(this));
        setOnClickListener(this);
        // The closed drawable is set at once, so the view is never drawn without a background.
        setState(false);
    }

    public void setSwitchStateListener(SwitchStateListener listener) {
        this.switchStateListener = listener;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
        setBackgroundResource(state ? R.drawable.switch_open : R.drawable.switch_close);
    }

    @Override
    public void onClick(View v) {
        // The state is flipped before the listener is called, so the listener receives the new
        // value. With no listener set, the flip still happens.
        setState(!state);
        if (switchStateListener != null) {
            switchStateListener.onSwitchChanged(this, state);
        }
    }
}
