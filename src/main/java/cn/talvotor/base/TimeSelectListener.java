/*
 * Receives the year and month texts chosen when the picker is confirmed.
 */
package cn.talvotor.base;

public interface TimeSelectListener {
	void onTimeSelected(String start, String end);
}
