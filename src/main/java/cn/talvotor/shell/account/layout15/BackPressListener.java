/*
 * Callback type of SelectionDialog's backListener, told when Back is pressed.
 */
package cn.talvotor.shell.account.layout15;

public interface BackPressListener {
	void onBack();
}
