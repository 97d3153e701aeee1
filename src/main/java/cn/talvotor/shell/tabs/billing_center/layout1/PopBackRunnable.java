/*
 * Pops the fragment's navigation stack; the filter button posts it with a 100 ms delay.
 */
package cn.talvotor.shell.tabs.billing_center.layout1;

class PopBackRunnable implements Runnable {
	final Billing_CenterLayout1Fragment fragment;
	
	PopBackRunnable(Billing_CenterLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}

}
