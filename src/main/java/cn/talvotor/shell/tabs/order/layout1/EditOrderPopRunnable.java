/*
 * Pops the edit screen through the callback's fragment when the delayed success step runs.
 */
package cn.talvotor.shell.tabs.order.layout1;

class EditOrderPopRunnable implements Runnable {
	final EditOrderCallback callback;

	EditOrderPopRunnable(EditOrderCallback c) {
		callback = c;
	}

	public void run() {
		callback.fragment.navigationFragment.pop();
	}
}
