/*
 * Icon click handler that looks up the row at its stored position in the adapter's current list
 * and passes that row's ring URL to playListener.playUrl.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.view.View;

import cn.talvotor.base.vo.nh.NavigationChildInfos;

class RingUrlClickListener implements View.OnClickListener{
	final NavigationChildAdapter adapter;
	private final int position;
	RingUrlClickListener(NavigationChildAdapter adapter,int position){
		this.adapter=adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.playListener.playUrl(((NavigationChildInfos)adapter.list.get(position)).getChildNavigationRingUrl());
	}
}
