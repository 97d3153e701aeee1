/*
 * Row click handler that passes its fixed row position to the adapter's current actionListener
 * through onSelect when clicked.
 */
package cn.talvotor.shell.tabs.navigation.layout1;

import android.view.View;

class ActionClickListener implements View.OnClickListener{
	final NavigationChildAdapter adapter;
	private final int position;
	ActionClickListener(NavigationChildAdapter adapter,int position){
		this.adapter=adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.actionListener.onSelect(position);
	}
}
