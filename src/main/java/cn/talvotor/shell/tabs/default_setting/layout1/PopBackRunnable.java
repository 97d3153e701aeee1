/*
 * Pops the fragment off its navigation stack; Default_SettingLayout1Fragment's cancel button posts
 * it with a short delay.
 */
package cn.talvotor.shell.tabs.default_setting.layout1;

class PopBackRunnable implements Runnable {
	
	PopBackRunnable(Default_SettingLayout1Fragment fragment) {
		this.fragment = fragment;
	}
	
	final Default_SettingLayout1Fragment fragment;

	@Override
	public void run() {
		this.fragment.navigationFragment.pop();
	}
	
}
