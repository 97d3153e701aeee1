/*
 * Carries a fixed page index for AppsMatchShowViewPageAdapter. Each click reads the adapter's
 * itemListener at that moment and, if it is set, passes it the view and the index.
 */
package cn.talvotor.base;

import android.view.View;

class MatchPageClickListener implements View.OnClickListener{

	final AppsMatchShowViewPageAdapter adapter;
	private final int position;
	
	public MatchPageClickListener(AppsMatchShowViewPageAdapter adapter,int position){
		this.adapter=adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if (adapter.itemListener != null) {
			adapter.itemListener.onItemClick(v,position);
        }
	}

}
