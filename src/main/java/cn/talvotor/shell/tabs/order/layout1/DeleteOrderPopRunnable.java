/*
 * Pops the delete screen through the callback's fragment when the delayed success step runs.
 */
package cn.talvotor.shell.tabs.order.layout1;

class DeleteOrderPopRunnable implements Runnable {
	final DeleteOrderCallback callback;

	DeleteOrderPopRunnable(DeleteOrderCallback c) {
		callback = c;
	}

	public void run() {
		callback.fragment.navigationFragment.pop();
	}
}
