/*
 * Pops the create fragment off its navigation stack when run, for use as a deferred step.
 */
package cn.talvotor.shell.tabs.order.layout1;

class CreateFragmentPopRunnable implements Runnable {
	final OrderLayout1CreateFragment fragment;

	CreateFragmentPopRunnable(OrderLayout1CreateFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.navigationFragment.pop();
	}
}
