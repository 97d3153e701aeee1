/*
 * Click listener for one missed-call row: it keeps the row's record and dials its customer phone
 * through the adapter's listener.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

import android.view.View;

import cn.talvotor.base.vo.nh.CallInfor;

class CallPhoneListener implements View.OnClickListener{

	final MissedCallAdapter adapter;
	private final CallInfor item;
	CallPhoneListener(MissedCallAdapter adapter,CallInfor item)
	{
		this.adapter=adapter;
		this.item=item;
	}
	@Override
	public void onClick(View v) {
		adapter.listener.dial(item.getCUSTOMER_PHONE());
	}

}
