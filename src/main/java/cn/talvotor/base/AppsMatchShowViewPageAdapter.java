/*
 * Pager adapter whose pages are AppsMatchImageView views. When a page is instantiated, the inner
 * image with id apps_match_image_view gets a MatchPageClickListener carrying the page index, and
 * the page is added with layoutParams. Each page is its own key and is matched by identity.
 */
package cn.talvotor.base;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.talvotor.base.views.AppsImageView;
import cn.talvotor.base.views.AppsMatchImageView;
import cn.talvotor.shell.unicomcenter.R;

import java.util.ArrayList;

public class AppsMatchShowViewPageAdapter extends PagerAdapter {
	ViewGroup.LayoutParams layoutParams;
	private ArrayList items = new ArrayList();
	MatchPageItemListener itemListener;

	@Override
	public void destroyItem(ViewGroup arg0, final int arg1, Object arg2) {
		
		ViewPager pViewPager = ((ViewPager) arg0);

		// Removes the view by index from items rather than the object the pager passes back.
		pViewPager.removeView((View) items.get(arg1));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup arg0, final int arg1) {
		AppsImageView pImageView= (AppsImageView)((AppsMatchImageView)items.get(arg1)).findViewById(R.id.apps_match_image_view);
		pImageView.setOnClickListener(new MatchPageClickListener(this,arg1));
		
		((ViewPager) arg0).addView((View) items.get(arg1), layoutParams);
		
		
	
		return items.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	

}
