/*
 * Image pager whose pages are AppsImageView instances. Instantiating a page attaches a
 * ShowPageClickListener with its index so clicks reach itemListener, adds the page with
 * layoutParams and returns it as its own key; destroyItem removes the view at that index.
 */
package cn.talvotor.base;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.talvotor.base.views.AppsImageView;

import java.util.ArrayList;

/** image 功能页面 **/
public class AppsShowPageAdapter extends PagerAdapter {
	ViewGroup.LayoutParams layoutParams;
	private ArrayList items = new ArrayList();
	ShowPageItemListener itemListener;

	@Override
	public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {

		ViewPager pViewPager = ((ViewPager) arg0);
		pViewPager.removeView((View) items.get(arg1));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup arg0, final int arg1) {
		// Each element of items must be an AppsImageView, or this cast throws.
		AppsImageView pImageView = (AppsImageView) items.get(arg1);
		pImageView.setOnClickListener(new ShowPageClickListener(this, arg1));
		((ViewPager) arg0).addView((View) items.get(arg1), layoutParams);

		return items.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
