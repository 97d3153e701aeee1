/*
 * Pops the create screen, reached through the callback's fragment, when the delayed success step
 * runs.
 */
package cn.talvotor.shell.tabs.order.layout1;

class CreateOrderPopRunnable implements Runnable {
	final CreateOrderCallback callback;

	CreateOrderPopRunnable(CreateOrderCallback c) {
		callback = c;
	}

	public void run() {
		callback.fragment.navigationFragment.pop();
	}
}
