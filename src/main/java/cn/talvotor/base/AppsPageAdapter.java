/*
 * Minimal pager adapter over a list of views. instantiateItem adds the view at the position with
 * layoutParams and returns it as the page key, destroyItem removes the view at that index, and
 * isViewFromObject matches by identity.
 */
package cn.talvotor.base;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class AppsPageAdapter extends PagerAdapter {
	ViewGroup.LayoutParams layoutParams;
	private ArrayList items = new ArrayList();

	@Override
	public void destroyItem(ViewGroup arg0, final int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) items.get(arg1));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup arg0, final int arg1) {
		((ViewPager) arg0).addView((View) items.get(arg1), layoutParams);
		return items.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
