/*
 * Pager adapter over AppsImageView pages that reports page clicks. Each instantiated page gets a
 * PageShowClickListener carrying its index, which forwards clicks to itemListener when one is set.
 * Pages are added with layoutParams and keyed by the view itself.
 */
package cn.talvotor.base;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.talvotor.base.views.AppsImageView;

import java.util.ArrayList;

// 图片播放
public class AppsPageShowAdapter extends PagerAdapter {
	ViewGroup.LayoutParams layoutParams;
	private ArrayList items = new ArrayList();
	PageShowItemListener itemListener;

	@Override
	public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
		// Removes the key the pager passes back instead of indexing items, and skips a null key.
		if (arg2 != null)
			((ViewPager) arg0).removeView((View) arg2);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup arg0, final int arg1) {
		((AppsImageView) items.get(arg1))
				.setOnClickListener(new PageShowClickListener(this, arg1));
		((ViewPager) arg0).addView((View) items.get(arg1), layoutParams);
		return items.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
