/*
 * Callback type of SingleSelectDialog2's backListener, told when Back is pressed.
 */
package cn.talvotor.shell.account.layout15;

public interface BackPressCallback {
	void onBack();
}
