/*
 * Root fragment subclass whose constructors pass the activity and container id through to
 * AppsRootFragment unchanged.
 */
package cn.talvotor.base;

import android.annotation.SuppressLint;

@SuppressLint("ValidFragment")
public class AppsMoreFragment extends AppsRootFragment{

	public AppsMoreFragment() {
		super();
	}

	public AppsMoreFragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
	}

	public void sendDirect(String path, boolean netable) {
	}
	

}
