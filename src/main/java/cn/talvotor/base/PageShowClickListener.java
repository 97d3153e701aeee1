/*
 * Per-page click forwarder for AppsPageShowAdapter. It keeps the index it was built with and
 * passes the clicked view and that index to itemListener, doing nothing while itemListener is
 * null.
 */
package cn.talvotor.base;

import android.view.View;

class PageShowClickListener implements View.OnClickListener{
	final AppsPageShowAdapter adapter;
	private final int position;
	
	public PageShowClickListener(AppsPageShowAdapter adapter,int position){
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
