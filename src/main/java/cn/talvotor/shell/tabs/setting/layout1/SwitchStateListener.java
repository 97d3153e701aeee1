/*
 * Declares one callback that receives the switch that changed together with its new boolean state.
 */
package cn.talvotor.shell.tabs.setting.layout1;

// 开关状态变化回调
public interface SwitchStateListener {

    public void onSwitchChanged(SwitchButton switchButton, boolean state);

}
