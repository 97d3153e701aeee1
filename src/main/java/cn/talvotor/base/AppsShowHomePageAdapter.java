/*
 * Pager adapter over a list of views that the caller supplies at construction. Every page fills
 * the pager, is keyed by the view itself and is removed by index.
 */
package cn.talvotor.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class AppsShowHomePageAdapter extends PagerAdapter {
	/**
	 * FILL_PARENT is the older name of MATCH_PARENT, so each page takes the pager's full size.
	 */
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);
	/**
	 * Stored by reference, so later edits by the caller change getCount; the pager must then be
	 * told through notifyDataSetChanged.
	 */
	private ArrayList items;
	private Context context;

	public AppsShowHomePageAdapter(Context context, ArrayList items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {

		((ViewPager) arg0).removeView((View) items.get(arg1));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup arg0, int arg1) {

		View view = (View) items.get(arg1);
		((ViewPager) arg0).addView((View) items.get(arg1), layoutParams);
		return items.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {

		return arg0 == arg1;
	}

}
