/*
 * Receives the called number to dial for an outgoing-call row.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

/**
 * 拨打外呼号码
 * 
 * 
 */
public interface OutCallDialListener {
	public void dial(String phone);
}
