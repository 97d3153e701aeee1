/*
 * Contract for a navigator that shows, hides, adds, removes, refreshes and resumes AppsFragment
 * screens, with optional animation, and that exposes shared header and footer views plus an action
 * button looked up per fragment. The show variants that take a callback hand the caller's
 * ButtonClickListener or ButtonBindListener, or a title, along with the fragment; all behaviour is
 * left to the implementer.
 */
package cn.talvotor.base;

import android.view.View;
import android.widget.Button;

public abstract interface AppsFragmentNavigator {
	
	public abstract void resumeFragment(AppsFragment srcFragment);
	
	public abstract void showFragment(AppsFragment fragment);
	public abstract void showFragmentAnimated(AppsFragment fragment, boolean animated);
	public abstract void hideFragment(AppsFragment fragment);
	public abstract void hideFragmentAnimated(AppsFragment fragment, boolean animated);
	
	public abstract AppsFragment getPreviousFragment(AppsFragment fragment);
	
	public abstract void showFragmentWithCallback(AppsFragment fragment, ButtonClickListener callback);
	public abstract void showFragmentWithListener(AppsFragment fragment, ButtonBindListener callback);
	public abstract void showFragmentWithTitle(AppsFragment fragment, String sTitle);
	public abstract void addFragment(AppsFragment fragment);
	public abstract void removeFragment(AppsFragment fragment);
	public abstract Button getActionButton(AppsFragment fragment);
	public abstract void refreshFragment(AppsFragment fragment);
	
	
	public abstract View getFooterView();
	public abstract View getHeaderView();
}
