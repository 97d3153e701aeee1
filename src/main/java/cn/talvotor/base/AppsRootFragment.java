/*
 * Keeps a stack of AppsFragment screens in one container. pushRoot installs this fragment at depth
 * zero, each push replaces the container with the next fragment and raises currentIndex, and pop
 * and popToRoot lower it while popping the manager's back stack. While isRecordFragment is set,
 * AppsFragmentList tracks the stack with the root at index 0. pushMore and pushNext set fromMore;
 * after that, push raises navigationFragment's count instead of this one's.
 */
package cn.talvotor.base;

import android.os.Bundle;
import android.util.Log;

import cn.talvotor.base.utilities.ReflectUtil;
import cn.talvotor.base.vo.AppsDataInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppsRootFragment extends AppsFragment {

	/**
	 * Set only by setFragmentList; the navigation methods here use AppsFragmentList instead.
	 */
	public List fragmentList = new ArrayList();

	public AppsRootFragment() {
		super();
	}

	public AppsRootFragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
	}

	/**
	 * Returns how far below the top the newest fragment of exactly this class sits, or -1 if none
	 * is recorded; subclasses do not match. With list [root, A, B, C] and class B, i stops at 2
	 * and the result is 4 - 2 - 1 = 1, while C gives 0.
	 */
	public int fragmentIsExist(Class clazz) {
		int postion = -1;
		if (AppsFragmentList.size() > 0) {
			for (int i = AppsFragmentList.size() - 1; i >= 0; i--) {
				AppsFragment appFragment = (AppsFragment) AppsFragmentList
						.get(i);
				if (appFragment.getClass() == clazz) {
					postion = AppsFragmentList.size() - i - 1;
					break;
				}
			}
		}
		Log.i("gdc", "xxxpostion" + postion);
		return postion;
	}
	
	/**
	 * Returns the record list itself, so edits made by callers change what pop and fragmentIsExist
	 * see.
	 */
	public ArrayList getAppsFragmentList() {
	  return AppsFragmentList;	
	}

	public boolean isRoot() {
		return currentIndex == 0;
	}

	@Override
	public void onResume() {
		super.onResume();

		// lType is 0 only for the exact string zh_cn and 1 otherwise, and it is only logged.
		int lType = 0;
		String language = AppsDataInfo.getInstance(getActivity()).getLanguage();
		if (!language.equals("zh_cn"))
			lType = 1;

		Log.v("gg", "lType:" + lType);
	}

	/**
	 * Pops page screens, removing the record at currentIndex before each decrement so that the top
	 * entry goes. With list [root, A, B] and currentIndex 2, pop(1) removes B and leaves
	 * currentIndex at 1. There is no stop at the root, so a page count above currentIndex makes
	 * currentIndex negative.
	 */
	public void pop(int page) {


		for (int offset = 0; offset < page;) {
			if (isRecordFragment) {
				if (currentIndex < AppsFragmentList.size()) {
					AppsFragmentList.remove(currentIndex);
				}				
			}
			offset++;
			currentIndex--;
			this.manager.popBackStack();

		}

	}

	/**
	 * Unlike pop, stops at depth zero so the root record stays; the final assignment also clears a
	 * negative currentIndex.
	 */
	public void popToRoot() {

		while (currentIndex > 0) {
			if (isRecordFragment) {
				if (currentIndex < AppsFragmentList.size()) {
					AppsFragmentList.remove(currentIndex);
				}	
			}
			currentIndex--;
			this.manager.popBackStack();

		}
		currentIndex = 0;

	}

	// 在推出的时候添加到列表界面
	@SuppressWarnings("unchecked")
	public AppsFragment push(String classUrl, boolean live, Bundle bundle) {
		AppsFragment nextFragment = null;
		try {
			// classUrl must name an AppsFragment subclass with an accessible no-argument
			// constructor. Any failure, such as an unknown class, a missing setter or a failed
			// cast, is printed and null is returned. The push itself always uses live true.
			Class clazz = Class.forName(classUrl);
			Object object = clazz.newInstance();
			Method mrootfragment = ReflectUtil.findDeclaredMethod(object,
					"setRootFragment", new Class[] { AppsRootFragment.class });
			Method mcurrentFragmentActivity = ReflectUtil.findDeclaredMethod(
					object, "setCurrentFragmentActivity",
					new Class[] { AppsFragmentActivity.class });
			mrootfragment.invoke(object, new Object[] { this });
			mcurrentFragmentActivity.invoke(object,
					new Object[] { currentFragmentActivity });

			nextFragment = (AppsFragment) object;
			nextFragment.setRootFragment(this);

			push(nextFragment, true, bundle);

		} catch (Exception e) {
			nextFragment = null;
			e.printStackTrace();
		}

		return nextFragment;
	}

	/**
	 * Gives nextFragment this root's navigator and container, shows it, records it and raises the
	 * depth; a null fragment is ignored.
	 */
	@SuppressWarnings("unchecked")
	public void push(AppsFragment nextFragment, boolean live) {
		if (nextFragment != null) {
			setFromMore(fromMore, nextFragment);
			nextFragment.navigationFragment = this.navigationFragment;
			nextFragment.containerId = this.containerId;
			super.replace(this.containerId, nextFragment, live);
			if(isRecordFragment)AppsFragmentList.add(nextFragment);
			if (fromMore) {
				this.navigationFragment.currentIndex++;
			} else {
				currentIndex++;
			}
		}
	}

	/**
	 * Sets the bundle before replace so the fragment already has it when shown.
	 */
	@SuppressWarnings("unchecked")
	public void push(AppsFragment nextFragment, boolean live, Bundle bundle) {
		if (nextFragment != null) {
			setFromMore(fromMore, nextFragment);
			nextFragment.navigationFragment = this.navigationFragment;
			nextFragment.containerId = this.containerId;
			nextFragment.setBundle(bundle);
			super.replace(this.containerId, nextFragment, live);
			if(isRecordFragment)AppsFragmentList.add(nextFragment);
			if (fromMore) {
				this.navigationFragment.currentIndex++;
			} else {
				currentIndex++;
			}
		}
	}

	/**
	 * Adopts an existing fragment and pushes it with live true. fromMore stays set on this root,
	 * since nothing here clears it, so later pushes count on navigationFragment. A null fragment
	 * throws inside the try, which is caught, and null is returned.
	 */
	public AppsFragment pushMore(AppsFragment appsFragment, boolean live,
			Bundle b) {
		AppsFragment nextFragment = null;
		try {
			nextFragment = appsFragment;
			nextFragment.setRootFragment(this);
			nextFragment.setCurrentFragmentActivity(this.currentFragmentActivity);
			fromMore = true;
			nextFragment.setContainerId(this.containerId);
			nextFragment.setFromMore(fromMore, appsFragment);
			nextFragment.navigationFragment = this;
			this.push(nextFragment, true, b);
		} catch (Exception e) {
			nextFragment = null;
			e.printStackTrace();
		}
		return nextFragment;
	}

	/**
	 * Reflective form of pushMore: builds the fragment as push(String) does, then applies the same
	 * fromMore setup.
	 */
	@SuppressWarnings("unchecked")
	public AppsFragment pushMore(String classUrl, boolean live, Bundle b) {
		AppsFragment nextFragment = null;
		try {
			Class clazz = Class.forName(classUrl);
			Object object = clazz.newInstance();
			Method mrootfragment = ReflectUtil.findDeclaredMethod(object,
					"setRootFragment", new Class[] { AppsRootFragment.class });
			Method mcurrentFragmentActivity = ReflectUtil.findDeclaredMethod(
					object, "setCurrentFragmentActivity",
					new Class[] { AppsFragmentActivity.class });
			mrootfragment.invoke(object, new Object[] { this });
			mcurrentFragmentActivity.invoke(object,
					new Object[] { currentFragmentActivity });

			nextFragment = (AppsFragment) object;
			fromMore = true;
			nextFragment.setContainerId(this.containerId);
			nextFragment.setFromMore(fromMore, nextFragment);
			nextFragment.navigationFragment = this;
			this.push(nextFragment, true, b);

		} catch (Exception e) {
			nextFragment = null;
			e.printStackTrace();
		}

		return nextFragment;
	}

	/**
	 * Like pushMore, but also shares fragmentInfo and passes live through, without a bundle.
	 */
	public AppsFragment pushNext(AppsFragment appsFragment, boolean live) {
		AppsFragment nextFragment = null;
		try {
			nextFragment = appsFragment;
			nextFragment.setRootFragment(this);
			nextFragment.fragmentInfo = this.fragmentInfo;
			nextFragment.setCurrentFragmentActivity(this.currentFragmentActivity);
			fromMore = true;
			nextFragment.setContainerId(this.containerId);
			nextFragment.setFromMore(fromMore, appsFragment);
			nextFragment.navigationFragment = this;
			this.push(nextFragment, live);
		} catch (Exception e) {
			nextFragment = null;
			e.printStackTrace();
		}
		return nextFragment;
	}

	/**
	 * Reflective form of pushNext that forwards live and the bundle but does not copy
	 * fragmentInfo.
	 */
	@SuppressWarnings("unchecked")
	public AppsFragment pushNext(String classUrl, boolean live, Bundle b) {
		AppsFragment nextFragment = null;
		try {
			Class clazz = Class.forName(classUrl);
			Object object = clazz.newInstance();
			Method mrootfragment = ReflectUtil.findDeclaredMethod(object,
					"setRootFragment", new Class[] { AppsRootFragment.class });
			Method mcurrentFragmentActivity = ReflectUtil.findDeclaredMethod(
					object, "setCurrentFragmentActivity",
					new Class[] { AppsFragmentActivity.class });
			mrootfragment.invoke(object, new Object[] { this });
			mcurrentFragmentActivity.invoke(object,
					new Object[] { currentFragmentActivity });

			nextFragment = (AppsFragment) object;
			fromMore = true;
			nextFragment.setContainerId(this.containerId);
			nextFragment.setFromMore(fromMore, nextFragment);
			nextFragment.navigationFragment = this;
			this.push(nextFragment, live, b);

		} catch (Exception e) {
			nextFragment = null;
			e.printStackTrace();
		}

		return nextFragment;
	}

	/**
	 * Records this fragment first so it sits at index 0, makes it its own navigator, and resets
	 * currentIndex to 0 after the replace.
	 */
	@SuppressWarnings("unchecked")
	public void pushRoot(int containerId, boolean live, Bundle bundle) {
		this.navigationFragment = this;
		this.containerId = containerId;
		if(isRecordFragment) AppsFragmentList.add(this);

		super.replace(this.containerId, this, live);
		currentIndex = 0;
	}

	public void setFragmentList(List li) {
		fragmentList.clear();
		fragmentList.addAll(li);
	}

}
