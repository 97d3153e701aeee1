/*
 * Callback given the position chosen in a single-choice list.
 */
package cn.talvotor.shell.account.layout15;

public interface SelectListener {
	void onSelect(int position);
}
