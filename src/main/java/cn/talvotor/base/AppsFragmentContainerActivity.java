/*
 * Activity that hosts one root fragment chosen by the launching intent. onCreate sets up the
 * shared container layout through initActivity, records the screen size, and then loadRootFragment
 * creates the root fragment by class name and pushes it into the content area. Back presses go to
 * onBackClicked, so they pop fragments down to the root and then ask to exit. On resume the title
 * is refreshed from the fragment info stored while loading.
 */
package cn.talvotor.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import cn.talvotor.base.utilities.ReflectUtil;
import cn.talvotor.shell.unicomcenter.R;

import java.lang.reflect.Method;

public class AppsFragmentContainerActivity extends AppsFragmentActivity {

	/**
	 * Static, so every creation overwrites them and all readers share them.
	 */
	public static int screenWidth, screenHeight;

	public void loadRootFragment() 
	{
		// The intent must carry extras, since a null getExtras would throw here, outside the try
		// below.
		String fragmentClassName = getIntent().getExtras().getString(
				"fragment");
		String customizedTabId = getIntent().getExtras().getString(
				"customizedTabId");

		String sysTabName = getIntent().getExtras().getString(
				"sysTabName");
		String homePage = getIntent().getExtras().getString(
				"homePage");
		String title = getIntent().getExtras().getString("title");
		index = getIntent().getExtras().getInt("index");

		setFragmentInfo(customizedTabId, fragmentClassName, title,
				sysTabName, homePage);

		
		Object loadFragment = null;
		try {
			// The class needs a public no-argument constructor and must extend AppsRootFragment;
			// any failure here is printed, and no root fragment is pushed.
			loadFragment = Class.forName(fragmentClassName).newInstance();
			
			rootFragment = (AppsRootFragment) loadFragment;

			// Called before pushRoot so the fragment has this activity and its FragmentManager
			// when it pushes.
			Method method = ReflectUtil.findDeclaredMethod(
					loadFragment, "setCurrentFragmentActivity",
					AppsFragmentActivity.class);
			method.invoke(loadFragment, this);

			Bundle bundle = new Bundle();
			bundle.putString("fragment", fragmentClassName);
			bundle.putString("customizedTabId", customizedTabId);
			bundle.putString("sysTabName", sysTabName);
			bundle.putString("homePage", homePage);
			bundle.putString("title", title);
			bundle.putInt("index", index);
			rootFragment.setBundle(bundle);

			
			rootFragment.pushRoot(R.id.fragment_content, true, bundle);
			Activity parent = getParent();
			// When embedded in a parent activity, that parent must be an AppsFragmentActivity, and
			// it becomes the activityListener.
			if(parent!=null){
				
				setActivityListener((AppsFragmentActivity) parent);
			}

			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackClicked();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState,R.layout.activity_base_container);
		

		screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();

		loadRootFragment();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Shows the title that loadRootFragment stored through setFragmentInfo.
		super.refreshTitle();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
