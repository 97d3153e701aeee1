/*
 * Callback that receives the id of the after-service item the user picked.
 */
package cn.talvotor.shell.tabs.after_service.layout1;

/**
 * 售后Id选中时触发的回调接口
 */
public interface OnServiceIdSelectedListener {

    void onServiceIdSelected(String serviceId);
}
