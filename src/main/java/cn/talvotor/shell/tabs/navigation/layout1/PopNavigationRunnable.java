/*
 * When run, calls pop() on the given fragment's navigationFragment, the same action as the back
 * variant.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class PopNavigationRunnable implements Runnable{
	final NavigationHolidayDetailLayout1Fragment fragment;
	PopNavigationRunnable(NavigationHolidayDetailLayout1Fragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}
}
