/*
 * Two no-argument notifications, onStart and onStop, for a list's state.
 */
package cn.talvotor.base.views;

public interface ListStateCallback {

	void onStop();

	void onStart();
}
