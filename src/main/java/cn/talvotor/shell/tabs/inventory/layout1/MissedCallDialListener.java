/*
 * Receives the phone number to dial for a missed-call row.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

public interface MissedCallDialListener {
	public void dial(String phone);
}
