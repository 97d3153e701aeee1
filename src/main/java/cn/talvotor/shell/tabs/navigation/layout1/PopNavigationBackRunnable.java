/*
 * When run, calls pop() on the given fragment's navigationFragment.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

class PopNavigationBackRunnable implements Runnable{
	final NavigationHolidayDetailLayout1Fragment fragment;
	PopNavigationBackRunnable(NavigationHolidayDetailLayout1Fragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}
}
