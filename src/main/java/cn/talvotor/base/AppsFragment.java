/*
 * Fragment base that runs screen navigation through its host's support FragmentManager and asks
 * the host to change the navigation bar through the AppsFragmentNavigator interface. In onCreate
 * the host activity is cast to that navigator; the bar methods check for it and do nothing while
 * it is null. onAttach and onDetach register and unregister the fragment in FragmentRegistry so
 * the activity can route activity results back to it. replace, remove, detach and pop use the
 * manager field, which is set only when a host activity reaches the constructor or
 * setCurrentFragmentActivity, so one of those must run first.
 */
package cn.talvotor.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.talvotor.base.utilities.AppUtils;
import cn.talvotor.base.utilities.BaseImageLoader;
import cn.talvotor.base.vo.AppsFragmentInfo;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AppsFragment extends AppsBaseFragment {
	/**
	 * Tab description filled by setBundle; the host reads its title when this fragment is its
	 * current fragment.
	 */
	public AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();
	/**
	 * Raw list that select casts entry by entry to AppsFragmentInfo, so only that type belongs
	 * here.
	 */
	public List fragmentList = new ArrayList();

	public AppsRootFragment navigationFragment;
	public boolean isDestroyed = false;

	protected boolean fromMore = false;

	/**
	 * Position that pop removes from AppsFragmentList; -1 means no entry, and onDestroy resets it
	 * to -1.
	 */
	public int currentIndex = -1;
	/**
	 * When false, pop leaves AppsFragmentList alone but still decrements currentIndex and pops the
	 * back stack.
	 */
	protected boolean isRecordFragment = true;
	protected ArrayList AppsFragmentList = new ArrayList();

	protected AppsFragmentNavigator fragmentListener;
	protected AppsFragmentActivity currentFragmentActivity;

	protected FragmentManager manager;

	protected BaseImageLoader imageLoader = new BaseImageLoader();

	public AppsFragment() {

	}

	/**
	 * With a null activity the manager stays null, and the transaction methods throw
	 * NullPointerException until setCurrentFragmentActivity supplies one.
	 */
	public AppsFragment(AppsFragmentActivity fragmentActivity, int container) {
		super();
		currentFragmentActivity = fragmentActivity;
		containerId = container;
		if (currentFragmentActivity != null) {
			manager = currentFragmentActivity.getSupportFragmentManager();
		}
	}

	private void back() {
		manager.popBackStack();
	}

	/**
	 * In AppsFragmentActivity, refreshFragment shows the progress bar; the next method hides it
	 * again through resumeFragment.
	 */
	public void appsFragmentProgressBarVisiable() {
		if (fragmentListener != null)
			fragmentListener.refreshFragment(this);
	}

	public void appsFragmentProgressBartINVISIBLE() {
		if (fragmentListener != null)
			fragmentListener.resumeFragment(this);
	}

	public Button appsFragmentgetShareBt() {
		if (fragmentListener != null)
			return fragmentListener.getActionButton(this);
		return null;
	}

	/**
	 * The host stores this listener and calls it when the share button is clicked while the
	 * button's tag is not 1.
	 */
	public void appsFragmentsetShareBtClicktListener(final ButtonBindListener list) {
		if (fragmentListener != null)
			fragmentListener.showFragmentWithListener(this, list);
	}

	/**
	 * The host stores this listener and calls it when the share button is clicked while the
	 * button's tag is 1.
	 */
	public void appsFragmentsetShareBtFlexiClicktListener(final ButtonClickListener fb) {
		if (fragmentListener != null)
			fragmentListener.showFragmentWithCallback(this, fb);
	}

	/**
	 * In AppsFragmentActivity, addFragment hides and disables the share button; the next method
	 * restores it through removeFragment.
	 */
	public void appsFragmentsetShareBtINVISIBLE() {
		if (fragmentListener != null)
			fragmentListener.addFragment(this);
	}

	public void appsFragmentsetShareBtVisiable() {
		if (fragmentListener != null)
			fragmentListener.removeFragment(this);
	}

	public void detach(AppsFragment dfm) {
		// Custom animations apply only to operations added after them, so they are set before
		// detach; commitAllowingStateLoss lets this run after state is saved, though the change
		// can then be lost on restore.
		FragmentTransaction mFragmentTransaction = manager.beginTransaction();
		mFragmentTransaction
				.setCustomAnimations(R.anim.slide_in_left,
						R.anim.slide_out_left, R.anim.slide_in_right,
						R.anim.slide_out_right);
		mFragmentTransaction.detach(dfm);
		mFragmentTransaction.commitAllowingStateLoss();
	}

	public void dismissLoading() {
		if (currentFragmentActivity != null)
			currentFragmentActivity.dismissLoading();
	}

	public View getFragmentContainerLayout() {
		if (fragmentListener != null)
			return fragmentListener.getFooterView();
		return null;
	}

	public void getFragmentList() {
	}

	public View getNavigationView() {
		if (fragmentListener != null)
			return fragmentListener.getHeaderView();
		return null;
	}

	public void initNavigationBar() {
		if (fragmentListener != null)
			fragmentListener.showFragment(this);
	}

	/**
	 * In AppsFragmentActivity, getPreviousFragment returns the fragment stored by the last
	 * setCurrentFragment, which onResume calls, so this is true only for the most recently resumed
	 * fragment.
	 */
	public boolean isCurrentFragment() {
		if (fragmentListener != null) {
			return fragmentListener.getPreviousFragment(this) == this;
		}
		return false;
	}

	@Override
	public void onAttach(Activity activity) {
		// Registration happens before super.onAttach; the value addFragment returns is only
		// logged.
		Log.i("xxx",
				"Add fragment :"
						+ FragmentRegistry.getInstance().addFragment(this)
						+ "  to repo");
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity must implement AppsFragmentNavigator, or this cast throws
		// ClassCastException.
		setFragmentListener((AppsFragmentNavigator) this.getActivity());
		isDestroyed = false;
	}

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		return super.onCreateView(arg0, arg1, arg2);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
		currentIndex = -1;
	}

	@Override
	public void onDetach() {
		try {
			// Removal is keyed on getUniqueTag; any exception from the registry is swallowed so
			// super.onDetach still runs.
			FragmentRegistry.getInstance().removeFragment(getUniqueTag());
			Log.i("xxx", "Remove fragment:" + getUniqueTag() + "  from repo");
		} catch (Exception e) {
		}
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The host records this fragment first, so the refreshNavigation reached through
		// initNavigationBar reads this fragment's title.
		setCurrentFragment(this);
		initNavigationBar();
	}

	public void pop() {
		// Example: with currentIndex 1 and two records, the entry at 1 is removed and currentIndex
		// becomes 0; with currentIndex -1 nothing is removed, the index becomes -2, and the back
		// stack is still popped.
		if (isRecordFragment && currentIndex >= 0 && currentIndex < AppsFragmentList.size()) {
			Log.v("Qian", "currentIndex: " + currentIndex);
			AppsFragmentList.remove(currentIndex);
		}
		currentIndex--;
		manager.popBackStack();
	}

	public void remove(AppsFragment dfm) {
		FragmentTransaction mFragmentTransaction = manager.beginTransaction();
		mFragmentTransaction
				.setCustomAnimations(R.anim.slide_in_left,
						R.anim.slide_out_left, R.anim.slide_in_right,
						R.anim.slide_out_right);
		mFragmentTransaction.remove(dfm);
		mFragmentTransaction.commitAllowingStateLoss();
	}

	public void replace(int containerId, AppsFragment fragment,
			boolean isAddToBackStack) {
		FragmentTransaction mFragmentTransaction = manager.beginTransaction();
		mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		mFragmentTransaction
				.setCustomAnimations(R.anim.slide_in_left,
						R.anim.slide_out_left, R.anim.slide_in_right,
						R.anim.slide_out_right);
		mFragmentTransaction.replace(containerId, fragment);

		// addToBackStack(null) records an unnamed entry, so pop can undo this replace; without it
		// the replaced fragment cannot be returned to.
		if (isAddToBackStack) {
			mFragmentTransaction.addToBackStack(null);
		}
		mFragmentTransaction.commitAllowingStateLoss();
	}

	public void replace(int containerId, AppsFragment fragment,
			boolean isAddToBackStack, boolean backstack, boolean isTransition) {
		FragmentTransaction mFragmentTransaction = manager.beginTransaction();
		// isTransition picks the open transition or none; the slide animations are set either way.
		if (isTransition) {
			mFragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		} else {
			mFragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_NONE);
		}
		mFragmentTransaction
				.setCustomAnimations(R.anim.slide_in_left,
						R.anim.slide_out_left, R.anim.slide_in_right,
						R.anim.slide_out_right);
		mFragmentTransaction.replace(containerId, fragment);

		if (isAddToBackStack) {
			mFragmentTransaction.addToBackStack(null);
		}
		mFragmentTransaction.commitAllowingStateLoss();
	}

	public void select(int position) {
		// Positions past the end of fragmentList are ignored.
		if (position <= fragmentList.size() - 1) {
			AppsFragmentInfo fragmentInfo = (AppsFragmentInfo) fragmentList
					.get(position);

			Bundle bundle = new Bundle();
			bundle.putString("fragment", fragmentInfo.getClassName());
			bundle.putString("customizedTabId",
					fragmentInfo.getCustomizeTabId());
			bundle.putString("sysTabName", fragmentInfo.getSysTabName());
			bundle.putString("homePage", fragmentInfo.getHomePage());
			bundle.putString("title", fragmentInfo.getTitle());
			bundle.putInt("index", fragmentInfo.getIndex());
		}
	}

	public void selfShouldBeActive() {
	}

	public void sendDirect(String msgJson, int flag, boolean isSend) {
	}

	public void setBundle(Bundle bundle) {
		if (bundle != null) {
			// Because of &&, sysTabName is read only while AppUtils.isLoggedIn is true; the flag
			// is cleared right after for every bundle, so the Flexi-Form jump applies only to the
			// first bundle set after it was raised.
			if (AppUtils.isLoggedIn
					&& bundle.getString("sysTabName").equals("Flexi-Form")) {
				String formName = (String) bundle.get("jump");
				fragmentInfo.setFlexiformlist(formName);

			}
			AppUtils.isLoggedIn = false;

			// The index key that callers put in the bundle is not copied into fragmentInfo.
			String className = bundle.getString("fragment");
			String customizedTabId = bundle.getString("customizedTabId");

			String sysTabName = bundle.getString("sysTabName");
			String homePage = bundle.getString("homePage");
			String title = bundle.getString("title");

			fragmentInfo.setClassName(className);
			fragmentInfo.setCustomizeTabId(customizedTabId);
			fragmentInfo.setSysTabName(sysTabName);
			fragmentInfo.setHomePage(homePage);
			fragmentInfo.setTitle(title);

		}
	}

	/**
	 * AppsFragmentActivity answers hideFragment by storing f as its current fragment.
	 */
	public void setCurrentFragment(AppsFragment f) {
		if (fragmentListener != null)
			fragmentListener.hideFragment(f);
	}

	public void setCurrentFragmentActivity(
			AppsFragmentActivity currentFragmentActivity) {
		this.currentFragmentActivity = currentFragmentActivity;
		if (this.currentFragmentActivity != null) {
			manager = this.currentFragmentActivity.getSupportFragmentManager();
		}
	}

	public void setFragmentListener(AppsFragmentNavigator fragmentListener) {
		this.fragmentListener = fragmentListener;
	}

	/**
	 * When from is true, next shares this fragment's navigationFragment, so next must not be null.
	 */
	public void setFromMore(boolean from, AppsFragment next) {
		fromMore = from;
		if (fromMore) {
			next.navigationFragment = navigationFragment;
		}
	}

	public void setNavigationFragment(AppsRootFragment rootFragment) {
		this.navigationFragment = rootFragment;
	}

	public void setRootFragment(AppsRootFragment rootFragment) {
		this.navigationFragment = rootFragment;
	}

	public void setTitle(String title) {
		if (fragmentListener != null)
			fragmentListener.showFragmentWithTitle(this, title);
	};

	/**
	 * In AppsFragmentActivity, true shows the back button and enables its layout; false makes it
	 * invisible, keeping its space, and disables the layout.
	 */
	public void showBack(boolean show) {
		if (fragmentListener != null)
			fragmentListener.hideFragmentAnimated(this, show);
	}

	public void showLoading() {
		if (currentFragmentActivity != null)
			currentFragmentActivity.showLoading();
	}

	public void showNavigationBar(boolean show) {
		if (fragmentListener != null)
			fragmentListener.showFragmentAnimated(this, show);
	}
}
