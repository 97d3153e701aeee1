/*
 * Pops the delete fragment off its navigation stack when run, as a deferred step.
 */
package cn.talvotor.shell.tabs.order.layout1;

class DeleteFragmentPopRunnable implements Runnable {
	final OrderLayout1DeleteFragment fragment;

	DeleteFragmentPopRunnable(OrderLayout1DeleteFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.navigationFragment.pop();
	}
}
